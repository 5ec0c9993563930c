/*
 * Stand-in for the host IDE's API (oracle.ide.resource.IdeArb): the host's own resource bundle, reduced to the
 * entries the extension reads (the Cancel label and icon). Icon entries name images that
 * are not shipped, so they resolve to the blank placeholder icon.
 */
package oracle.ide.resource;

import oracle.ide.util.ArrayResourceBundle;

public final class IdeArb extends ArrayResourceBundle {
  private static final Object[] contents = new Object[151];
  private static final IdeArb _instance = new IdeArb();

  static {
    contents[148] = "Cancel";
    contents[150] = "images/cancel.png";
  }

  public static ArrayResourceBundle getInstance() {
    return _instance;
  }

  public static String getString(int i) {
    return _instance.getStringImpl(i);
  }

  protected Object[] getContents() {
    return contents;
  }
}
