/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.runner.run.RunArb): the host's own resource bundle, reduced to the
 * entries the extension reads (the Run icon). Icon entries name images that
 * are not shipped, so they resolve to the blank placeholder icon.
 */
package oracle.jdevimpl.runner.run;

import javax.swing.Icon;

import oracle.ide.util.ArrayResourceBundle;

public final class RunArb extends ArrayResourceBundle {
  private static final Object[] contents = new Object[11];
  private static final RunArb _instance = new RunArb();

  static {
    contents[10] = "images/run.png";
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
