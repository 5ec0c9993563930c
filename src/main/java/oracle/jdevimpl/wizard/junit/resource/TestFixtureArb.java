/*
 * Keeps the text, image paths and help ID for the custom test fixture dialog in one array, and
 * names each slot with an int constant equal to its position. The static initializer resolves this
 * class, asks BundleLoader for the bundle registered under the class name with this class's
 * loader, stores it in resources, and only then builds contents. Every static getter and format
 * overload forwards its key to that loaded bundle, while getContents hands the raw array to a
 * bundle instance. For example, CLASS_INFO_TITLE is 7, which names the eighth entry, "Class".
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

public final class TestFixtureArb
  extends ArrayResourceBundle
{
  /**
   * Resolved once during class initialization; the static accessors read from it, never from a
   * fresh instance.
   */
  private static final ArrayResourceBundle resources;
  /**
   * Each key is the zero-based slot of its entry in contents, so 0 names "Custom Test Fixture";
   * inserting an entry means renumbering every later constant.
   */
  public static final int GALLERY_ITEM_NAME = 0;
  public static final int GALLERY_ITEM_DESC = 1;
  public static final int WIZARD_TITLE = 2;
  public static final int TESTFIXTURE_WIZARD_IMAGE = 3;
  public static final int WIZARD_ICON_IMAGE = 4;
  public static final int WIZARD_HEADER = 5;
  public static final int WIZARD_HELP_TEXT = 6;
  public static final int CLASS_INFO_TITLE = 7;
  public static final int CLASS_INFO_PACKAGE_NAME = 8;
  public static final int CLASS_INFO_CLASS_NAME = 9;
  public static final int CLASS_INFO_BASE_CLASS = 10;
  public static final int CLASS_INFO_BROWSE_PACKAGES = 11;
  public static final int CLASS_INFO_BROWSE_CLASSES = 12;
  public static final int CLASS_INFO_INTRO_TEST = 13;
  /**
   * Keys 14, 15 and 18 hold text with a {0} slot, filled through a format overload with one
   * argument.
   */
  public static final int MSG_INVALID_CLASSNAME = 14;
  public static final int MSG_INVALID_PACKAGE_NAME = 15;
  public static final int MSG_INVALID_NAME = 16;
  public static final int MSG_DUPLICATE_FILE_NAME_TITLE = 17;
  public static final int MSG_DUPLICATE_FILE_NAME = 18;
  /**
   * A help ID rather than display text, and the last slot, so contents holds exactly 20 entries
   * for keys 0 to 19.
   */
  public static final int CLASS_INFO_HELP_ID = 19;
  private static final Object[] contents;
  /**
   * Caches this class's Class object; the first lookup in the static initializer fills it.
   */
  private static Class testFixtureArbClass;

  static
  {
    Class bundleClass = testFixtureArbClass;
    if (bundleClass == null)
    {
      // The field is still null on first entry, so this branch runs and stores the result; the
      // second check below then finds it set.
      bundleClass = classForName("oracle.jdevimpl.wizard.junit.resource.TestFixtureArb");
      testFixtureArbClass = bundleClass;
    }
    String name = bundleClass.getName();
    Class loaderClass = testFixtureArbClass;
    if (loaderClass == null)
    {
      loaderClass = classForName("oracle.jdevimpl.wizard.junit.resource.TestFixtureArb");
      testFixtureArbClass = loaderClass;
    }
    resources = (ArrayResourceBundle)BundleLoader.getBundle(name, loaderClass.getClassLoader());

    // The trailing comma after the last entry adds no element; slots 3 and 4 are relative image
    // paths rather than text.
    contents =
      new Object[] 
       { 
         /* GALLERY_ITEM_NAME */ "Custom Test Fixture", 
         /* GALLERY_ITEM_DESC */ "Opens the Create Custom Test Fixture dialog, which helps you to create a test fixture class for use in a JUnit TestCase class.\n\nTo enable this option, you must select a project or file in the Navigator.", 
         /* WIZARD_TITLE */ "Create Custom Test Fixture", 
         /* TESTFIXTURE_WIZARD_IMAGE */ "images/wizard.gif", 
         /* WIZARD_ICON_IMAGE */ "images/testfixture_icon.png", 
         /* WIZARD_HEADER */ "Test Fixture", 
         /* WIZARD_HELP_TEXT */ "Enter the definition of your new test fixture.", 
         /* CLASS_INFO_TITLE */ "Class", 
         /* CLASS_INFO_PACKAGE_NAME */ "&Package Name: ", 
         /* CLASS_INFO_CLASS_NAME */ "&Class Name: ", 
         /* CLASS_INFO_BASE_CLASS */ "E&xtends: ", 
         /* CLASS_INFO_BROWSE_PACKAGES */ "Bro&wse...", 
         /* CLASS_INFO_BROWSE_CLASSES */ "B&rowse...", 
         /* CLASS_INFO_INTRO_TEST */ "Provide class information for your new JUnit test fixture.", 
         /* MSG_INVALID_CLASSNAME */ "\"{0}\" is not a valid class name. The class name must be a valid Java identifier.", 
         /* MSG_INVALID_PACKAGE_NAME */ "\"{0}\" is not a valid package name. ", 
         /* MSG_INVALID_NAME */ "Invalid Name", 
         /* MSG_DUPLICATE_FILE_NAME_TITLE */ "Duplicate File Name", 
         /* MSG_DUPLICATE_FILE_NAME */ "A file named \"{0}\" already exists. Do you want to replace it?", 
         /* CLASS_INFO_HELP_ID */ "f1_junitcustomfixture_html", 
       };
  }

  public TestFixtureArb()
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
   * Returns the static array itself, not a copy, so every instance shares the same 20 entries.
   */
  protected Object[] getContents() {
    return contents;
  }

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
   * Keys 3 and 4 are the entries that hold image paths.
   */
  public static Image getImage(int key) {
    return resources.getImageImpl(key);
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
      // An Error needs no throws clause, so the static initializer can call this without a try
      // block; only the message is carried over, not the ClassNotFoundException itself.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
