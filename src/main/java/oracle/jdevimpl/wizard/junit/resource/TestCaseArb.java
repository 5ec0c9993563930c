package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import java.util.ResourceBundle;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource bundle mapping indexed keys to values.
 *
 * @see java.util.ResourceBundle
 */
public  final class TestCaseArb extends ArrayResourceBundle
{

  /**
   * Retrieves the singleton instance of this class's <code>ArrayResourceBundle</code>.
   * @return the singleton bundle for this class.
   *
   * @see java.util.ResourceBundle#getBundle
   */
  public static final ArrayResourceBundle getInstance()
  {
    // Returns the bundle resolved in the static block for this class's own name. It is shared by
    // all callers and may be a locale variant rather than this class.
    return resources;
  }
    
  /**
   * Convenience accessor for a <code>String resource</code>.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static String getString(int index)
  {
    // This accessor and every other static accessor delegate to that resolved bundle. The strings
    // a caller sees therefore depend on which variant the loader chose, not only on the contents
    // array below.
    return resources.getStringImpl(index);
  }

  /**
   * Convenience accessor for a <code>char resource</code>.
   * @param  index the index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static char getChar(int index)
  {
    return resources.getCharImpl(index);
  }

  /**
   * Convenience accessor for an <code>Integer resource</code>.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Integer getInteger(int index)
  {
    return resources.getIntegerImpl(index);
  }

  /**
   * Convenience accessor for a formatted resource.
   * @param index of the resource.
   * @param arguments to be formatted into the resource.
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object[] arguments)
  {
    // Entries with placeholders must go through format. JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC
    // expects the target as arg0 and the class as arg1, so it needs the two-argument overload.
    return resources.formatImpl(index, arguments);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index
   * @param arg0
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0)
  {
    return resources.formatImpl(index, arg0);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index
   * @param arg0
   * @param arg1
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0, Object arg1)
  {
    return resources.formatImpl(index, arg0, arg1);
  } 

  /**
   * Convenience accessor for a formatted resource.
   * @param index of the resource.
   * @param arg0
   * @param arg1
   * @param arg2
   * @return the resource corresponding to the index key.
   */
  public static String format(int index, Object arg0, Object arg1, Object arg2)
  {
    return resources.formatImpl(index, arg0, arg1, arg2);
  } 


  /**
   * Convenience accessor for an <code>Icon</code> resource.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Icon getIcon(int index)
  {
    return resources.getIconImpl(index);
  }

  /**
   * Convenience accessor for an <code>Image</code> resource.
   * @param index of the resource.
   * @return the resource corresponding to the index key.
   */
  public static Image getImage(int index)
  {
    return resources.getImageImpl(index);
  }

  /**
   * Convenience accessor for a char, defined by a mnemonic.
   * @param index
   * @return the mnemonic char corresponding to the resource with the index.
   */
  public static char getMnemonic(int index)
  {
    // Reads a mnemonic from the resolved bundle. MENU_ADD_METHOD_TEST_MNEMONIC is stored as a
    // one-character string for this purpose.
    return resources.getMnemonicImpl(index);
  }

  /**
   * Provides the contents of the resource bundle.
   */
  protected Object[] getContents()
  {
      return contents;
  }

  /**
   * The static initializer cannot declare a checked ClassNotFoundException, so this rethrows it as
   * an unchecked NoClassDefFoundError that keeps only the message.
   */
  static Class loadClass(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException classNotFoundException)
    {
      throw (NoClassDefFoundError)
        new NoClassDefFoundError(classNotFoundException.getMessage());
    }
  }
  
  /**
   * Set once in the static block and never reassigned. If that block throws, every later use of
   * the class fails with NoClassDefFoundError instead of reaching the accessors.
   */
  private static final ArrayResourceBundle resources;

  /**
   * Each constant is the zero-based position of its entry in contents, from 0 to 71 for 72
   * entries. Every locale variant's array must keep the same order and length, or lookups return
   * the wrong text. Adding a key means appending an entry here and a constant with the next
   * number.
   */
  public static final int MENU_ADD_METHOD_TEST = 0;
  public static final int MENU_ADD_METHOD_TEST_MNEMONIC = 1;
  public static final int MENU_ADD_METHOD_TEST_ERROR = 2;
  public static final int MENU_ADD_METHOD_TEST_ERROR_TITLE = 3;
  public static final int NEW_METHOD_TEST_DLG_TITLE = 4;
  public static final int NEW_METHOD_TEST_DLG_INTRO_TEXT = 5;
  public static final int NEW_METHOD_TEST_DLG_BROWSE_TEST_CLASSES = 6;
  public static final int NEW_METHOD_TEST_DLG_ADD_TO_EXISTING_CLASS = 7;
  public static final int NEW_METHOD_TEST_DLG_ADD_TO_NEW_CLASS = 8;
  public static final int NEW_METHOD_TEST_DLG_GROUP_BOX_TITLE = 9;
  public static final int GALLERY_ITEM_NAME = 10;
  public static final int GALLERY_ITEM_DESC = 11;
  public static final int WIZARD_TITLE = 12;
  public static final int WIZARD_IMAGE = 13;
  public static final int WIZARD_ICON_IMAGE = 14;
  public static final int WELCOME_TEXT = 15;
  public static final int WELCOME_DESCRIPTION = 16;
  public static final int CLASS_METHODS_TITLE = 17;
  public static final int CLASS_METHODS_INTRO_TEXT = 18;
  public static final int CLASS_METHODS_BROWSE = 19;
  public static final int CLASS_METHODS_SELECT_ALL = 20;
  public static final int CLASS_METHODS_DESELECT_ALL = 21;
  public static final int CLASS_METHODS_METHODS_TO_BE_TESTED = 22;
  public static final int MSG_NO_TEST_CLASS_TITLE = 23;
  public static final int MSG_NO_TEST_CLASS = 24;
  public static final int CLASS_INFO_TITLE = 25;
  public static final int CLASS_INFO_INTRO_TEXT = 26;
  public static final int CLASS_INFO_PACKAGE_NAME = 27;
  public static final int CLASS_INFO_CLASS_NAME = 28;
  public static final int CLASS_INFO_CLASS_DEFAULT_NAME = 29;
  public static final int CLASS_INFO_BASE_CLASS = 30;
  public static final int CLASS_INFO_BROWSE_PACKAGES = 31;
  public static final int CLASS_INFO_BROWSE_CLASSES = 32;
  public static final int CLASS_INFO_GENERATE_STUBS_LABEL = 33;
  public static final int CLASS_INFO_GENERATE_MAIN = 34;
  public static final int CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT = 35;
  public static final int CLASS_INFO_GENERATE_SETUP = 36;
  public static final int CLASS_INFO_GENERATE_TEARDOWN = 37;
  public static final int CLASS_INFO_GENERATE_CONSTRUCTOR = 38;
  public static final int MSG_INVALID_CLASS_NAME = 39;
  public static final int MSG_INVALID_PACKAGE_NAME = 40;
  public static final int MSG_INVALID_NAME_TITLE = 41;
  public static final int MSG_DUPLICATE_FILE_NAME_TITLE = 42;
  public static final int MSG_DUPLICATE_FILE_NAME = 43;
  public static final int MSG_DUPLICATE_FILE_NAME_ERROR = 44;
  public static final int MSG_NO_SOURCE_FILE_TITLE = 45;
  public static final int MSG_NO_SOURCE_FILE_ERROR = 46;
  public static final int MSG_INVALID_SUPER_CLASS_TITLE = 47;
  public static final int MSG_INVALID_SUPER_CLASS_ERROR = 48;
  public static final int FIXTURE_LIST_TITLE = 49;
  public static final int FIXTURE_LIST_INTRO = 50;
  public static final int FIXTURE_LIST_FIXTURES_LABEL = 51;
  public static final int FIXTURE_LIST_SELECT_ALL = 52;
  public static final int FIXTURE_LIST_DESELECT_ALL = 53;
  public static final int FIXTURE_LIST_BROWSE_CLASSES = 54;
  public static final int FINISH_PAGE_TITLE = 55;
  public static final int FINISH_SUMMARY_TEXT = 56;
  public static final int FINISH_SUMMARY_MINOR_TEXT = 57;
  public static final int FINISH_CLASS_PROMPT = 58;
  public static final int FINISH_BASE_CLASS_PROMPT = 59;
  public static final int FINISH_FIXTURE_LIST_PROMPT = 60;
  public static final int WELCOME_HELP_ID = 61;
  public static final int SUBJECT_HELP_ID = 62;
  public static final int CLASS_HELP_ID = 63;
  public static final int FIXTURES_HELP_ID = 64;
  public static final int FINISH_HELP_ID = 65;
  public static final int JUNIT_STARTER_NAME = 66;
  public static final int JUNIT_STARTER_DISPLAYABLE = 67;
  public static final int JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC = 68;
  public static final int JUNIT_STARTER_TESTCASE_IS_ABSTRACT = 69;
  public static final int VCS_CHECKOUT_FAILED_TITLE = 70;
  public static final int VCS_CHECKOUT_FAILED = 71;

  private static Class cachedTestCaseArbClass;

  // Loads the bundle through this class's own class loader.
  static
  {
    // Fetches the Class object once. Both the base name and the class loader below are taken from
    // it.
    Class local_cachedTestCaseArbClass = cachedTestCaseArbClass;
    if(null == local_cachedTestCaseArbClass)
      cachedTestCaseArbClass = local_cachedTestCaseArbClass = 
      loadClass("oracle.jdevimpl.wizard.junit.resource.TestCaseArb");
      
    String bundleClassName;
    bundleClassName = local_cachedTestCaseArbClass.getName();

    local_cachedTestCaseArbClass = cachedTestCaseArbClass;
    if(null == local_cachedTestCaseArbClass)
      cachedTestCaseArbClass = local_cachedTestCaseArbClass = 
      loadClass("oracle.jdevimpl.wizard.junit.resource.TestCaseArb");
    ClassLoader classLoader;
    classLoader = local_cachedTestCaseArbClass.getClassLoader();
    
    ResourceBundle resourceBundle;
    // The base name is this class's own fully qualified name, so the lookup may return this class
    // or a locale variant found through the same loader.
    resourceBundle = BundleLoader.getBundle(bundleClassName, classLoader);
    // If the loader returns a plain ResourceBundle, this cast throws ClassCastException and class
    // initialization fails.
    resources = (ArrayResourceBundle)resourceBundle;
  }

  /**
   * Static fields initialise in textual order, so this array is still null while the static block
   * above runs. The order of entries must match the index constants above exactly. Image paths,
   * help ids and the mnemonic letter are identifiers read by code, not prose, so editing them
   * changes behaviour rather than wording. Strings containing {0} or {1} are format patterns, so a
   * literal brace or apostrophe added to them may need escaping under MessageFormat rules.
   */
  private static final Object contents[] = {
    /* MENU_ADD_METHOD_TEST */ "New Method Test...",
    /* MENU_ADD_METHOD_TEST_MNEMONIC */ "M",
    /* MENU_ADD_METHOD_TEST_ERROR */ "Cannot create unit test for the selection.\nThe active element must be a non-private method, and the parent class cannot extend junit.framework.TestCase.",
    /* MENU_ADD_METHOD_TEST_ERROR_TITLE */ "Cannot Create Unit Test",
    /* NEW_METHOD_TEST_DLG_TITLE */ "New Method Test",
    /* NEW_METHOD_TEST_DLG_INTRO_TEXT */ "Create new unit test for method: {0}",
    /* NEW_METHOD_TEST_DLG_BROWSE_TEST_CLASSES */ "&Browse...",
    /* NEW_METHOD_TEST_DLG_ADD_TO_EXISTING_CLASS */ "Add to E&xisting TestCase Class",
    /* NEW_METHOD_TEST_DLG_ADD_TO_NEW_CLASS */ "Create &New TestCase Class",
    /* NEW_METHOD_TEST_DLG_GROUP_BOX_TITLE */ "Test Case Definition",
    /* GALLERY_ITEM_NAME */ "Test Case",
    /* GALLERY_ITEM_DESC */ "Opens the Create Test Case wizard, which helps you to create a new JUnit TestCase class. The class will have stub methods for one or more test cases. You can use the class in JUnit test suites. \n\nTo enable this option, you must select a project or file in the Navigator.",
    /* WIZARD_TITLE */ "Create Test Case",
    /* WIZARD_IMAGE */ "images/wizard.gif",
    /* WIZARD_ICON_IMAGE */ "images/testcase_icon.gif",
    /* WELCOME_TEXT */ "Welcome to the Create Test Case Wizard",
    /* WELCOME_DESCRIPTION */ "\n\nThis wizard helps you create a JUnit Test Case that uses any number of test fixtures. You can add test cases to a JUnit test suite to run multiple tests in sequence.\n\nClick Next to continue.",
    /* CLASS_METHODS_TITLE */ "Subject",
    /* CLASS_METHODS_INTRO_TEXT */ "Select the class you want to test, and select the methods that will be tested by your new test case.",
    /* CLASS_METHODS_BROWSE */ "B&rowse...",
    /* CLASS_METHODS_SELECT_ALL */ "Select &All",
    /* CLASS_METHODS_DESELECT_ALL */ "&Deselect All",
    /* CLASS_METHODS_METHODS_TO_BE_TESTED */ "&Methods:",
    /* MSG_NO_TEST_CLASS_TITLE */ "No Test Class",
    /* MSG_NO_TEST_CLASS */ "Select a class to test.",
    /* CLASS_INFO_TITLE */ "Class",
    /* CLASS_INFO_INTRO_TEXT */ "Provide class information for your new JUnit test case.",
    /* CLASS_INFO_PACKAGE_NAME */ "&Package Name: ",
    /* CLASS_INFO_CLASS_NAME */ "&Class Name: ",
    /* CLASS_INFO_CLASS_DEFAULT_NAME */ "Unit",
    /* CLASS_INFO_BASE_CLASS */ "&Extends: ",
    /* CLASS_INFO_BROWSE_PACKAGES */ "Bro&wse...",
    /* CLASS_INFO_BROWSE_CLASSES */ "B&rowse...",
    /* CLASS_INFO_GENERATE_STUBS_LABEL */ "Generate these method stubs:",
    /* CLASS_INFO_GENERATE_MAIN */ "public static void &main(String[] args)",
    /* CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT */ "&Add TestRunner statement for:",
    /* CLASS_INFO_GENERATE_SETUP */ "set&Up()",
    /* CLASS_INFO_GENERATE_TEARDOWN */ "tear&Down()",
    /* CLASS_INFO_GENERATE_CONSTRUCTOR */ "c&onstructor()",
    /* MSG_INVALID_CLASS_NAME */ "\"{0}\" is not a valid class name. The class name must be a valid Java identifier.",
    /* MSG_INVALID_PACKAGE_NAME */ "\"{0}\" is not a valid package name. ",
    /* MSG_INVALID_NAME_TITLE */ "Invalid Name",
    /* MSG_DUPLICATE_FILE_NAME_TITLE */ "Duplicate File Name",
    /* MSG_DUPLICATE_FILE_NAME */ "A file named \"{0}\" already exists. Do you want to replace it?",
    /* MSG_DUPLICATE_FILE_NAME_ERROR */ "A file named \"{0}\" already exists.",
    /* MSG_NO_SOURCE_FILE_TITLE */ "Source File Not Found",
    /* MSG_NO_SOURCE_FILE_ERROR */ "Cannot find the source for \"{0}\".",
    /* MSG_INVALID_SUPER_CLASS_TITLE */ "Invalid Super Class",
    /* MSG_INVALID_SUPER_CLASS_ERROR */ "The super class is not valid. The new class must extend \"{0}\".",
    /* FIXTURE_LIST_TITLE */ "Test Fixtures",
    /* FIXTURE_LIST_INTRO */ "Select the test fixtures your new test case will use.",
    /* FIXTURE_LIST_FIXTURES_LABEL */ "&Test Fixtures:",
    /* FIXTURE_LIST_SELECT_ALL */ "Select &All",
    /* FIXTURE_LIST_DESELECT_ALL */ "&Deselect All",
    /* FIXTURE_LIST_BROWSE_CLASSES */ "Bro&wse...",
    /* FINISH_PAGE_TITLE */ "Summary",
    /* FINISH_SUMMARY_TEXT */ "You have finished defining your test case.",
    /* FINISH_SUMMARY_MINOR_TEXT */ "When you click Finish, the wizard will create and open the new test case.",
    /* FINISH_CLASS_PROMPT */ "Class: ",
    /* FINISH_BASE_CLASS_PROMPT */ "Superclass: ",
    /* FINISH_FIXTURE_LIST_PROMPT */ "Selected Test Fixtures: ",
    /* WELCOME_HELP_ID */ "f1_junitcasewwelcome_html",
    /* SUBJECT_HELP_ID */ "f1_junitcasewsubject_html ",
    /* CLASS_HELP_ID */ "f1_junitcasewclass_html",
    /* FIXTURES_HELP_ID */ "f1_junitcasewfixtures_html",
    /* FINISH_HELP_ID */ "f1_junitcasewsummary_html",
    /* JUNIT_STARTER_NAME */ "JUnit Runner",
    /* JUNIT_STARTER_DISPLAYABLE */ "as a JUnit TestCase",
    /* JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC */ "The target {0} cannot be started as a JUnit TestCase, because the class {1} is not public.",
    /* JUNIT_STARTER_TESTCASE_IS_ABSTRACT */ "The target {0} cannot be started as a JUnit TestCase, because the class {1} is abstract.",
    /* VCS_CHECKOUT_FAILED_TITLE */ "Checkout Failed",
    /* VCS_CHECKOUT_FAILED */ "Failed to checkout {0} from the version control system.",
  };
}
