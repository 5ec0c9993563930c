/*
 * Stand-in for the host IDE's API (oracle.ide.editor.Editor): a view that shows one file (node).
 */
package oracle.ide.editor;

import oracle.ide.Context;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.view.View;

public class Editor extends View {
  private Node _node;

  public Node getNode() {
    return _node;
  }

  /** Shows the node's file. */
  public void open(Node node) {
    _node = node;
  }

  /** A new context with this editor, its node as node, element and selection, and the project. */
  public Context getContext() {
    Context c = super.getContext();
    c.setNode(_node);
    c.setElement(_node);
    c.setSelection(_node == null ? new Element[0] : new Element[] { _node });
    return c;
  }
}
