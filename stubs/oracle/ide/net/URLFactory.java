/*
 * Stand-in for the host IDE's API (oracle.ide.net.URLFactory): builds normalised URLs.
 * File URLs are always "file:" plus an absolute, normalised path, with a trailing '/' for
 * directories, so that the same file always gives the same URL.
 */
package oracle.ide.net;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;

public final class URLFactory {
  private URLFactory() {
  }

  /** A URL from its text, or from a plain path; null when malformed. */
  public static URL newURL(String spec) {
    if (spec == null)
      return null;
    try {
      if (spec.indexOf(':') > 1)
        return new URL(spec);
      return newFileURL(spec);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** Resolves relative against base, a directory URL ending in '/'. */
  public static URL newURL(URL base, String relative) {
    try {
      URL u = new URL(base, relative);
      return "file".equals(u.getProtocol()) ? newFileURL(u.getPath()) : u;
    } catch (MalformedURLException e) {
      return null;
    }
  }

  public static URL newFileURL(String path) {
    String p = new File(path).getAbsoluteFile().toPath().normalize().toString().replace(File.separatorChar, '/');
    if (!p.startsWith("/"))
      p = "/" + p;
    if (path.endsWith("/") && !p.endsWith("/"))
      p += "/";
    try {
      return new URL("file", "", p);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  public static URL newFileURL(File file) {
    return file.isDirectory() ? newDirURL(file.getPath()) : newFileURL(file.getPath());
  }

  public static URL newDirURL(String path) {
    return newFileURL(path.endsWith("/") ? path : path + "/");
  }

  /** The first dir + name from the generator that does not exist yet. */
  public static URL newUniqueURL(URL dir, DefaultNameGenerator gen) {
    while (true) {
      URL u = newURL(dir, gen.nextName());
      if (!URLFileSystem.exists(u))
        return u;
    }
  }

  public static URL newJarURL(URL jar, String entry) {
    if (jar == null)
      return null;
    try {
      return new URL("jar:" + jar.toExternalForm() + "!/" + entry);
    } catch (MalformedURLException e) {
      return null;
    }
  }

  /** The URL with its "#ref" replaced, or removed when ref is null. */
  public static URL replaceRefPart(URL url, String ref) {
    String s = url.toExternalForm();
    int i = s.indexOf('#');
    if (i >= 0)
      s = s.substring(0, i);
    return newURL(ref == null ? s : s + "#" + ref);
  }
}
