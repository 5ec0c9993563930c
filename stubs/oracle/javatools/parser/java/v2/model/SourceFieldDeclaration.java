/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceFieldDeclaration):
 * a field declaration of a class; it is the JavaField of its (first) variable.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.body.FieldDeclaration;

public class SourceFieldDeclaration extends SourceElement implements JavaField {
  public SourceFieldDeclaration(FieldDeclaration node) {
    super(node);
  }

  public String getName() {
    return ((FieldDeclaration)_node).getVariable(0).getNameAsString();
  }

  public int getModifiers() {
    return Types.modifiers((FieldDeclaration)_node);
  }

  public void setModifiers(int modifiers) {
    Types.setModifiers((FieldDeclaration)_node, modifiers);
  }
}
