/*
 * Holds the JDBC fixture wizard's strings, image paths and help topic IDs as an
 * ArrayResourceBundle looked up by int index. The static block loads the bundle instance through
 * BundleLoader using this class's name and class loader, then fills contents. The static
 * accessors, getInstance excepted, delegate to that loaded instance. Each constant is the position
 * of its entry in contents, so adding, removing or reordering an entry means shifting the
 * constants to match.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class JdbcFixtureArb extends ArrayResourceBundle
{
  /**
   * Set once in the static block to the instance BundleLoader returns; getInstance returns it and
   * the other static methods delegate to it.
   */
  private static final ArrayResourceBundle resources;
  public static final int GALLERY_ITEM_NAME = 0;
  public static final int GALLERY_ITEM_DESC = 1;
  public static final int FIXTURE_WIZARD_TITLE = 2;
  public static final int FIXTURE_WIZARD_IMAGE = 3;
  public static final int FIXTURE_WIZARD_ICON_IMAGE = 4;
  public static final int FIXTURE_MSG_INVALID_CLASSNAME = 5;
  public static final int FIXTURE_MSG_INVALID_PACKAGE_NAME = 6;
  public static final int FIXTURE_MSG_INVALID_NAME = 7;
  public static final int FIXTURE_MSG_DUPLICATE_FILE_NAME_TITLE = 8;
  public static final int FIXTURE_MSG_DUPLICATE_FILE_NAME = 9;
  public static final int FIXTURE_CONNECTION_ERROR_MSG_TITLE = 10;
  public static final int FIXTURE_CLASS_INFO_TITLE = 11;
  public static final int FIXTURE_CLASS_INFO_PACKAGE_NAME = 12;
  public static final int FIXTURE_CLASS_INFO_CLASS_NAME = 13;
  public static final int FIXTURE_CLASS_INFO_BASE_CLASS = 14;
  public static final int FIXTURE_CLASS_INFO_BROWSE_PACKAGES = 15;
  public static final int FIXTURE_CLASS_INFO_BROWSE_CLASSES = 16;
  public static final int FIXTURE_CLASS_INFO_INTRO_TEST = 17;
  public static final int FIXTURE_MSG_SEL_CONNECTION = 18;
  public static final int FIXTURE_WELCOME_TEXT = 19;
  public static final int FIXTURE_WELCOME_DESCRIPTION = 20;
  public static final int FINISH_PAGE_TITLE = 21;
  public static final int WELCOME_HELP_ID = 22;
  public static final int CONNECTION_HELP_ID = 23;
  public static final int CLASS_HELP_ID = 24;
  public static final int FINISH_HELP_ID = 25;
  public static final int FINISH_TITLE = 26;
  public static final int FINISH_CLASS_PROMPT = 27;
  public static final int FINISH_BASE_CLASS_PROMPT = 28;
  public static final int FINISH_CONNECTION_NAME_PROMPT = 29;
  /**
   * Thirty entries, indices 0 to 29, one for each constant above; getContents returns this array
   * for index lookup.
   */
  private static final Object[] contents;

  public static final ArrayResourceBundle getInstance()
  {
    return resources;
  }

  public static String getString(int key)
  {
    return resources.getStringImpl(key);
  }

  public static char getChar(int key)
  {
    return resources.getCharImpl(key);
  }

  public static Integer getInteger(int key)
  {
    return resources.getIntegerImpl(key);
  }

  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * The format overloads pass an index and arguments to formatImpl; entries 5, 6 and 9 are the
   * ones carrying a {0} placeholder, as in format(FIXTURE_MSG_INVALID_CLASSNAME, name).
   */
  public static String format(int index, Object[] params)
  {
    return resources.formatImpl(index, params);
  }

  public static String format(int index, Object param1)
  {
    return resources.formatImpl(index, param1);
  }

  public static String format(int index, Object param1, Object param2)
  {
    return resources.formatImpl(index,param1,param2);
  }

  public static String format(int index, Object param1, Object param2, Object param3)
  {
    return resources.formatImpl(index,param1,param2,param3);
  }

  /**
   * getIcon and getImage are meant for entries 3 and 4, which hold relative image paths rather
   * than text.
   */
  public static Icon getIcon(int key)
  {
    return resources.getIconImpl(key);
  }

  public static Image getImage(int key)
  {
    return resources.getImageImpl(key);
  }

  static
  {
    Class bundleClass = JdbcFixtureArb.class;
    String name = bundleClass.getName();
    Class loaderClass = JdbcFixtureArb.class;
    resources = (ArrayResourceBundle)
      BundleLoader.getBundle(name, loaderClass.getClassLoader());
    // Entries 22 to 25 are help topic IDs, not display text. Entries 15 and 16 differ only in
    // where the & sits, which gives distinct labels for the package and class browse buttons.
    contents = new Object[]
    {
      "JDBC Test Fixture"
    ,   "Opens the Create JDBC Test Fixture dialog, which helps "
      + "you to create a test fixture that is preconfigured to "
      + "provide JDBC connectivity for JUnit test cases.\n\n"
      + "To enable this option, you must select a project or file "
      + "in the Navigator."
    ,
      "Create JDBC Test Fixture"
    , "images/wizard.gif"
    , "images/testfixture_jdbc_icon.gif"
    ,
      "\"{0}\" is not a valid class name. The class "
      + "name must be a valid Java identifier. "
    ,
      "\"{0}\" is not a valid package name. "
    ,
      "Invalid Name"
    ,
      "Duplicate File Name"
    ,
      "A file named \"{0}\" already exists. Do you want to "
      + "replace it?"
    ,
      "Connection Error"
    ,
      "Class"
    ,
      "&Package Name: "
    ,
      "&Class Name: "
    ,
      "E&xtends: "
    ,
      "Bro&wse..."
    ,
      "B&rowse..."
    ,
      "Provide class information for your new JUnit test fixture."
    ,
      "Select a connection"
    ,
      "Welcome to the Create JDBC Test Fixture Wizard"
    ,
      "\n\nThis wizard helps you create a JDBC test fixture that "
      + "can be used to provide JDBC connectivity to your JUnit "
      + "test cases.\n\n"
      + "Click Next to continue."
    , "Summary"
    , "f1_junitjdbcfixwwelcome_html"
    , "f1_junitjdbcfixwconnection_html"
    , "f1_junitjdbcfixwclass_html"
    , "f1_junitjdbcfixwsummary_html"
    ,
      "You have completed the JDBC test fixture wizard."
    ,
      "Class: "
    ,
      "Superclass: "
    ,
      "Connection Name: "
    };
  }
}
