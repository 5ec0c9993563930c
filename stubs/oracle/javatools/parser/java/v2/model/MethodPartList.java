/*
 * Stand-in internals for the host IDE's Java source model: a live list of one part of a method
 * (its parameters or its thrown types). One made by the factory holds its nodes until the factory
 * gives it to a method.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;

abstract class MethodPartList extends SourceElement {
  CallableDeclaration _method;
  private final NodeList _detached = new NodeList();

  MethodPartList(Node first) {
    super(null);
    if (first != null)
      _detached.add(first);
  }

  /** The method's list this part stands for. */
  abstract NodeList partOf(CallableDeclaration m);

  /** Whether a node may go into this list. */
  abstract boolean accepts(Node n);

  /** Gives the held nodes to a method being built. */
  public void bindTo(CallableDeclaration m) {
    while (_detached.size() > 0) {
      Node n = _detached.get(0);
      _detached.remove(0);
      partOf(m).add(n);
    }
    _method = m;
  }

  private NodeList nodes() {
    return _method != null ? partOf(_method) : _detached;
  }

  public Node getNode() {
    return _method;
  }

  public SourceFile getOwningSourceFile() {
    return _method == null ? null : fileOf(_method);
  }

  public SourceElement getParent() {
    return wrap(_method);
  }

  public List getChildren() {
    return new NodeListView(this, () -> nodes());
  }

  protected void attach(SourceElement child, int index) {
    if (!accepts(child.getNode()))
      throw new IllegalArgumentException("does not belong in " + getClass().getSimpleName() + ": " + child);
    insert(nodes(), index, child.getNode());
  }

  public int getStartOffset() {
    return -1;
  }

  public int getEndOffset() {
    return -1;
  }
}
