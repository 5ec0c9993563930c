/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceThrowsClause): the
 * thrown types of a method, a live list; every method has one, empty when it throws nothing. One
 * made by the factory holds its types until the factory gives it to a method.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.type.ReferenceType;

public class SourceThrowsClause extends SourceElement {
  private static final DataKey THROWS = new DataKey<SourceThrowsClause>() {};

  private CallableDeclaration _method;
  private final NodeList _detached = new NodeList();

  /** A clause of no method yet (stand-in internals: the factory). */
  public SourceThrowsClause(ReferenceType type) {
    super(null);
    if (type != null)
      _detached.add(type);
  }

  static SourceThrowsClause of(CallableDeclaration m) {
    if (!m.containsData(THROWS)) {
      SourceThrowsClause t = new SourceThrowsClause(null);
      t._method = m;
      m.setData(THROWS, t);
    }
    return (SourceThrowsClause)m.getData(THROWS);
  }

  /** Gives this clause's types to a method being built, and makes it that method's clause. */
  public void bindTo(CallableDeclaration m) {
    while (_detached.size() > 0) {
      Node n = _detached.get(0);
      _detached.remove(0);
      m.getThrownExceptions().add(n);
    }
    _method = m;
    m.setData(THROWS, this);
  }

  private NodeList types() {
    return _method != null ? _method.getThrownExceptions() : _detached;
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

  /** The thrown types (SourceTypeReference). */
  public List getChildren() {
    return new NodeListView(this, () -> types());
  }

  protected void attach(SourceElement child, int index) {
    if (!(child.getNode() instanceof ReferenceType))
      throw new IllegalArgumentException("not a thrown type: " + child);
    insert(types(), index, child.getNode());
  }

  public int getStartOffset() {
    return -1;
  }

  public int getEndOffset() {
    return -1;
  }
}
