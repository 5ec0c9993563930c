/*
 * Holds the Japanese text for the JUnit test runner's log window and actions, using the same index
 * constants as TestRunnerArb, with icon file names and mnemonic letters left unchanged. Its static
 * initializer loads the class named TestRunnerArb, not this one, and asks BundleLoader for the
 * bundle of that name with that class's loader, storing it in resources. Every static getter here
 * delegates to that bundle, so these getters read whatever bundle BundleLoader returns for the
 * TestRunnerArb name. getContents supplies the Japanese array to the ArrayResourceBundle base.
 */
package oracle.jdevimpl.junit.runner.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class TestRunnerArb_ja extends ArrayResourceBundle {

  /**
   * Bundle returned by BundleLoader for the TestRunnerArb name; all static getters in this class
   * read from it.
   */
  private static final ArrayResourceBundle resources;

  /**
   * Each constant is a position in contents and has the same value as its counterpart in
   * TestRunnerArb, so an index means the same entry in both arrays; an entry added to one array
   * needs the same position in the other.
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
   * Cached Class object for TestRunnerArb; the ternaries below load it only while it is null, so
   * the second reuses the first result.
   */
  private static Class testRunnerArbClass;

  static
  {
    // Loads TestRunnerArb by its literal name, so name is that class's name and not
    // TestRunnerArb_ja.
    String name = (testRunnerArbClass == null? (testRunnerArbClass = loadClass("oracle.jdevimpl.junit.runner.resource.TestRunnerArb")): testRunnerArbClass).getName();

    // Uses TestRunnerArb's class loader; the cast requires the result to be an ArrayResourceBundle
    // or class initialization fails.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(
      name, (testRunnerArbClass == null? (testRunnerArbClass = loadClass("oracle.jdevimpl.junit.runner.resource.TestRunnerArb")): testRunnerArbClass).getClassLoader());
  }

  /**
   * Same order and length as the array in TestRunnerArb: entries 0 to 6 are the same image file
   * names and the mnemonic entries are the same Latin letters, e.g. index 13 is still "R", while
   * labels are Japanese; the prefixes at 27 and 30 keep their trailing space.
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
    "失敗もエラーもありません。",         //LOG_WINDOW_FAILURE_VIEW_NO_FAILURES_ITEM
    "JUnitテスト・ランナー",         //LOG_WINDOW_TITLE
    "合計: ",         //LOG_WINDOW_PROGRESS_COUNT_LABEL
    "失敗:",         //LOG_WINDOW_PROGRESS_FAILURES_LABEL
    "エラー: ",         //LOG_WINDOW_PROGRESS_ERRORS_LABEL
    "実行",         //LOG_WINDOW_RUN_ACTION_LABEL
    "R",         //LOG_WINDOW_RUN_ACTION_MNEMONIC
    "デバッグ",         //LOG_WINDOW_DEBUG_ACTION_LABEL
    "D",         //LOG_WINDOW_DEBUG_ACTION_MNEMONIC
    "リフレッシュ",         //LOG_WINDOW_REFRESH_ACTION_LABEL
    "F",         //LOG_WINDOW_REFRESH_ACTION_MNEMONIC
    "すべて閉じる",         //LOG_WINDOW_COLLAPSE_ACTION_LABEL
    "C",         //LOG_WINDOW_COLLAPSE_ACTION_MNEMONIC
    "すべて展開",         //LOG_WINDOW_EXPAND_ACTION_LABEL
    "E",         //LOG_WINDOW_EXPAND_ACTION_MNEMONIC
    "ソースを表示",         //LOG_WINDOW_GOTO_SOURCE_ACTION_LABEL
    "G",         //LOG_WINDOW_GOTO_SOURCE_ACTION_MNEMONIC
    "成功の非表示",         //LOG_WINDOW_HIDE_SUCCESSES_ACTION_LABEL
    "U",         //LOG_WINDOW_HIDE_SUCCESSES_ACTION_MNEMONIC
    "ユニット・テストの実行",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL
    "実行 ",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_LABEL_PREFIX
    "N",         //JUNIT_RUNNER_RUN_UNIT_TEST_ACTION_MNEMONIC
    "ユニット・テストのデバッグ",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL
    "デバッグ ",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_LABEL_PREFIX
    "B",         //JUNIT_RUNNER_DEBUG_UNIT_TEST_ACTION_MNEMONIC
    "選択済"         //JUNIT_RUNNER_RUN_SELECTED_UNIT_TESTS
  };

  /**
   * Returns the shared bundle from the static block, not a new instance.
   */
  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  /**
   * The index should be one of the constants above; each getter here leaves the lookup to the
   * bundle's Impl method.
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
   * Gives the ArrayResourceBundle base this class's Japanese array; the same array object is
   * returned each time.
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
   * Returns a char like getChar, but through getMnemonicImpl rather than getCharImpl.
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
    // A checked ClassNotFoundException could not leave the static block, so it is rethrown as
    // NoClassDefFoundError, which can.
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
