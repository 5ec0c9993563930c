/*
 * Holds the English text and icon file names for the JUnit test runner's log window and its run
 * and debug actions, as an array indexed by public int constants. A static initializer loads this
 * class by name, then asks BundleLoader for the bundle of that name with this class's loader, and
 * keeps the result in resources. Each static getter passes its index straight to the matching Impl
 * method of that shared bundle, so callers write
 * TestRunnerArb.getString(TestRunnerArb.LOG_WINDOW_TITLE) and never build an instance. getContents
 * hands the contents array to the ArrayResourceBundle base.
 */
package oracle.jdevimpl.junit.runner.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class TestRunnerArb extends ArrayResourceBundle {

  /**
   * Bundle returned by BundleLoader in the static block; every static getter below reads from this
   * object rather than from any instance of this class.
   */
  private static final ArrayResourceBundle resources;

  /**
   * Each constant is the position of its entry in contents, so LOG_WINDOW_ICON_RUN_ERROR = 0
   * selects "error.png"; the values run from 0 to 32 with no gaps, matching the 33 entries, so a
   * new entry needs the next number and the same position in the array.
   */
  public static final int LOG_WINDOW_ICON_RUN_ERROR = 0;

  public static final int LOG_WINDOW_ICON_RUN_FAILURE = 1;

  public static final int LOG_WINDOW_ICON_RUN_PASSED = 2;

  public static final int LOG_WINDOW_ICON_RUN_UNKNOWN = 3;

  public static final int LOG_WINDOW_ICON_COLLAPSE_TREE = 4;

  public static final int LOG_WINDOW_ICON_EXPAND_TREE = 5;

  public static final int LOG_WINDOW_ICON_HIDE_SUCCESSES = 6;

  public static final int LOG_WINDOW_FAILURE_VIEW_NO_FAILURES_ITEM = 7;

  public static final int LOG_WINDOW_TITLE = 8;

  public static final int LOG_WINDOW_PROGRESS_COUNT_LABEL = 9;

  public static final int LOG_WINDOW_PROGRESS_FAILURES_LABEL = 10;

  public static final int LOG_WINDOW_PROGRESS_ERRORS_LABEL = 11;

  public static final int LOG_WINDOW_RUN_ACTION_LABEL = 12;

  public static final int LOG_WINDOW_RUN_ACTION_MNEMONIC = 13;

  public static final int LOG_WINDOW_DEBUG_ACTION_LABEL = 14;

  public static final int LOG_WINDOW_DEBUG_ACTION_MNEMONIC = 15;

  public static final int LOG_WINDOW_REFRESH_ACTION_LABEL = 16;

  public static final int LOG_WINDOW_REFRESH_ACTION_MNEMONIC = 17;

  public static final int LOG_WINDOW_COLLAPSE_ACTION_LABEL = 18;

  public static final int LOG_WINDOW_COLLAPSE_ACTION_MNEMONIC = 19;

  public static final int LOG_WINDOW_EXPAND_ACTION_LABEL = 20;

  public static final int LOG_WINDOW_EXPAND_ACTION_MNEMONIC = 21;

  public static final int LOG_WINDOW_GOTO_SOURCE_ACTION_LABEL = 22;

  public static final int LOG_WINDOW_GOTO_SOURCE_ACTION_MNEMONIC = 23;

  public static final int LOG_WINDOW_HIDE_SUCCESSES_ACTION_LABEL = 24;

  public static final int LOG_WINDOW_HIDE_SUCCESSES_ACTION_MNEMONIC = 25;

  public static final int JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL = 26;

  public static final int JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL_PREFIX = 27;

  public static final int JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_MNEMONIC = 28;

  public static final int JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL = 29;

  public static final int JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL_PREFIX = 30;

  public static final int JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_MNEMONIC = 31;

  public static final int JUNIT_RUNNER_RUN_SELECTED_UNIT_TESTS = 32;

  /**
   * Cached Class object; each ternary below calls loadClass only while this is still null, so the
   * second ternary reuses the result of the first.
   */
  private static Class testRunnerArbClass;

  static
  {
    // The first ternary finds testRunnerArbClass null, loads the class and stores it; name becomes
    // that class's fully qualified name.
    String name = (testRunnerArbClass == null? (testRunnerArbClass = loadClass("oracle.jdevimpl.junit.runner.resource.TestRunnerArb")): testRunnerArbClass).getName();

    // The cast requires the returned bundle to be an ArrayResourceBundle, otherwise class
    // initialization fails with ClassCastException.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(
      name, (testRunnerArbClass == null? (testRunnerArbClass = loadClass("oracle.jdevimpl.junit.runner.resource.TestRunnerArb")): testRunnerArbClass).getClassLoader());
  }

  /**
   * Values in index order: image entries are file names, label entries are display text, and
   * mnemonic entries are one-letter strings, e.g. index 13 is "R" for the "Run" label at index 12;
   * the label prefixes "Run " and "Debug " keep their trailing space.
   */
  private static final Object[] contents =
  {
    "error.png",         //LOG_WINDOW_ICON_RUN_ERROR
    "failure.png",         //LOG_WINDOW_ICON_RUN_FAILURE
    "passed.png",         //LOG_WINDOW_ICON_RUN_PASSED
    "unknown.png",         //LOG_WINDOW_ICON_RUN_UNKNOWN
    "collapse-all.png",         //LOG_WINDOW_ICON_COLLAPSE_TREE
    "expand-all.png",         //LOG_WINDOW_ICON_EXPAND_TREE
    "hide-successes.png",         //LOG_WINDOW_ICON_HIDE_SUCCESSES
    "No failures or errors.",         //LOG_WINDOW_FAILURE_VIEW_NO_FAILURES_ITEM
    "JUnit Test Runner",         //LOG_WINDOW_TITLE
    "Total: ",         //LOG_WINDOW_PROGRESS_COUNT_LABEL
    "Failures: ",         //LOG_WINDOW_PROGRESS_FAILURES_LABEL
    "Errors: ",         //LOG_WINDOW_PROGRESS_ERRORS_LABEL
    "Run",         //LOG_WINDOW_RUN_ACTION_LABEL
    "R",         //LOG_WINDOW_RUN_ACTION_MNEMONIC
    "Debug",         //LOG_WINDOW_DEBUG_ACTION_LABEL
    "D",         //LOG_WINDOW_DEBUG_ACTION_MNEMONIC
    "Refresh",         //LOG_WINDOW_REFRESH_ACTION_LABEL
    "F",         //LOG_WINDOW_REFRESH_ACTION_MNEMONIC
    "Collapse All",         //LOG_WINDOW_COLLAPSE_ACTION_LABEL
    "C",         //LOG_WINDOW_COLLAPSE_ACTION_MNEMONIC
    "Expand All",         //LOG_WINDOW_EXPAND_ACTION_LABEL
    "E",         //LOG_WINDOW_EXPAND_ACTION_MNEMONIC
    "Go to Source",         //LOG_WINDOW_GOTO_SOURCE_ACTION_LABEL
    "G",         //LOG_WINDOW_GOTO_SOURCE_ACTION_MNEMONIC
    "Hide Successes",         //LOG_WINDOW_HIDE_SUCCESSES_ACTION_LABEL
    "U",         //LOG_WINDOW_HIDE_SUCCESSES_ACTION_MNEMONIC
    "Run Unit Test",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL
    "Run ",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL_PREFIX
    "N",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_MNEMONIC
    "Debug Unit Test",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL
    "Debug ",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL_PREFIX
    "B",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_MNEMONIC
    "Selected"         //JUNIT_RUNNER_RUN_SELECTED_UNIT_TESTS
  };

  /**
   * Returns the shared bundle built in the static block, not a new instance.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * The index should be one of the constants above; the lookup and any conversion are done by the
   * bundle's Impl method, as in each getter below.
   */
  public static String getString(int index)
  {
    return resources.getStringImpl(index);
  }

  public static char getChar(int index)
  {
    return resources.getCharImpl(index);
  }

  public static Integer getInteger(int index)
  {
    return resources.getIntegerImpl(index);
  }

  /**
   * Supplies the array the ArrayResourceBundle base reads; the same array object is returned on
   * every call.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  public static Icon getIcon(int index)
  {
    return resources.getIconImpl(index);
  }

  public static Image getImage(int index)
  {
    return resources.getImageImpl(index);
  }

  /**
   * Like getChar this returns a char for an index, but it goes through the bundle's
   * getMnemonicImpl instead of getCharImpl.
   */
  public static char getMnemonic(int index)
  {
    return resources.getMnemonicImpl(index);
  }

  /** Loads the given named class using a <code>Class.forName()</code>
   *  call, wrapping any <code>ClassNotFoundException</code> in a
   *  <code>NoClassDefFoundError</code>.
   *
   *  @return    the <code>Class</code> defined by name.
   *  @param     name  The name of the class to be loaded.
   */
  static Class loadClass(String name)
  {
    // Static initializers cannot throw checked exceptions, so turning ClassNotFoundException into
    // an Error lets this be called from the static block above.
    try
    {
      return Class.forName(name);
    }
    catch (ClassNotFoundException _ex)
    {
       throw new NoClassDefFoundError(_ex.getMessage());
    }
  }

}
