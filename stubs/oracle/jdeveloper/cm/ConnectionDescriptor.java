/* Stand-in for the host IDE's API (oracle.jdeveloper.cm.ConnectionDescriptor): a database connection: name, JDBC URL, user, password and driver class. */
package oracle.jdeveloper.cm;

public class ConnectionDescriptor {
  private final String _name;
  private final String _url;
  private final String _username;
  private final String _password;
  private final String _jdbcDriver;

  public ConnectionDescriptor(String name, String url, String username, String password, String jdbcDriver) {
    _name = name;
    _url = url;
    _username = username;
    _password = password;
    _jdbcDriver = jdbcDriver;
  }

  public String getName() {
    return _name;
  }

  public String getUrl() {
    return _url;
  }

  public String getUsername() {
    return _username;
  }

  public String getPassword() {
    return _password;
  }

  /** The qualified name of the java.sql.Driver class. */
  public String getJdbcDriver() {
    return _jdbcDriver;
  }
}
