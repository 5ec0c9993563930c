/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceMethod): a method
 * or constructor declared in source. It is its own JavaMethod.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.stmt.BlockStmt;

public class SourceMethod extends SourceMember implements JavaMethod {
  public SourceMethod(CallableDeclaration node) {
    super(node);
  }

  private CallableDeclaration decl() {
    return (CallableDeclaration)_node;
  }

  public String getName() {
    return decl().getNameAsString();
  }

  /** The name as an element, for its offset. */
  public SourceElement getNameElement() {
    return wrap(decl().getName());
  }

  public boolean isConstructor() {
    return _node instanceof ConstructorDeclaration;
  }

  /** The body, or null for an abstract method. */
  public SourceBlock getBlock() {
    BlockStmt b = isConstructor() ? ((ConstructorDeclaration)_node).getBody()
                                  : ((MethodDeclaration)_node).getBody().orElse(null);
    return (SourceBlock)wrap(b);
  }

  /** The throws clause; never null, empty when the method throws nothing. */
  public SourceThrowsClause getThrowsClause() {
    return SourceThrowsClause.of(decl());
  }

  public JavaType getReturnType() {
    return isConstructor() ? OtherType.VOID : resolve(((MethodDeclaration)_node).getType());
  }

  public JavaType getResolvedType() {
    return getReturnType();
  }

  /** The parameters (SourceLocalVariable) in order. */
  public Collection getParameters() {
    return new ArrayList(new NodeListView(this, () -> decl().getParameters()));
  }

  public Collection getExceptionTypes() {
    List l = new ArrayList();
    for (Iterator i = getThrowsClause().getChildren().iterator(); i.hasNext(); )
      l.add(resolve((com.github.javaparser.ast.type.Type)((SourceElement)i.next()).getNode()));
    return l;
  }

  private boolean inInterface() {
    Node p = _node.getParentNode().orElse(null);
    return p instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)p).isInterface();
  }

  public int getModifiers() {
    int bits = Types.modifiers(decl());
    if (inInterface() && !Modifier.isPrivate(bits)) {
      bits |= Modifier.PUBLIC;
      if (!((MethodDeclaration)_node).getBody().isPresent())
        bits |= Modifier.ABSTRACT;
    }
    return bits;
  }

  public void setModifiers(int modifiers) {
    Types.setModifiers(decl(), modifiers);
  }

  public boolean isAbstract() {
    return Modifier.isAbstract(getModifiers());
  }

  public boolean isPrivate() {
    return Modifier.isPrivate(getModifiers());
  }

  public boolean isPublic() {
    return Modifier.isPublic(getModifiers());
  }

  public boolean isStatic() {
    return Modifier.isStatic(getModifiers());
  }

  public boolean isSourceElement() {
    return true;
  }

  public SourceElement getSourceElement() {
    return this;
  }

  public String toString() {
    return Types.describe(this);
  }
}
