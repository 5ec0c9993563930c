/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.java.JavaArb): the host's own resource bundle, reduced to the
 * entries the extension reads (the method icons). Icon entries name images that
 * are not shipped, so they resolve to the blank placeholder icon.
 */
package oracle.jdevimpl.java;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;

public final class JavaArb extends ArrayResourceBundle {
  private static final Object[] contents = new Object[69];
  private static final JavaArb _instance = new JavaArb();

  static {
    contents[62] = "images/publicmethod.png";
    contents[63] = "images/protectedmethod.png";
    contents[65] = "images/packagemethod.png";
    contents[68] = "images/abstract_ovr.png";
  }

  public static Icon getIcon(int i) {
    return _instance.getIconImpl(i);
  }

  protected Object[] getContents() {
    return contents;
  }
}
