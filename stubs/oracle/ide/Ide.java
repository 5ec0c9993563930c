/*
 * Stand-in for the host IDE's API (oracle.ide.Ide): command ids, the main window, its menu bar, the
 * open project and the IDE listeners. Its main() is the start of the stand-in host: it opens a
 * project directory, shows the main window, loads the extension's addin and gallery wizards
 * through their own class loader and starts them.
 */
package oracle.ide;

import java.awt.GraphicsEnvironment;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.ide.extension.Extension;
import javax.swing.SwingUtilities;

import oracle.ide.controller.Menubar;
import oracle.ide.model.Project;
import oracle.ide.wizard.Wizard;

public final class Ide {
  /** The extension's id. */
  public static final String EXTENSION_ID = "oracle.jdeveloper.junit";
  /** The extension's entry points, as its manifest would list them. */
  public static final String ADDIN = "oracle.jdevimpl.wizard.junit.JUnitAddin";
  public static final String[] WIZARDS = {
    "oracle.jdevimpl.wizard.junit.testcase.TestCaseWizardAddin",
    "oracle.jdevimpl.wizard.junit.testsuite.TestSuiteWizardAddin",
    "oracle.jdevimpl.wizard.junit.testfixture.TestFixtureWizardAddin",
    "oracle.jdevimpl.wizard.junit.jdbcfixture.TestFixtureWizardAddin"
  };
  // Packages whose classes the extension's own class loader defines.
  private static final String[] EXTENSION_PACKAGES = {
    "oracle.jdevimpl.junit.", "oracle.jdevimpl.wizard.junit.", "oracle.jdeveloper.junit."
  };
  private static final String EXTENSION_MARKER = "oracle/jdevimpl/junit/runner/TestRunner.class";

  private static final Map _cmdIds = new HashMap();
  private static final List _listeners = new ArrayList();
  private static MainWindow _mainWindow;
  private static Menubar _menubar;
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

  /** The name an id was created from, or null. */
  public static synchronized String findCmdName(int id) {
    for (Iterator it = _cmdIds.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry e = (Map.Entry)it.next();
      if (((Integer)e.getValue()).intValue() == id)
        return (String)e.getKey();
    }
    return null;
  }

  public static synchronized MainWindow getMainWindow() {
    if (_mainWindow == null)
      _mainWindow = new MainWindow("JUnit extension host");
    return _mainWindow;
  }

  public static synchronized Menubar getMenubar() {
    if (_menubar == null)
      _menubar = new Menubar();
    return _menubar;
  }

  public static Project getActiveProject() {
    return _activeProject;
  }

  public static void setActiveProject(Project project) {
    _activeProject = project;
  }

  public static void addIdeListener(IdeListener l) {
    synchronized (_listeners) {
      _listeners.add(l);
    }
  }

  public static void removeIdeListener(IdeListener l) {
    synchronized (_listeners) {
      _listeners.remove(l);
    }
  }

  private static List listeners() {
    synchronized (_listeners) {
      return new ArrayList(_listeners);
    }
  }

  /** Tells the listeners that every addin has been loaded (a listener may remove itself). */
  public static void fireAddinsLoaded() {
    List ls = listeners();
    for (int i = 0; i < ls.size(); i++)
      ((IdeListener)ls.get(i)).addinsLoaded(new IdeEvent(getMainWindow()));
  }

  static void fireMainWindowOpened() {
    List ls = listeners();
    for (int i = 0; i < ls.size(); i++)
      ((IdeListener)ls.get(i)).mainWindowOpened(new IdeEvent(getMainWindow()));
  }

  static void fireMainWindowClosing() {
    List ls = listeners();
    for (int i = 0; i < ls.size(); i++)
      ((IdeListener)ls.get(i)).mainWindowClosing(new IdeEvent(getMainWindow()));
  }

  /** The start: java oracle.ide.Ide <project directory>. */
  public static void main(String[] args) throws Exception {
    if (args.length < 1 || !new File(args[0]).isDirectory()) {
      System.err.println("usage: java -cp <class path> oracle.ide.Ide <project directory>");
      System.exit(2);
    }
    if (GraphicsEnvironment.isHeadless()) {
      System.err.println("no display: start it under a display, e.g. with xvfb-run -a");
      System.exit(2);
    }
    final Project project = Project.open(new File(args[0]));
    setActiveProject(project);
    URL location = extensionLocation();
    if (location == null) {
      System.err.println("the extension's classes (" + EXTENSION_MARKER + ") are not on the class path");
      System.exit(2);
    }
    final ClassLoader loader = new ExtensionClassLoader(location, Ide.class.getClassLoader());
    ExtensionRegistry.getOracleRegistry().register(new Extension(EXTENSION_ID),
                                                   new URL(location, ".").toExternalForm());
    SwingUtilities.invokeAndWait(() -> start(project, loader));
  }

  private static void start(Project project, ClassLoader loader) {
    MainWindow w = getMainWindow();
    w.layoutViews(project);
    Object addin = load(loader, ADDIN);
    if (addin instanceof Addin)
      ((Addin)addin).initialize();
    for (int i = 0; i < WIZARDS.length; i++) {
      Object wizard = load(loader, WIZARDS[i]);
      if (wizard instanceof Wizard)
        w.addWizard((Wizard)wizard);
    }
    fireAddinsLoaded();
    w.setVisible(true);
    fireMainWindowOpened();
  }

  // An instance of the named class, or null (with a note) when it is not in the build.
  private static Object load(ClassLoader loader, String name) {
    try {
      return loader.loadClass(name).getDeclaredConstructor().newInstance();
    } catch (ClassNotFoundException | LinkageError e) {
      System.err.println("not in the build, skipped: " + name + " (" + e + ")");
    } catch (Exception e) {
      System.err.println("cannot create " + name + ": " + e);
    }
    return null;
  }

  // The directory or jar that holds the extension's classes, found on the host's class path.
  private static URL extensionLocation() throws Exception {
    URL u = Ide.class.getClassLoader().getResource(EXTENSION_MARKER);
    if (u == null)
      return null;
    String s = u.toExternalForm();
    if (s.startsWith("jar:"))
      return new URL(s.substring(4, s.indexOf("!/")));
    return new URL(s.substring(0, s.length() - EXTENSION_MARKER.length()));
  }

  /**
   * Defines the extension's classes itself (child first) from the extension's location; everything
   * else, the host's API included, comes from the parent.
   */
  private static class ExtensionClassLoader extends URLClassLoader {
    ExtensionClassLoader(URL location, ClassLoader parent) {
      super(new URL[] { location }, parent);
    }

    protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
      if (!isExtensionClass(name))
        return super.loadClass(name, resolve);
      synchronized (getClassLoadingLock(name)) {
        Class c = findLoadedClass(name);
        if (c == null) {
          try {
            c = findClass(name);
          } catch (ClassNotFoundException e) {
            return super.loadClass(name, resolve);
          }
        }
        if (resolve)
          resolveClass(c);
        return c;
      }
    }

    private static boolean isExtensionClass(String name) {
      for (int i = 0; i < EXTENSION_PACKAGES.length; i++)
        if (name.startsWith(EXTENSION_PACKAGES[i]))
          return true;
      return false;
    }
  }
}
