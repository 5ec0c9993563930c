/* Stand-in for the host IDE's API (oracle.jdeveloper.cm.CMUtils): the URL of a connection. */
package oracle.jdeveloper.cm;

public final class CMUtils {
  private CMUtils() {
  }

  /** The connection's URL in the given form; "JDBC" (the only one used) is its JDBC URL. */
  public static String getUrl(String kind, ConnectionDescriptor cd) {
    return cd.getUrl();
  }
}
