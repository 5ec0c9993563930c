/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration):
 * a local variable declaration statement in a block.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.ExpressionStmt;

public class SourceLocalVariableDeclaration extends SourceElement {
  public SourceLocalVariableDeclaration(ExpressionStmt node) {
    super(node);
  }

  public String getName() {
    return ((VariableDeclarationExpr)((ExpressionStmt)_node).getExpression()).getVariable(0).getNameAsString();
  }
}
