/*
 * Stand-in for the host IDE's API (oracle.ide.resource.LogArb): the host's own resource bundle, reduced to the
 * entries the extension reads (the Close label, mnemonic and icon). Icon entries name images that
 * are not shipped, so they resolve to the blank placeholder icon.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class LogArb extends ArrayResourceBundle {
  private static final Object[] contents = new Object[7];
  private static final LogArb _instance = new LogArb();

  static {
    contents[4] = "Close";
    contents[5] = "C";
    contents[6] = "images/close.png";
  }

  public static ArrayResourceBundle getInstance() {
    return _instance;
  }

  public static String getString(int i) {
    return _instance.getStringImpl(i);
  }

  public static Integer getInteger(int i) {
    return _instance.getIntegerImpl(i);
  }

  protected Object[] getContents() {
    return contents;
  }
}
