/*
 * Stand-in for the host IDE's API (oracle.ide.controller.Menubar): the main window's menu bar and
 * the maker of menu items bound to actions. A weight orders an item among the others.
 */
package oracle.ide.controller;

import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

public class Menubar extends JMenuBar {
  /** Client property of an item: its weight (a Float). */
  public static final String WEIGHT = "weight";

  public JMenuItem createMenuItem(IdeAction action) {
    return new JMenuItem(action);
  }

  public JMenuItem createMenuItem(IdeAction action, float weight) {
    JMenuItem item = createMenuItem(action);
    item.putClientProperty(WEIGHT, Float.valueOf(weight));
    return item;
  }
}
