/*
 * Stand-in for the host IDE's API (oracle.ide.net.URLPath): an ordered list of directory or jar
 * URLs, such as a source path or a class path.
 */
package oracle.ide.net;

import java.io.File;
import java.net.URL;
import java.util.zip.ZipFile;

public class URLPath {
  private final URL[] _entries;

  public URLPath(URL[] entries) {
    _entries = entries;
  }

  public URL[] getEntries() {
    return _entries.clone();
  }

  public URL getFirstEntry() {
    return _entries.length == 0 ? null : _entries[0];
  }

  /**
   * The URL of relativePath in the first entry that holds it: "jar:file:/x/a.jar!/p/C.class" for a
   * jar, "file:/x/classes/p/C.class" for a directory; null when no entry has it.
   */
  public URL toQualifiedURL(String relativePath) {
    for (int i = 0; i < _entries.length; i++) {
      URL e = _entries[i];
      File f = URLFileSystem.toFile(e);
      if (f.isDirectory()) {
        if (new File(f, relativePath).exists())
          return URLFactory.newFileURL(new File(f, relativePath).getPath());
      } else if (f.isFile()) {
        try (ZipFile zip = new ZipFile(f)) {
          if (zip.getEntry(relativePath) != null)
            return URLFactory.newJarURL(URLFactory.newFileURL(f.getPath()), relativePath);
        } catch (Exception ex) {
          // not a jar
        }
      }
    }
    return null;
  }

  /** The entries as an operating-system class path. */
  public String toPathString() {
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < _entries.length; i++) {
      if (i > 0)
        b.append(File.pathSeparator);
      b.append(URLFileSystem.getPlatformPathName(_entries[i]));
    }
    return b.toString();
  }
}
