package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * This class contains the resource strings of the new JUnit Test Case
 * Java wizard.
 *
 */
public final class TestCaseArb_ja extends ArrayResourceBundle
{

  /**
   * The bundle is looked up under the base name of TestCaseArb, not this class's own name, so the
   * static helpers below read whatever bundle that lookup returns, which need not be this one. The
   * lookup runs once, when the class is initialized. If it returns something other than an
   * ArrayResourceBundle, the cast fails and the class cannot be initialized.
   */
  private static final ArrayResourceBundle resources =
          (ArrayResourceBundle)BundleLoader.getBundle(TestCaseArb.class.getName(), TestCaseArb.class.getClassLoader());

  /**
   * Returns the default instance of this class.
   */
  public static final ArrayResourceBundle getInstance()
  {
    // Every call returns the same object, the one resolved when the class was initialized. The
    // current locale is not looked up again.
    return resources;
  }

  /**
   * Returns the String localized for the current locale that has the
   * specified key in this bundle's ArrayResourceBundle.
   */
  public static String getString(
    final int key)
  {
    // This reads from the shared bundle resolved at class initialization, not from this instance's
    // contents.
    return resources.getStringImpl(key);
  }

  /**
   * Returns the char localized for the current locale that has the
   * specified key in this bundle's ArrayResourceBundle.
   */
  public static char getChar(
    final int key)
  {
    // Reads from the shared bundle, like getString.
    return resources.getCharImpl(key);
  }

  /**
   * Returns the Integer localized for the current locale that has the
   * specified key in this bundle's ArrayResourceBundle.
   */
  public static Integer getInteger(
    final int key)
  {
    // Reads from the shared bundle, like getString.
    return resources.getIntegerImpl(key);
  }

  /**
   * Returns the contents of this ArrayResourceBundle.
   */
  protected Object[] getContents()
  {
    // Lookups through an instance index this array directly, so its order must match the key
    // constants.
    return contents;
  }

  /**
   * Returns a formatted string localized for the current locale that has the
   * specified message key in this bundle's format ArrayResourceBundle, using
   * the specified format arguments.
   */
  public static String format(
    final int key, final Object[] args)
  {
    // Argument positions in the array match the placeholder numbers in the entry: args[0] fills
    // {0}, args[1] fills {1}.
    return resources.formatImpl(key, args);
  }

  /**
   * Returns a formatted string localized for the current locale that has the
   * specified message key in this bundle's format ArrayResourceBundle, using
   * the specified format arguments.
   */
  public static String format(
    final int key, final Object arg0)
  {
    // Most keyed messages with placeholders, such as MSG_INVALID_CLASS_NAME,
    // MSG_DUPLICATE_FILE_NAME and VCS_CHECKOUT_FAILED, use only {0}, which suits this overload.
    return resources.formatImpl(key, arg0);
  }

  /**
   * Returns a formatted string localized for the current locale that has the
   * specified message key in this bundle's format ArrayResourceBundle, using
   * the specified format arguments.
   */
  public static String format(
    final int key,
    final Object arg0,
    final Object arg1)
  {
    // Entries that use both {0} and {1}, such as JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC and
    // JUNIT_STARTER_TESTCASE_IS_ABSTRACT, need this overload or the array form. With fewer
    // arguments, {1} has no value.
    return resources.formatImpl(key, arg0, arg1);
  }

  /**
   * Returns a formatted string localized for the current locale that has the
   * specified message key in this bundle's format ArrayResourceBundle, using
   * the specified format arguments.
   */
  public static String format(
    final int key,
    final Object arg0,
    final Object arg1,
    final Object arg2)
  {
    return resources.formatImpl(key, arg0, arg1, arg2);
  }

  /**
   * Returns the Icon localized for the current locale that has the
   * specified key in this bundle's ArrayResourceBundle.
   */
  public static Icon getIcon(
    final int key)
  {
    // Reads from the shared bundle. Keys meant for this method hold paths, such as
    // WIZARD_ICON_IMAGE.
    return resources.getIconImpl(key);
  }

  /**
   * Returns the Image localized for the current locale that has the
   * specified key in this bundle's ArrayResourceBundle.
   */
  public static Image getImage(
    final int key)
  {
    // Reads from the shared bundle. Keys meant for this method hold paths, such as WIZARD_IMAGE.
    return resources.getImageImpl(key);
  }

  /**
   * Returns the mnemonic character localized for the current locale that has
   * the specified key in this bundle's ArrayResourceBundle.
   */
  public static char getMnemonic(
    final int key)
  {
    // Reads from the shared bundle. MENU_ADD_METHOD_TEST_MNEMONIC is the one key here whose entry
    // is a bare letter.
    return resources.getMnemonicImpl(key);
  }

  /**
   * Declare the keys used to access the resource strings.
   */
  public static final int MENU_ADD_METHOD_TEST = 0;
  /**
   * The key constants must run without gaps from 0 and stay in step with the positions in
   * contents. Giving any constant a new value means moving its entry to match. This entry holds
   * the single letter "M", not display text.
   */
  public static final int MENU_ADD_METHOD_TEST_MNEMONIC = 1;
  public static final int MENU_ADD_METHOD_TEST_ERROR = 2;
  public static final int MENU_ADD_METHOD_TEST_ERROR_TITLE = 3;

  /**
   * The dialog intro entry for this group contains a {0} placeholder, so it is read through
   * format, not getString.
   */
  public static final int NEW_METHOD_TEST_DLG_TITLE = 4;
  public static final int NEW_METHOD_TEST_DLG_INTRO_TEXT = 5;
  public static final int NEW_METHOD_TEST_DLG_BROWSE_TEST_CLASSES = 6;
  public static final int NEW_METHOD_TEST_DLG_ADD_TO_EXISTING_CLASS = 7;
  public static final int NEW_METHOD_TEST_DLG_ADD_TO_NEW_CLASS = 8;
  public static final int NEW_METHOD_TEST_DLG_GROUP_BOX_TITLE = 9;

  /**
   * The gallery entries sit between the dialog group and the wizard group, so their positions are
   * 10 and 11 in contents.
   */
  public static final int GALLERY_ITEM_NAME = 10;
  public static final int GALLERY_ITEM_DESC = 11;

  /**
   * Resource strings for wizard pages.
   */
  public static final int WIZARD_TITLE = 12;
  /**
   * The image and icon keys hold relative paths ending in .gif, not Japanese text. They are read
   * through getImage and getIcon, not getString.
   */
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

  /**
   * The message keys sit between the method page and the class page, so their entries must stay at
   * positions 23 and 24.
   */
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

  /**
   * Several messages in this group embed {0} inside escaped double quotes. The quotes are part of
   * the displayed text.
   */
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

  /**
   * The fixture page labels reuse the same select-all and deselect-all wording as the method page.
   * They still need their own entries at positions 52 and 53.
   */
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

  /**
   * Resource strings for help pages.
   */
  public static final int WELCOME_HELP_ID = 61;
  /**
   * The help keys hold ASCII identifiers, not translated text, so their entries are kept exactly
   * as written.
   */
  public static final int SUBJECT_HELP_ID = 62;
  public static final int CLASS_HELP_ID = 63;
  public static final int FIXTURES_HELP_ID = 64;
  public static final int FINISH_HELP_ID = 65;

  /**
   * The starter messages use {1} for the class and {0} for the target, so the two placeholders
   * appear in the text in the order {1} then {0}.
   */
  public static final int JUNIT_STARTER_NAME = 66;
  public static final int JUNIT_STARTER_DISPLAYABLE = 67;
  public static final int JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC = 68;
  public static final int JUNIT_STARTER_TESTCASE_IS_ABSTRACT = 69;

  public static final int VCS_CHECKOUT_FAILED_TITLE = 70;
  /**
   * This is the highest key, so contents needs at least 72 entries. Adding a key after it means
   * appending an entry at the end of contents.
   */
  public static final int VCS_CHECKOUT_FAILED = 71;

  /**
   * Entries are read by position: the entry at index n belongs to the key constant whose value is
   * n. Each string comes before the block comment that names its key. Inserting, removing or
   * reordering an entry shifts every later key onto the wrong text, so the array must hold exactly
   * 72 entries, for keys 0 through 71, in constant order.
   */
  private static final Object[] contents =
  {
    /**
     * Resource strings added for add-test menu on methods
     */
    "\u65b0\u898f\u30e1\u30bd\u30c3\u30c9\u306e\u30c6\u30B9\u30C8...",
    /* MENU_ADD_METHOD_TEST */
    "M",
    /* MENU_ADD_METHOD_TEST_MNEMONIC */
    "\u9078\u629e\u306b\u5bfe\u3057\u3066\u30e6\u30cb\u30c3\u30c8\u30fb\u30c6\u30B9\u30c8\u3092\u4f5c\u6210\u3067\u304d\u307e\u305b\u3093\u3002\n\u30a2\u30af\u30c6\u30A3\u30D6\u8981\u7d20\u306Fnon-private\u30e1\u30bd\u30c3\u30c9\u3067\u3042\u308B\u5FC5\u8981\u304C\u3042\u308A\u3001\u89AA\u30AF\u30E9\u30B9\u304Cjunit.framework.TestCase\u3092\u62E1\u5F35\u3067\u304D\u307E\u305B\u3093\u3002",
    /* MENU_ADD_METHOD_TEST_ERROR */
    "\u30e6\u30cb\u30c3\u30c8\u30fb\u30c6\u30B9\u30c8\u3092\u4F5C\u6210\u3067\u304D\u307E\u305B\u3093",
    /* MENU_ADD_METHOD_TEST_ERROR_TITLE */

    /**
     * Resource strings added for add-test dialog on methods
     */
    "\u65b0\u898f\u30e1\u30bd\u30c3\u30c9\u306e\u30c6\u30B9\u30C8",
    /* NEW_METHOD_TEST_DLG_TITLE */
    "\u30e1\u30bd\u30c3\u30c9\u306e\u65B0\u898F\u30E6\u30CB\u30C3\u30C8\u30FB\u30C6\u30B9\u30C8\u3092\u4F5C\u6210\u3057\u307E\u3059: {0}",
    /* NEW_METHOD_TEST_DLG_INTRO_TEXT */
    "\u53C2\u7167(&B)...",
    /* NEW_METHOD_TEST_DLG_BROWSE_TEST_CLASSES */
    "\u65E2\u5B58\u306ETestCase\u30AF\u30E9\u30B9\u306B\u8FFD\u52A0(&X)",
    /* NEW_METHOD_TEST_DLG_ADD_TO_EXISTING_CLASS */
    "\u65B0\u898FTestCase\u30AF\u30E9\u30B9\u306E\u4F5C\u6210(&N)",
    /* NEW_METHOD_TEST_DLG_ADD_TO_NEW_CLASS */
    "\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u5B9A\u7FA9",
    /* NEW_METHOD_TEST_DLG_GROUP_BOX_TITLE */

    "\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9",
    /* GALLERY_ITEM_NAME */
    "\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u306e\u4f5c\u6210\u30a6\u30a3\u30b6\u30fc\u30c9\u3092\u958b\u304d\u3001\u65b0\u898f\u306eJUnit TestCase\u30af\u30e9\u30b9\u3092\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002\u3053\u306e\u30af\u30e9\u30b9\u306b\u306f\u30011\u3064\u4ee5\u4e0a\u306e\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u7528\u306e\u30b9\u30bf\u30d6\u30fb\u30e1\u30bd\u30c3\u30c9\u304c\u542b\u307e\u308c\u307e\u3059\u3002\u3053\u306e\u30af\u30e9\u30b9\u3092JUnit\u30c6\u30b9\u30c8\u30fb\u30b9\u30a4\u30fc\u30c8\u3067\u4f7f\u7528\u3067\u304d\u307e\u3059\u3002\n\n\u3053\u306e\u30aa\u30d7\u30b7\u30e7\u30f3\u3092\u6709\u52b9\u306b\u3059\u308b\u306b\u306f\u3001\u30ca\u30d3\u30b2\u30fc\u30bf\u3067\u30d7\u30ed\u30b8\u30a7\u30af\u30c8\u307e\u305f\u306f\u30d5\u30a1\u30a4\u30eb\u3092\u9078\u629e\u3059\u308b\u5fc5\u8981\u304c\u3042\u308a\u307e\u3059\u3002",
    /* GALLERY_ITEM_DESC */

    /**
     * Resource strings added for wizard pages.
     */
    "\u30c6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u306E\u4F5C\u6210",
    /* WIZARD_TITLE */
    "images/wizard.gif",
    /* WIZARD_IMAGE */
    "images/testcase_icon.gif",
    /* WIZARD_ICON_IMAGE */
    "\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u306E\u4F5C\u6210\u30A6\u30A3\u30B6\u30FC\u30C9\u3078\u3088\u3046\u3053\u305D",
    /* WELCOME_TEXT */
    "\n\n\u3053\u306e\u30a6\u30a3\u30b6\u30fc\u30c9\u3067\u306f\u3001\u4efb\u610f\u306e\u6570\u306e\u30c6\u30b9\u30c8\u30fb\u30d5\u30a3\u30af\u30b9\u30c1\u30e3\u3092\u4f7f\u7528\u3059\u308bJUnit\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u3092\u4f5c\u6210\u3067\u304d\u307e\u3059\u3002\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u3092JUnit\u30c6\u30b9\u30c8\u30fb\u30b9\u30a4\u30fc\u30c8\u306b\u52a0\u3048\u308b\u3053\u3068\u3067\u8907\u6570\u306e\u30c6\u30b9\u30c8\u3092\u9806\u3005\u306b\u5b9f\u884c\u3067\u304d\u307e\u3059\u3002\n\n\u300c\u6b21\u3078\u300d\u3092\u30af\u30ea\u30c3\u30af\u3057\u3066\u7d9a\u884c\u3057\u307e\u3059\u3002",
    /* WELCOME_DESCRIPTION */

    "\u30B5\u30D6\u30B8\u30A7\u30AF\u30C8",
    /* CLASS_METHODS_TITLE */
    "\u30C6\u30B9\u30C8\u3059\u308B\u30AF\u30e9\u30b9\u3092\u9078\u629e\u3057\u3001\u65B0\u898F\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u306B\u3088\u3063\u3066\u30C6\u30B9\u30C8\u3055\u308C\u308B\u30E1\u30BD\u30C3\u30C9\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
    /* CLASS_METHODS_INTRO_TEXT */
    "\u53C2\u7167(&R)...",
    /* CLASS_METHODS_BROWSE */
    "\u3059\u3079\u3066\u9078\u629E(&A)",
    /* CLASS_METHODS_SELECT_ALL */
    "\u3059\u3079\u3066\u9078\u629E\u89E3\u9664(&D)",
    /* CLASS_METHODS_DESELECT_ALL */
    "\u30E1\u30BD\u30C3\u30C9(&M):",
    /* CLASS_METHODS_METHODS_TO_BE_TESTED */

    "\u30c6\u30b9\u30c8\u30fb\u30af\u30e9\u30b9\u306a\u3057",
    /* MSG_NO_TEST_CLASS_TITLE */
    "\u30C6\u30B9\u30C8\u3059\u308B\u30AF\u30E9\u30B9\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
    /* MSG_NO_TEST_CLASS */

    "\u30af\u30e9\u30b9",
    /* CLASS_INFO_TITLE */
    "\u65b0\u898fJUnit\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u306e\u30af\u30e9\u30b9\u60c5\u5831\u3092\u6307\u5b9a\u3057\u307e\u3059\u3002",
    /* CLASS_INFO_INTRO_TEXT */
    "\u30D1\u30C3\u30B1\u30FC\u30B8\u540D(&P): ",
    /* CLASS_INFO_PACKAGE_NAME */
    "\u30AF\u30E9\u30B9\u540D(&C): ",
    /* CLASS_INFO_CLASS_NAME */
    "\u5358\u4F4D",
    /* CLASS_INFO_CLASS_DEFAULT_NAME */
    "\u62E1\u5F35(&E): ",
    /* CLASS_INFO_BASE_CLASS */
    "\u53C2\u7167(&W)...",
    /* CLASS_INFO_BROWSE_PACKAGES */
    "\u53C2\u7167(&R)...",
    /* CLASS_INFO_BROWSE_CLASSES */
    "\u6B21\u306E\u30E1\u30BD\u30C3\u30C9\u30FB\u30B9\u30BF\u30D6\u3092\u751F\u6210\u3057\u307E\u3059:",
    /* CLASS_INFO_GENERATE_STUBS_LABEL */
    "public static void main(String[] args) (&M)",
    /* CLASS_INFO_GENERATE_MAIN */
    "TestRunner\u6587\u8FFD\u52A0(&A):",
    /* CLASS_INFO_GENERATE_TEST_RUNNER_STATEMENT */
    "setUp() (&U)",
    /* CLASS_INFO_GENERATE_SETUP */
    "tearDown() (&D)",
    /* CLASS_INFO_GENERATE_TEARDOWN */
    "constructor() (&O)",
    /* CLASS_INFO_GENERATE_CONSTRUCTOR */

    "\"{0}\"\u306F\u7121\u52B9\u306A\u30AF\u30E9\u30B9\u540D\u3067\u3059\u3002\u30AF\u30E9\u30B9\u540D\u306F\u6709\u52B9\u306AJava\u8B58\u5225\u5B50\u3067\u3042\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002",
    /* MSG_INVALID_CLASS_NAME */
    "\"{0}\"\u306F\u6709\u52B9\u306A\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002 ",
    /* MSG_INVALID_PACKAGE_NAME */
    "\u7121\u52b9\u306a\u540d\u524d",
    /* MSG_INVALID_NAME_TITLE */
    "\u91CD\u8907\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u540D",
    /* MSG_DUPLICATE_FILE_NAME_TITLE */
    "\"{0}\"\u3068\u3044\u3046\u30D5\u30A1\u30A4\u30EB\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002\u7F6E\u304D\u63DB\u3048\u307E\u3059\u304B\u3002",
    /* MSG_DUPLICATE_FILE_NAME */
    "\"{0}\"\u3068\u3044\u3046\u540D\u524D\u306E\u30D5\u30A1\u30A4\u30EB\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002",
    /* MSG_DUPLICATE_FILE_NAME_ERROR */
    "\u30BD\u30FC\u30B9\u30FB\u30D5\u30A1\u30A4\u30EB\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093",
    /* MSG_NO_SOURCE_FILE_TITLE */
    "\"{0}\"\u306E\u30BD\u30FC\u30B9\u304C\u898B\u3064\u304B\u308A\u307E\u305B\u3093\u3002",
    /* MSG_NO_SOURCE_FILE_ERROR */
    "\u7121\u52B9\u306A\u30B9\u30FC\u30D1\u30FC\u30FB\u30AF\u30E9\u30B9",
    /* MSG_INVALID_SUPER_CLASS_TITLE */
    "\u30B9\u30FC\u30D1\u30FC\u30FB\u30AF\u30E9\u30B9\u304C\u7121\u52B9\u3067\u3059\u3002\u65B0\u898F\u30AF\u30E9\u30B9\u306F\"{0}\"\u3092\u62E1\u5F35\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002",
    /* MSG_INVALID_SUPER_CLASS_ERROR */

    "\u30c6\u30b9\u30c8\u30fb\u30d5\u30a3\u30af\u30b9\u30c1\u30e3",
    /* FIXTURE_LIST_TITLE */
    "\u65B0\u3057\u3044\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u304C\u4F7F\u7528\u3059\u308B\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u3092\u9078\u629E\u3057\u307E\u3059\u3002",
    /* FIXTURE_LIST_INTRO */
    "\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3(&T):",
    /* FIXTURE_LIST_FIXTURES_LABEL */
    "\u3059\u3079\u3066\u9078\u629E(&A)",
    /* FIXTURE_LIST_SELECT_ALL */
    "\u3059\u3079\u3066\u9078\u629E\u89E3\u9664(&D)",
    /* FIXTURE_LIST_DESELECT_ALL*/
    "\u53C2\u7167(&W)...",
    /* FIXTURE_LIST_BROWSE_CLASSES*/

    "\u30b5\u30de\u30ea\u30fc",
    /* FINISH_PAGE_TITLE */
    "\u30c6\u30b9\u30c8\u30fb\u30b1\u30fc\u30b9\u306e\u5b9a\u7fa9\u304c\u7d42\u4e86\u3057\u307e\u3057\u305f\u3002",
    /* FINISH_SUMMARY_TEXT */
    "\u300c\u7D42\u4E86\u300D\u3092\u30AF\u30EA\u30C3\u30AF\u3059\u308B\u3068\u3001\u65B0\u3057\u3044\u30C6\u30B9\u30C8\u30FB\u30B1\u30FC\u30B9\u304C\u4F5C\u6210\u3055\u308C\u3066\u958B\u304D\u307E\u3059\u3002",
    /* FINISH_SUMMARY_MINOR_TEXT */
    "\u30AF\u30E9\u30B9: ",
    /* FINISH_CLASS_PROMPT */
    "\u30B9\u30FC\u30D1\u30FC\u30AF\u30E9\u30B9: ",
    /* FINISH_BASE_CLASS_PROMPT */
    "\u9078\u629E\u6E08\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3: ",
    /* FINISH_FIXTURE_LIST_PROMPT */

    /**
     * Resource strings added for help pages in the wizard.
     */
    "f1_junitcasewwelcome_html",
    /* WELCOME_HELP_ID */
    "f1_junitcasewsubject_html ",
    /* SUBJECT_HELP_ID */
    "f1_junitcasewclass_html",
    /* CLASS_HELP_ID */
    "f1_junitcasewfixtures_html",
    /* FIXTURES_HELP_ID */
    "f1_junitcasewsummary_html",
    /* FINISH_HELP_ID */

    /**
     * Resource strings for JUnitStarter
     */
    "JUnit\u30E9\u30F3\u30CA\u30FC",
    /* JUNIT_STARTER_NAME */
    "JUnit TestCase\u3068\u3057\u3066",
    /* JUNIT_STARTER_DISPLAYABLE */
    "\u30af\u30e9\u30b9{1}\u306fpublic\u3067\u306a\u3044\u305f\u3081\u3001\u30bf\u30fc\u30b2\u30c3\u30c8{0}\u306fJUnit TestCase\u3068\u3057\u3066\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093\u3002",
    /* JUNIT_STARTER_TESTCASE_IS_NOT_PUBLIC */
    "\u30af\u30e9\u30b9{1}\u306fabstract\u3067\u3042\u308b\u305f\u3081\u3001\u30bf\u30fc\u30b2\u30c3\u30c8{0}\u306fJUnit TestCase\u3068\u3057\u3066\u8d77\u52d5\u3067\u304d\u307e\u305b\u3093\u3002",
    /* JUNIT_STARTER_TESTCASE_IS_ABSTRACT */

    "\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u5931\u6557",
    /* VCS_CHECKOUT_FAILED_TITLE */
    "\u30D0\u30FC\u30B8\u30E7\u30F3\u30FB\u30B3\u30F3\u30C8\u30ED\u30FC\u30EB\u30FB\u30B7\u30B9\u30C6\u30E0\u304B\u3089\u306E{0}\u306E\u30C1\u30A7\u30C3\u30AF\u30A2\u30A6\u30C8\u306B\u5931\u6557\u3057\u307E\u3057\u305F\u3002",
    /* VCS_CHECKOUT_FAILED */
  };
}
