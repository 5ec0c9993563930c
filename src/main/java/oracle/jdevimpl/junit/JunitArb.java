package oracle.jdevimpl.junit;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Resource bundle for the JUnit licence dialog. Each int constant below is an index into contents;
 * append new ones only, so existing indexes keep their entries.
 */
public final class JunitArb extends ArrayResourceBundle {

  // Contents definition. WARNING: APPEND ONLY AND DON'T DELETE THIS COMMENT!
  public static final int JUNIT_LICENCE_AGREEMENT = 0;
  public static final int JUNIT_I_AGREE_BUTTON = 1;
  public static final int JUNIT_CANCEL_BUTTON = 2;
  public static final int JUNIT_INTRO_TEXT = 3;

  // statics
  /**
   * Internal cache of ResourceBundle instance.
   */

  private static final ArrayResourceBundle resources;

  /**
   * Static initializer for package localized data.
   * WARNING: DO NOT REMOVE THIS CODE.
   */
  static {
    // The bundle is looked up by this class's name and class loader. junitArbClass has no
    // initializer of its own, so the value cached here is not reset later in class initialization.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(
        (JunitArb.junitArbClass != null ? JunitArb.junitArbClass :
                               (junitArbClass = classForName("oracle.jdevimpl.junit.JunitArb"))).getName(), (JunitArb.junitArbClass != null ? JunitArb.junitArbClass :
   (junitArbClass = classForName("oracle.jdevimpl.junit.JunitArb"))).getClassLoader());
  }

  // Array of all content strings. (this database is extendable))
  private static final Object[] contents = {
      "JUnit License Agreement",
      "I Agree",
      "Cancel",
      "JUnit features require that you accept the following license agreement:",
  };
  
   /** 
   *  Returns an  instance of the this Class.  
   *  WARNING: DO NOT REMOVE THIS CODE.
   */
    public static final ArrayResourceBundle getInstance() {
        return resources;
    }
    
  
  /**
   * Get string from the bundle.
   * WARNING: DO NOT REMOVE THIS CODE.
   * @param key int - Bundle message key
   * @return java.lang.String with the retrieved value
   */
  public static String getString(final int key) {
    // key is one of the index constants above.
    return resources.getStringImpl(key);
  }
    
  public static char getChar(final int key) {
    return resources.getCharImpl(key);
  }
      
  public static Integer getInteger(final int key) {
    return resources.getIntegerImpl(key);
  }

  /**
   * Entries must stay in the same order as the index constants. For example, index 2
   * (JUNIT_CANCEL_BUTTON) is "Cancel".
   */
  protected Object[] getContents() {
    return contents;
  }

  // Variable to hold the cached Class instance.
  private static Class junitArbClass;

  /**
   * Returns the Class instance for a given class name if it exists.
   */
  static Class classForName(final String className) {
    try {
      final Class clazz = Class.forName(className);
      return clazz;
    }
    catch (ClassNotFoundException exc) {
        // The exception is rethrown as an Error, so a missing class makes the static initializer
        // fail.
        throw new NoClassDefFoundError(exc.getMessage());
    }
  }
  
}
