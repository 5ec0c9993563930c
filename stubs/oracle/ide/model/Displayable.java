/*
 * Stand-in for the host IDE's API (oracle.ide.model.Displayable): something shown with a short
 * label and an icon, e.g. a way of running a node in a starter chooser.
 */
package oracle.ide.model;

import javax.swing.Icon;

public interface Displayable {
  String getShortLabel();

  Icon getIcon();
}
