/*
 * Stand-in for the host IDE's API (oracle.ide.controls.KeyNavigableTree): a JTree (whose own
 * type-ahead already moves to the row starting with the typed text).
 */
package oracle.ide.controls;

import javax.swing.JTree;

public class KeyNavigableTree extends JTree {
  public KeyNavigableTree() {
  }
}
