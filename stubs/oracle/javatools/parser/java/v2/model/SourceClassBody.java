/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceClassBody): the
 * members of a class, as a live list (getChildren()); a method, field or class added to it goes in
 * at that place. A body made by the factory holds its members until it is added to a class.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;

public class SourceClassBody extends SourceElement {
  private static final DataKey BODY = new DataKey<SourceClassBody>() {};

  private TypeDeclaration _type;
  private final NodeList _detached = new NodeList();

  /** A body of no class yet (stand-in internals: the factory). */
  public SourceClassBody() {
    super(null);
  }

  static SourceClassBody of(TypeDeclaration t) {
    if (!t.containsData(BODY)) {
      SourceClassBody b = new SourceClassBody();
      b._type = t;
      t.setData(BODY, b);
    }
    return (SourceClassBody)t.getData(BODY);
  }

  private NodeList members() {
    return _type != null ? _type.getMembers() : _detached;
  }

  public Node getNode() {
    return _type;
  }

  public SourceFile getOwningSourceFile() {
    return _type == null ? null : fileOf(_type);
  }

  public SourceElement getParent() {
    return wrap(_type);
  }

  /** The members (SourceMethod, SourceFieldDeclaration, SourceClass...) in order. */
  public List getChildren() {
    return new NodeListView(this, () -> members());
  }

  protected void attach(SourceElement child, int index) {
    Node n = child.getNode();
    if (!(n instanceof BodyDeclaration))
      throw new IllegalArgumentException("not a member: " + child);
    if (n instanceof ConstructorDeclaration && _type != null)
      ((ConstructorDeclaration)n).setName(_type.getNameAsString());
    insert(members(), index, n);
  }

  /** Adding a factory-made body to a class moves its members there. */
  void moveInto(TypeDeclaration t) {
    if (_type != null)
      return;
    SourceClassBody target = of(t);
    while (_detached.size() > 0) {
      Node n = _detached.get(0);
      _detached.remove(0);
      target.attach(wrap(n), -1);
    }
    _type = t;
  }

  public int getStartOffset() {
    return _type == null ? -1 : wrap(_type).getStartOffset();
  }

  public int getEndOffset() {
    return _type == null ? -1 : wrap(_type).getEndOffset();
  }

  public String getText() {
    return _type == null ? "" : wrap(_type).getText();
  }
}
