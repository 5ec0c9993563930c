/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.tree.TreeSelectKeyAdapter): Space calls
 * handleMouseClick on each selected node that is a TreeMouseClickHandler and repaints the tree.
 */
package oracle.jdeveloper.tree;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

public class TreeSelectKeyAdapter extends KeyAdapter {
  private final JTree _tree;

  public TreeSelectKeyAdapter(JTree tree) {
    _tree = tree;
  }

  public void keyPressed(KeyEvent e) {
    if (e.getKeyCode() != KeyEvent.VK_SPACE)
      return;
    TreePath[] paths = _tree.getSelectionPaths();
    for (int i = 0; paths != null && i < paths.length; i++)
      if (paths[i].getLastPathComponent() instanceof TreeMouseClickHandler)
        ((TreeMouseClickHandler)paths[i].getLastPathComponent()).handleMouseClick();
    _tree.repaint();
  }
}
