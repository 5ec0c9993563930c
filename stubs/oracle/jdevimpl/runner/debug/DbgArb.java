/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.runner.debug.DbgArb): the host's own resource bundle, reduced to the
 * entries the extension reads (the Debug icon). Icon entries name images that
 * are not shipped, so they resolve to the blank placeholder icon.
 */
package oracle.jdevimpl.runner.debug;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;

public final class DbgArb extends ArrayResourceBundle {
  private static final Object[] contents = new Object[192];
  private static final DbgArb _instance = new DbgArb();

  static {
    contents[191] = "images/debug.png";
  }

  public static ArrayResourceBundle getInstance() {
    return _instance;
  }

  public static Icon getIcon(int i) {
    return _instance.getIconImpl(i);
  }

  protected Object[] getContents() {
    return contents;
  }
}
