/*
 * Supplies the Japanese strings for the same four keys as Extension; by ResourceBundle naming, the
 * _ja suffix makes this the bundle chosen for Japanese locales, with Extension as its parent.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.util.ListResourceBundle;

/**
 * Japanese resource bundle for the JUnit integration extension.
 *
 */
public class Extension_ja extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Key strings must match those in Extension exactly, or lookups fall back to the English text.
   */
  static final Object[][] contents = {
    { Extension_ja.EXTENSION_DESCRIPTION, "JUnitに対して統合サポートを提供します" }
  , { Extension_ja.EXTENSION_NAME,        "JUnit統合" }
  , { Extension_ja.EXTENSION_NAME_J2EE,   "JDBCのためのJUnit統合" }
  , { Extension_ja.EXTENSION_OWNER,       "Oracle" }
  };

  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";
  public static final String EXTENSION_NAME        = "EXTENSION_NAME";
  public static final String EXTENSION_NAME_J2EE   = "EXTENSION_NAME_J2EE";
  public static final String EXTENSION_OWNER       = "EXTENSION_OWNER";
}
