/*
 * Stand-in for the host IDE's API (oracle.ide.util.ArrayResourceBundle). Placeholder: the
 * resources helper replaces this file.
 */
package oracle.ide.util;

public abstract class ArrayResourceBundle extends java.util.ResourceBundle {
  protected abstract Object[] getContents();

  public javax.swing.Icon getIconImpl(int i) {
    return null;
  }

  protected Object handleGetObject(String key) {
    return null;
  }

  public java.util.Enumeration<String> getKeys() {
    return java.util.Collections.emptyEnumeration();
  }
}
