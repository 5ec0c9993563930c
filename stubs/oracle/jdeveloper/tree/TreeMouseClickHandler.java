/* Stand-in for the host IDE's API (oracle.jdeveloper.tree.TreeMouseClickHandler): a tree node that reacts to a click on its row. */
package oracle.jdeveloper.tree;

public interface TreeMouseClickHandler {
  void handleMouseClick();
}
