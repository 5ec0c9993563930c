/*
 * Stand-in for the host IDE's API (oracle.ide.model.DefaultDisplayable): a Displayable with no
 * label and no icon, for subclasses to fill in.
 */
package oracle.ide.model;

import javax.swing.Icon;

public class DefaultDisplayable implements Displayable {
  public DefaultDisplayable() {
  }

  public String getShortLabel() {
    return "";
  }

  public Icon getIcon() {
    return null;
  }
}
