package oracle.jdevimpl.junit;

import oracle.ide.util.ArrayResourceBundle;
import oracle.javatools.util.BundleLoader;

/**
 * Japanese variant of JunitArb. The index constants must match the base class so that the same key
 * finds the matching entry.
 */
public final class JunitArb_ja extends ArrayResourceBundle {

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
    // This resolves and caches JunitArb, not JunitArb_ja, so the bundle is requested under the
    // base class name and class loader. The cached value is not reset later, since junitArbClass
    // has no initializer.
    resources = (ArrayResourceBundle)BundleLoader.getBundle(
        (JunitArb_ja.junitArbClass != null ? JunitArb_ja.junitArbClass :
                               (junitArbClass = classForName("oracle.jdevimpl.junit.JunitArb"))).getName(), (JunitArb_ja.junitArbClass != null ? JunitArb_ja.junitArbClass :
   (junitArbClass = classForName("oracle.jdevimpl.junit.JunitArb"))).getClassLoader());
  }

  // Array of all content strings. (this database is extendable))
  private static final Object[] contents = {
      "JUnit\u30e9\u30a4\u30bb\u30f3\u30b9\u5951\u7d04",
      "\u540c\u610f\u3059\u308b",
      "\u53d6\u6d88",
      "JUnit\u6a5f\u80fd\u3092\u4f7f\u7528\u3059\u308b\u306b\u306f\u6b21\u306e\u30e9\u30a4\u30bb\u30f3\u30b9\u5951\u7d04\u306e\u53d7\u8afe\u304c\u5fc5\u8981\u3067\u3059:",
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
   * The escaped strings follow the same index order as the constants; new entries go at the end
   * only.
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
        // The exception is rethrown as an Error, so a missing class makes class initialization
        // fail.
        throw new NoClassDefFoundError(exc.getMessage());
    }
  }
  
}
