/*
 * Supplies the English display strings for the JUnit integration extension as a
 * ListResourceBundle, pairing each key constant with its text through getContents.
 */
package oracle.jdevimpl.wizard.junit.resource;

import java.util.ListResourceBundle;

/**
 * Resource bundle for the JUnit integration extension.
 *
 */
public class Extension extends ListResourceBundle
{
  public Object[][] getContents()
  {
    return contents;
  }

  /**
   * Each key's value equals its constant name, and Extension_ja uses the same key strings, so a
   * lookup resolves in either locale.
   */
  static final Object[][] contents = {
    { Extension.EXTENSION_DESCRIPTION, "Provides integrated support for JUnit" }
  , { Extension.EXTENSION_NAME,        "JUnit Integration" }
  , { Extension.EXTENSION_NAME_J2EE,   "JUnit Integration for JDBC" }
  , { Extension.EXTENSION_OWNER,       "Oracle" }
  };

  public static final String EXTENSION_DESCRIPTION = "EXTENSION_DESCRIPTION";
  public static final String EXTENSION_NAME        = "EXTENSION_NAME";
  public static final String EXTENSION_NAME_J2EE   = "EXTENSION_NAME_J2EE";
  public static final String EXTENSION_OWNER       = "EXTENSION_OWNER";
}
