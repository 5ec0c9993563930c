/*
 * Stand-in for the host IDE's API (oracle.ide.Ide): command ids, the main window and the open
 * project.
 */
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Project;

public final class Ide {
  private static final Map _cmdIds = new HashMap();
  private static MainWindow _mainWindow;
  private static Project _activeProject;

  private Ide() {
  }

  /** The same name always gives the same id; different names give different ids. */
  public static synchronized int findOrCreateCmdID(String name) {
    Integer id = (Integer)_cmdIds.get(name);
    if (id == null) {
      id = Integer.valueOf(1000 + _cmdIds.size());
      _cmdIds.put(name, id);
    }
    return id.intValue();
  }

  public static synchronized MainWindow getMainWindow() {
    if (_mainWindow == null)
      _mainWindow = new MainWindow("JUnit extension host");
    return _mainWindow;
  }

  public static Project getActiveProject() {
    return _activeProject;
  }

  public static void setActiveProject(Project project) {
    _activeProject = project;
  }
}
