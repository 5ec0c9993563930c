/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.cm.ConnectionManager): the database
 * connections of the active project, defined in its settings file (project.properties) as
 * connection.NAME.url, .user, .password and .driver.
 */
package oracle.jdeveloper.cm;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Ide;
import oracle.ide.model.Project;

public class ConnectionManager {
  private static final String PREFIX = "connection.";
  private static final String URL = ".url";

  private final Project _project;

  private ConnectionManager(Project project) {
    _project = project;
  }

  /** The connections of the project the host has open. */
  public static ConnectionManager getInstance() {
    return new ConnectionManager(Ide.getActiveProject());
  }

  /** The names of the connections that have a URL, sorted. */
  public List getConnectionNames() {
    List names = new ArrayList();
    if (_project == null)
      return names;
    for (Iterator i = _project.getSettings().stringPropertyNames().iterator(); i.hasNext(); ) {
      String key = (String)i.next();
      if (key.startsWith(PREFIX) && key.endsWith(URL) && key.length() > PREFIX.length() + URL.length())
        names.add(key.substring(PREFIX.length(), key.length() - URL.length()));
    }
    Collections.sort(names);
    return names;
  }

  /** The connection of that name, or null when the project defines none. */
  public ConnectionDescriptor getConnectionDescriptor(String name) {
    if (_project == null || name == null)
      return null;
    String key = PREFIX + name;
    String url = _project.getSetting(key + URL);
    if (url == null)
      return null;
    return new ConnectionDescriptor(name, url, _project.getSetting(key + ".user", ""),
                                    _project.getSetting(key + ".password", ""),
                                    _project.getSetting(key + ".driver", ""));
  }
}
