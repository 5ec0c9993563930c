/*
 * Supplies a second set of entries for the same twenty test fixture keys, with the text written as
 * Unicode escapes and the image paths and help ID copied unchanged. Its static initializer
 * resolves TestFixtureArb, not this class, and loads the bundle under that name with that class's
 * loader, so the static getters here forward keys to the same named bundle that TestFixtureArb
 * uses. This class's own array reaches callers only when an instance of it is asked for
 * getContents. The key constants repeat those of TestFixtureArb value for value, so both arrays
 * must keep the same order.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.awt.Image;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * The following string identifiers are indexes into the contents of the
 * bundle.  The strings making up the contents of the bundle are stored in
 * the same order as their corresponding identifiers.
 */
public final class TestFixtureArb_ja
 extends ArrayResourceBundle 
{
  /**
   * Loaded under the name TestFixtureArb, not TestFixtureArb_ja, so the static accessors here read
   * the same named bundle as TestFixtureArb's do.
   */
  private static final ArrayResourceBundle resources;
  /**
   * Values equal TestFixtureArb's constants one for one, so key 9 selects the class name label
   * slot in either array.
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
  public static final int MSG_INVALID_CLASSNAME = 14;
  public static final int MSG_INVALID_PACKAGE_NAME = 15;
  public static final int MSG_INVALID_NAME = 16;
  public static final int MSG_DUPLICATE_FILE_NAME_TITLE = 17;
  public static final int MSG_DUPLICATE_FILE_NAME = 18;
  /**
   * Slot 19 is the last of 20 here, matching the length of TestFixtureArb's array.
   */
  public static final int CLASS_INFO_HELP_ID = 19;
  private static final Object[] contents;
  /**
   * Distinct from TestFixtureArb's field of the same name, although it ends up holding the Class
   * of TestFixtureArb.
   */
  private static Class testFixtureArbClass;
  
  static
  {
    Class bundleClass = testFixtureArbClass;
    if (bundleClass == null)
    {
      // Resolves TestFixtureArb by its literal name, so renaming that class makes initialization
      // of this class fail with NoClassDefFoundError.
      bundleClass = classForName(
        "oracle.jdevimpl.wizard.junit.resource.TestFixtureArb");
      testFixtureArbClass = bundleClass;
    }
    String name = bundleClass.getName();
    Class loaderClass = testFixtureArbClass;
    if (loaderClass == null)
    {
      loaderClass = classForName(
        "oracle.jdevimpl.wizard.junit.resource.TestFixtureArb");
      testFixtureArbClass = loaderClass;
    }
    // The loader also comes from TestFixtureArb, so both the name and the loader match what
    // TestFixtureArb itself passes.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(name, 
      loaderClass.getClassLoader());

    // Labels here put the accelerator as a bracketed & letter after the escaped text, such as (&P)
    // in slot 8, using the same letters P, C, X, W and R as the base labels in slots 8 to 12;
    // slots 3, 4 and 19 are copied unchanged.
    contents = new Object[]
    { 
      // GALLERY_ITEM_NAME
      "\u30ab\u30b9\u30bf\u30E0\u30FB\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3", 
      // GALLERY_ITEM_DESC
      "\u300C\u30AB\u30B9\u30BF\u30E0\u30FB\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u306E\u4F5C\u6210\u300D\u30C0\u30A4\u30A2\u30ED\u30B0\u3092\u958B\u304D\u3001JUnit TestCase\u30AF\u30E9\u30B9\u3067\u4F7F\u7528\u3059\u308B\u305F\u3081\u306E\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u30FB\u30AF\u30E9\u30B9\u3092\u4F5C\u6210\u3067\u304D\u307E\u3059\u3002\n\n\u3053\u306E\u30AA\u30D7\u30B7\u30E7\u30F3\u3092\u6709\u52B9\u306B\u3059\u308B\u306B\u306F\u3001\u30CA\u30D3\u30B2\u30FC\u30BF\u3067\u30D7\u30ED\u30B8\u30A7\u30AF\u30C8\u307E\u305F\u306F\u30D5\u30A1\u30A4\u30EB\u3092\u9078\u629E\u3059\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002", 
      // WIZARD_TITLE
      "\u30AB\u30B9\u30BF\u30E0\u30FB\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u306E\u4F5C\u6210", 
      // TESTFIXTURE_WIZARD_IMAGE
      "images/wizard.gif", 
      // WIZARD_ICON_IMAGE
      "images/testfixture_icon.png", 
      // WIZARD_HEADER
      "\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3", 
      // WIZARD_HELP_TEXT
      "\u65B0\u898F\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u306E\u5B9A\u7FA9\u3092\u5165\u529B\u3057\u307E\u3059\u3002", 
      // CLASS_INFO_TITLE
      "\u30AF\u30E9\u30B9", 
      // CLASS_INFO_PACKAGE_NAME
      "\u30D1\u30C3\u30B1\u30FC\u30B8\u540D(&P): ", 
      // CLASS_INFO_CLASS_NAME
      "\u30AF\u30E9\u30B9\u540D(&C): ", 
      // CLASS_INFO_BASE_CLASS
      "\u62E1\u5F35(&X): ", 
      // CLASS_INFO_BROWSE_PACKAGES
      "\u53C2\u7167(&W)...", 
      // CLASS_INFO_BROWSE_CLASSES
      "\u53C2\u7167(&R)...", 
      // CLASS_INFO_INTRO_TEST
      "\u65B0\u898FJUnit\u30C6\u30B9\u30C8\u30FB\u30D5\u30A3\u30AF\u30B9\u30C1\u30E3\u306E\u30AF\u30E9\u30B9\u60C5\u5831\u3092\u5165\u529B\u3057\u3066\u304F\u3060\u3055\u3044\u3002", 
      // MSG_INVALID_CLASSNAME
      "\"{0}\"\u306F\u6709\u52B9\u306A\u30AF\u30E9\u30B9\u540D\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002\u30AF\u30E9\u30B9\u540D\u306F\u6709\u52B9\u306AJava\u8B58\u5225\u5B50\u3067\u3042\u308B\u5FC5\u8981\u304C\u3042\u308A\u307E\u3059\u3002", 
      // MSG_INVALID_PACKAGE_NAME
      "\"{0}\"\u306F\u6709\u52B9\u306A\u30D1\u30C3\u30B1\u30FC\u30B8\u540D\u3067\u306F\u3042\u308A\u307E\u305B\u3093\u3002 ", 
      // MSG_INVALID_NAME
      "\u7121\u52B9\u306A\u540D\u524D", 
      // MSG_DUPLICATE_FILE_NAME_TITLE
      "\u91CD\u8907\u3057\u305F\u30D5\u30A1\u30A4\u30EB\u540D", 
      // MSG_DUPLICATE_FILE_NAME
      "\"{0}\"\u3068\u3044\u3046\u30D5\u30A1\u30A4\u30EB\u306F\u3059\u3067\u306B\u5B58\u5728\u3057\u307E\u3059\u3002\u7F6E\u304D\u63DB\u3048\u307E\u3059\u304B\u3002", 
      // CLASS_INFO_HELP_ID
      "f1_junitcustomfixture_html", 
    };
  }

  public TestFixtureArb_ja()
  {
    // Runs the ArrayResourceBundle no-argument constructor, which TestFixtureArb's empty
    // constructor reaches implicitly.
    super();
  }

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
    return resources.getCharImpl( key );
  }

  public static Integer getInteger( int key )
  {
    return resources.getIntegerImpl(key);
  }

  /**
   * Returns this class's own array directly; it is the only member that exposes these escaped
   * entries.
   */
  protected Object[] getContents()
  {
    return contents;
  }

  /**
   * Forwards to the bundle loaded under TestFixtureArb's name, so the pattern filled in is the one
   * that bundle holds for the key.
   */
  public static String format(int key, Object[] arguments )
  {
    return resources.formatImpl(key, arguments);
  }
  
  public static String format(int key, Object arg0)
  {
    return resources.formatImpl(key, arg0);
  }

  public static String format(int key, Object arg0, Object arg1)
  {
    return resources.formatImpl(key, arg0, arg1);
  }

  public static String format(int key, Object arg0, Object arg1, Object arg2)
  {
    return resources.formatImpl(key, arg0, arg1, arg2);
  }

  public static Icon getIcon(int key)
  {
    return resources.getIconImpl(key);
  }
  
  public static Image getImage(int key)
  {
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
      // Thrown as an Error so the static initializer needs no try block; only the message of the
      // original exception is kept.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
