/*
 * Stand-in for the host IDE's API (oracle.ide.net.URLFileSystem): file questions about URLs.
 */
package oracle.ide.net;

import java.io.File;
import java.net.URL;

public final class URLFileSystem {
  private URLFileSystem() {
  }

  public static boolean exists(URL url) {
    return url != null && toFile(url).exists();
  }

  /** The path on this machine: file:/x/ext.jar gives /x/ext.jar. */
  public static String getPlatformPathName(URL url) {
    return url == null ? null : toFile(url).getPath();
  }

  public static String getFileName(URL url) {
    String p = url.getPath();
    if (p.endsWith("/"))
      p = p.substring(0, p.length() - 1);
    return p.substring(p.lastIndexOf('/') + 1);
  }

  public static String getName(URL url) {
    return getFileName(url);
  }

  public static File toFile(URL url) {
    String s = url.toExternalForm();
    if (s.startsWith("jar:"))
      s = s.substring(4, s.indexOf("!/") < 0 ? s.length() : s.indexOf("!/"));
    try {
      return new File(new URL(s).toURI());
    } catch (Exception e) {
      return new File(url.getPath());
    }
  }
}
