/*
 * Holds the display strings, image paths, a one-letter entry and help IDs for two pieces of JUnit
 * test suite UI: a Refresh Test Suite dialog and menu item (keys 0 to 10) and the Create Test
 * Suite wizard with its welcome, class, test list and summary pages (keys 11 to 48). Each int
 * constant is the zero-based slot of its entry in the contents array. The static initializer
 * resolves this class, loads the bundle registered under its name with its own class loader into
 * resources, and then builds the array. Static getters, format overloads and getMnemonic forward a
 * key to that bundle, while getContents exposes the array to bundle instances.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class TestSuiteArb
  extends ArrayResourceBundle
{
  /**
   * Resolved once during class initialization and read by every static accessor.
   */
  private static final ArrayResourceBundle resources;
  /**
   * Keys 0 to 10 belong to the refresh menu item and dialog; for example key 10 is the slot
   * holding "Cannot Refresh Test Suite".
   */
  public static final int MENU_UPDATE_TEST_SUITE = 0;
  /**
   * Slot 1 holds the one-letter string "R", a letter that appears in the slot 0 label "Refresh
   * Test Suite...".
   */
  public static final int MENU_UPDATE_TEST_SUITE_MNEMONIC = 1;
  public static final int REFRESH_TEST_SUITE_DLG_TITLE = 2;
  public static final int REFRESH_TEST_SUITE_DLG_INTRO = 3;
  public static final int REFRESH_TEST_SUITE_DLG_LIST_LABEL = 4;
  public static final int REFRESH_TEST_SUITE_DLG_SELECT_ALL_BUTTON = 5;
  public static final int REFRESH_TEST_SUITE_DLG_DESELECT_ALL_BUTTON = 6;
  public static final int REFRESH_TEST_SUITE_DLG_BROWSE_CLASSES_BUTTON = 7;
  public static final int REFRESH_TEST_SUITE_ERROR_INVALID_SUITE_METHOD = 8;
  public static final int REFRESH_TEST_SUITE_ERROR_NO_NEW_TESTCASES = 9;
  public static final int REFRESH_TEST_SUITE_ERROR_TITLE = 10;
  /**
   * The wizard keys start at 11 because the dialog entries fill slots 0 to 10; an entry inserted
   * before this point would shift all 38 wizard keys and their array slots together.
   */
  public static final int GALLERY_ITEM_NAME = 11;
  public static final int GALLERY_ITEM_DESC = 12;
  public static final int WIZARD_TITLE = 13;
  public static final int TESTSUITE_WIZARD_IMAGE = 14;
  public static final int WIZARD_ICON_IMAGE = 15;
  public static final int WELCOME_TEXT = 16;
  public static final int WELCOME_DESCRIPTION = 17;
  /**
   * Slots 18, 19 and 22 are the entries containing a {0} slot, filled through a one-argument
   * format call.
   */
  public static final int MSG_INVALID_CLASS_NAME = 18;
  public static final int MSG_INVALID_PACKAGE_NAME = 19;
  public static final int MSG_INVALID_NAME = 20;
  public static final int MSG_DUPLICATE_FILE_NAME_TITLE = 21;
  public static final int MSG_DUPLICATE_FILE_NAME = 22;
  public static final int CLASS_INFO_INTRO_TEST = 23;
  public static final int CLASS_INFO_TITLE = 24;
  public static final int CLASS_INFO_PACKAGE_NAME = 25;
  public static final int CLASS_INFO_CLASS_NAME = 26;
  public static final int CLASS_INFO_BASE_CLASS = 27;
  public static final int CLASS_INFO_BROWSE_PACKAGES = 28;
  public static final int CLASS_INFO_BROWSE_CLASSES = 29;
  public static final int CLASS_INFO_GENERATE_STUBS_LABEL = 30;
  public static final int CLASS_INFO_GENERATE_MAIN = 31;
  public static final int CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT = 32;
  public static final int TEST_LIST_TITLE = 33;
  public static final int TEST_LIST_INTRO = 34;
  /**
   * Slots 35 to 38 repeat the refresh dialog's list labels at slots 4 to 7 as separate entries,
   * and two differ: "Select &All" against "&Select All", and "Bro&wse..." against "&Browse...".
   */
  public static final int TEST_LIST_TESTCASES_LABEL = 35;
  public static final int TEST_LIST_SELECT_ALL = 36;
  public static final int TEST_LIST_DESELECT_ALL = 37;
  public static final int TEST_LIST_BROWSE_CLASSES = 38;
  public static final int FINISH_PAGE_TITLE = 39;
  public static final int FINISH_SUMMARY_TEXT = 40;
  public static final int FINISH_MINOR_SUMMARY_TEXT = 41;
  public static final int FINISH_CLASS_PROMPT = 42;
  public static final int FINISH_BASE_CLASS_PROMPT = 43;
  public static final int FINISH_SELECTED_CASES_PROMPT = 44;
  /**
   * Slots 45 to 48 are help ID strings, one per wizard page, rather than display text; slot 48 is
   * the last, so the array has 49 entries.
   */
  public static final int WELCOME_HELP_ID = 45;
  public static final int CLASS_INFO_HELP_ID = 46;
  public static final int TEST_LIST_HELP_ID = 47;
  public static final int FINISH_HELP_ID = 48;
  /**
   * Its order is the only link between a key and its entry, so its length has to stay at 49 to
   * cover keys 0 through 48.
   */
  private static final Object[] contents;
  /**
   * Caches this class's Class object; the first lookup in the static initializer fills it.
   */
  private static Class testSuiteArbClass;

  static
  {
    Class bundleClass = testSuiteArbClass;
    if (bundleClass == null)
    {
      // The field is still null on first entry, so this lookup runs and stores its result; the
      // second check below then reuses it.
      bundleClass = classForName("oracle.jdevimpl.wizard.junit.resource.TestSuiteArb");
      testSuiteArbClass = bundleClass;
    }
    String name = bundleClass.getName();
    Class loaderClass = testSuiteArbClass;
    if (loaderClass == null)
    {
      loaderClass = classForName("oracle.jdevimpl.wizard.junit.resource.TestSuiteArb");
      testSuiteArbClass = loaderClass;
    }
    // The lookup uses the class's own name and loader, and happens before contents is assigned.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(name, loaderClass.getClassLoader());

    // The trailing comma after the last help ID adds no element.
    contents =
      new Object[] 
       { 
         /* MENU_UPDATE_TEST_SUITE */ "Refresh Test Suite...", 
         /* MENU_UPDATE_TEST_SUITE_MNEMONIC */ "R", 
         /* REFRESH_TEST_SUITE_DLG_TITLE */ "Refresh Test Suite", 
         /* REFRESH_TEST_SUITE_DLG_INTRO */ "Choose the TestCase classes you want to run from this test suite.", 
         /* REFRESH_TEST_SUITE_DLG_LIST_LABEL */ "&Test Cases:", 
         /* REFRESH_TEST_SUITE_DLG_SELECT_ALL_BUTTON */ "&Select All", 
         /* REFRESH_TEST_SUITE_DLG_DESELECT_ALL_BUTTON */ "&Deselect All", 
         /* REFRESH_TEST_SUITE_DLG_BROWSE_CLASSES_BUTTON */ "&Browse...", 
         /* REFRESH_TEST_SUITE_ERROR_INVALID_SUITE_METHOD */ "Failed to update the test suite. The suite() method may contain an error.", 
         /* REFRESH_TEST_SUITE_ERROR_NO_NEW_TESTCASES */ "No new test cases added. The test suite is up to date.", 
         /* REFRESH_TEST_SUITE_ERROR_TITLE */ "Cannot Refresh Test Suite", 
         /* GALLERY_ITEM_NAME */ "Test Suite", 
         /* GALLERY_ITEM_DESC */ "Opens the Create Test Suite wizard, which helps you to create a JUnit TestSuite that runs one or more test cases. Before using this wizard you should create your test cases.\n\nTo enable this option, you must select a project or file in the Navigator.", 
         /* WIZARD_TITLE */ "Create Test Suite", 
         /* TESTSUITE_WIZARD_IMAGE */ "images/wizard.gif", 
         /* WIZARD_ICON_IMAGE */ "images/testsuite_icon.gif", 
         /* WELCOME_TEXT */ "Welcome to the JUnit Test Suite Wizard", 
         /* WELCOME_DESCRIPTION */ "\n\nThis wizard helps you create a JUnit test suite by selecting the various TestCase classes to be run as part of the suite. The generated class will contain a main() method that launches the selected test runner.\n\nClick Next to continue.", 
         /* MSG_INVALID_CLASS_NAME */ "\"{0}\" is not a valid class name. The class name must be a valid Java identifier.", 
         /* MSG_INVALID_PACKAGE_NAME */ "\"{0}\" is not a valid package name. ", 
         /* MSG_INVALID_NAME */ "Invalid Name", 
         /* MSG_DUPLICATE_FILE_NAME_TITLE */ "Duplicate File Name", 
         /* MSG_DUPLICATE_FILE_NAME */ "A file named \"{0}\" already exists. Do you want to replace it?", 
         /* CLASS_INFO_INTRO_TEST */ "Provide class information for your new JUnit test suite.", 
         /* CLASS_INFO_TITLE */ "Class", 
         /* CLASS_INFO_PACKAGE_NAME */ "&Package Name: ", 
         /* CLASS_INFO_CLASS_NAME */ "&Class Name: ", 
         /* CLASS_INFO_BASE_CLASS */ "E&xtends: ", 
         /* CLASS_INFO_BROWSE_PACKAGES */ "Bro&wse...", 
         /* CLASS_INFO_BROWSE_CLASSES */ "B&rowse...", 
         /* CLASS_INFO_GENERATE_STUBS_LABEL */ "Generate these method stubs:", 
         /* CLASS_INFO_GENERATE_MAIN */ "public static void &main(String[] args)", 
         /* CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT */ "&Add TestRunner statement for:", 
         /* TEST_LIST_TITLE */ "Test Cases", 
         /* TEST_LIST_INTRO */ "Select the test cases to run in your new test suite.", 
         /* TEST_LIST_TESTCASES_LABEL */ "&Test Cases:", 
         /* TEST_LIST_SELECT_ALL */ "Select &All", 
         /* TEST_LIST_DESELECT_ALL */ "&Deselect All", 
         /* TEST_LIST_BROWSE_CLASSES */ "Bro&wse...", 
         /* FINISH_PAGE_TITLE */ "Summary", 
         /* FINISH_SUMMARY_TEXT */ "You have finished defining your test suite.", 
         /* FINISH_MINOR_SUMMARY_TEXT */ "When you click Finish, the wizard will create and open your new test suite.", 
         /* FINISH_CLASS_PROMPT */ "Class: ", 
         /* FINISH_BASE_CLASS_PROMPT */ "Superclass: ", 
         /* FINISH_SELECTED_CASES_PROMPT */ "Selected Test Cases: ", 
         /* WELCOME_HELP_ID */ "f1_junitsuitewwelcome_html", 
         /* CLASS_INFO_HELP_ID */ "f1_junitsuitewclass_html", 
         /* TEST_LIST_HELP_ID */ "f1_junitsuitewcases_html", 
         /* FINISH_HELP_ID */ "f1_junitsuitewsummary_html", 
       };
  }

  public TestSuiteArb()
  {
  }

  public static final ArrayResourceBundle getInstance() {
    return resources;
  }

  public static String getString(int key) {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key) {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key) {
    return resources.getIntegerImpl(key);
  }

  /**
   * Returns the static array itself, not a copy, so every instance shares the same 49 entries.
   */
  protected Object[] getContents() {
    return contents;
  }

  /**
   * Forwards to the loaded bundle; the overloads below pass one, two or three values without
   * building an array.
   */
  public static String format(int key, Object[] arguments) {
    return resources.formatImpl(key, arguments);
  }

  public static String format(int key, Object argument) {
    return resources.formatImpl(key, argument);
  }

  public static String format(int key, Object argument1, Object argument2) {
    return resources.formatImpl(key, argument1, argument2);
  }

  public static String format(int key, Object argument1, Object argument2, Object argument3) {
    return resources.formatImpl(key, argument1, argument2, argument3);
  }

  public static Icon getIcon(int key) {
    return resources.getIconImpl(key);
  }

  /**
   * Slots 14 and 15 are the entries holding image paths; getIcon above resolves through the same
   * bundle.
   */
  public static Image getImage(int key) {
    return resources.getImageImpl(key);
  }

  /**
   * Unlike TestFixtureArb, this class offers getMnemonic; like the other getters it forwards the
   * key unchanged to the loaded bundle.
   */
  public static char getMnemonic(int key) {
    return resources.getMnemonicImpl(key);
  }

  /**
   * Loads a class with a given name.  A ClassNotFoundException encountered
   * while loading the class is converted to a java.lang.NoClassDefFoundError.
   * 
   * @param className - A class name as would be passed as the first argument
   * to Class.forName().
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      // Thrown as an Error so the static initializer needs no try block; only the message of the
      // original exception is kept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
