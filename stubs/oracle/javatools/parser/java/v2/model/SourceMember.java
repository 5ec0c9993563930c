/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceMember): a class or
 * method declared in source.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.TypeDeclaration;

public abstract class SourceMember extends SourceElement {
  protected SourceMember(Node node) {
    super(node);
  }

  public abstract String getName();

  /** For a class: itself; for a method: its return type (void for a constructor). */
  public abstract JavaType getResolvedType();

  public abstract int getModifiers();

  public abstract void setModifiers(int modifiers);

  /** The class that declares this member (for a class, the enclosing one), or null. */
  public JavaClass getOwningClass() {
    Node p = _node.getParentNode().orElse(null);
    return p instanceof TypeDeclaration ? (JavaClass)wrap(p) : null;
  }

  /** Resolves a type written in this member's file. */
  JavaType resolve(com.github.javaparser.ast.type.Type t) {
    SourceFile f = getOwningSourceFile();
    if (f != null)
      return f.resolveType(t);
    return t == null || t.isVoidType() ? OtherType.VOID : OtherType.named(t.asString());
  }
}
