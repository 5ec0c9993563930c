/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceThrowsClause): the
 * thrown types of a method (SourceTypeReferences), a live list; every method has one, empty when it
 * throws nothing. One made by the factory holds its types until the factory gives it to a method.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.type.ReferenceType;

public class SourceThrowsClause extends MethodPartList {
  private static final DataKey THROWS = new DataKey<SourceThrowsClause>() {};

  /** A clause of no method yet (stand-in internals: the factory). */
  public SourceThrowsClause(ReferenceType type) {
    super(type);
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
    super.bindTo(m);
    m.setData(THROWS, this);
  }

  NodeList partOf(CallableDeclaration m) {
    return m.getThrownExceptions();
  }

  boolean accepts(Node n) {
    return n instanceof ReferenceType;
  }
}
