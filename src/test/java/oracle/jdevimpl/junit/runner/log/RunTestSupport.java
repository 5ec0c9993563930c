package oracle.jdevimpl.junit.runner.log;

import java.awt.Container;
import java.awt.event.MouseEvent;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestSuite;

import oracle.ide.runner.RunProcess;
import oracle.jdevimpl.junit.runner.TestRunner;

import testsupport.Gui;

/**
 * Helpers for the tests of runs and of the results page.
 *
 * The host loads the extension through a URLClassLoader, and the starter factory relies on that
 * to find where TestRunner lies. So these tests run the extension the same way: suite(Class)
 * loads the test class, with every extension class it uses, through one child-first
 * URLClassLoader over the extension's classes (and the test classes); the host stand-ins come
 * from the ordinary class path.
 */
public final class RunTestSupport {
  private static ClassLoader _loader;

  private RunTestSupport() {
  }

  /** The tests of a class, run with the class loaded through the extension loader. */
  public static Test suite(Class testClass) {
    try {
      return new TestSuite(loader().loadClass(testClass.getName()));
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }

  private static synchronized ClassLoader loader() throws Exception {
    if (_loader == null) {
      URL extension = TestRunner.class.getProtectionDomain().getCodeSource().getLocation();
      URL tests = RunTestSupport.class.getProtectionDomain().getCodeSource().getLocation();
      _loader = new URLClassLoader(new URL[] { extension, tests }, RunTestSupport.class.getClassLoader()) {
        protected Class loadClass(String name, boolean resolve) throws ClassNotFoundException {
          if (!name.startsWith("oracle.jdevimpl.junit.") && !name.startsWith("oracle.jdevimpl.wizard.junit.")
              && !name.startsWith("oracle.jdeveloper.junit."))
            return super.loadClass(name, resolve);
          synchronized (getClassLoadingLock(name)) {
            Class c = findLoadedClass(name);
            if (c == null)
              c = findClass(name);
            return c;
          }
        }
      };
    }
    return _loader;
  }

  /**
   * Waits until the runs started so far have ended and their output has been read: the host's
   * "Run waiter" thread ends once the process has exited and its output has been read, which the
   * results page does on a SwingWorker thread.
   */
  public static void waitForRuns() throws Exception {
    for (Iterator i = Thread.getAllStackTraces().keySet().iterator(); i.hasNext(); ) {
      Thread t = (Thread)i.next();
      if (t.getName().startsWith("SwingWorker") || t.getName().startsWith("Run waiter")) {
        t.join(60000);
        if (t.isAlive())
          throw new AssertionFailedError("a run did not end");
      }
    }
    onEventThread(new Runnable() {
      public void run() {
      }
    });
    onEventThread(new Runnable() {
      public void run() {
      }
    });
  }

  /** Starts a run as the host's menus do, on the event thread. */
  public static void start(final RunProcess process) throws Exception {
    onEventThread(new Runnable() {
      public void run() {
        process.start();
      }
    });
  }

  /** Runs r on the event thread, rethrowing what it throws. */
  public static void onEventThread(Runnable r) throws Exception {
    try {
      SwingUtilities.invokeAndWait(r);
    } catch (InvocationTargetException e) {
      if (e.getCause() instanceof Error)
        throw (Error)e.getCause();
      throw (Exception)e.getCause();
    }
  }

  /** The rows the results tree shows, "name state" indented by depth, one a line. */
  public static String tree(JUnitLogPage page) throws Exception {
    final JTree tree = (JTree)Gui.find((Container)page.getGUI(), JTree.class, 0);
    final StringBuffer b = new StringBuffer();
    onEventThread(new Runnable() {
      public void run() {
        for (int i = 0; i < tree.getRowCount(); i++) {
          TreePath path = tree.getPathForRow(i);
          TestResult r = (TestResult)((DefaultMutableTreeNode)path.getLastPathComponent()).getUserObject();
          for (int d = 1; d < path.getPathCount(); d++)
            b.append("  ");
          b.append(r.getDisplayName()).append(' ').append(state(r)).append('\n');
        }
      }
    });
    return b.toString();
  }

  /** The state the page's icon shows. */
  static String state(TestResult r) {
    return r.isError() ? "error" : r.isFailure() ? "failed" : r.isEnded() ? "passed" : "not-run";
  }

  /** The texts of the progress line. */
  public static String progress(JUnitLogPage page) {
    List labels = Gui.all((Container)Gui.find((Container)page.getGUI(), RunProgressLine.class, 0), JLabel.class);
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < labels.size(); i++)
      b.append(i == 0 ? "" : " ").append(((JLabel)labels.get(i)).getText());
    return b.toString();
  }

  /** Selects the results tree's rows, as a user's click does. */
  public static void select(JUnitLogPage page, final int[] rows) throws Exception {
    final JTree tree = (JTree)Gui.find((Container)page.getGUI(), JTree.class, 0);
    onEventThread(new Runnable() {
      public void run() {
        tree.setSelectionRows(rows);
      }
    });
  }

  public static JList traceList(JUnitLogPage page) {
    return (JList)Gui.find((Container)page.getGUI(), JList.class, 0);
  }

  /** Moves the mouse onto the page's tool bar button with the text, and clicks it. */
  public static void click(JUnitLogPage page, final String text) throws Exception {
    final List buttons = Gui.all((Container)page.getGUI(), AbstractButton.class);
    onEventThread(new Runnable() {
      public void run() {
        for (int i = 0; i < buttons.size(); i++) {
          AbstractButton b = (AbstractButton)buttons.get(i);
          if (text.equals(b.getText())) {
            b.dispatchEvent(new MouseEvent(b, MouseEvent.MOUSE_ENTERED, System.currentTimeMillis(), 0, 1, 1, 0, false));
            if (!b.isEnabled())
              throw new AssertionFailedError(text + " is disabled");
            b.doClick();
            return;
          }
        }
        throw new AssertionFailedError("no button " + text);
      }
    });
  }
}
