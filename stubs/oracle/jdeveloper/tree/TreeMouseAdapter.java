/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.tree.TreeMouseAdapter): a click on a row
 * whose node is a TreeMouseClickHandler calls its handleMouseClick and repaints the tree.
 */
package oracle.jdeveloper.tree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeMouseAdapter extends MouseAdapter {
  private final JTree _tree;

  public TreeMouseAdapter(JTree tree) {
    _tree = tree;
  }

  public void mouseClicked(MouseEvent e) {
    if (!_tree.isEnabled())
      return;
    TreePath path = _tree.getPathForLocation(e.getX(), e.getY());
    if (path != null && path.getLastPathComponent() instanceof TreeMouseClickHandler) {
      ((TreeMouseClickHandler)path.getLastPathComponent()).handleMouseClick();
      _tree.repaint();
    }
  }
}
