/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression):
 * a method call: its name and arguments.
 */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.expr.MethodCallExpr;

import oracle.javatools.parser.java.v2.model.SourceElement;

/**
 * Reads a call's name and arguments straight from the wrapped MethodCallExpr.
 */
public class SourceMethodCallExpression extends SourceExpression {
  public SourceMethodCallExpression(MethodCallExpr node) {
    super(node);
  }

  public String getName() {
    return ((MethodCallExpr)_node).getNameAsString();
  }

  public int getArgumentCount() {
    return ((MethodCallExpr)_node).getArguments().size();
  }

  public SourceExpression getArgumentAt(int i) {
    return (SourceExpression)SourceElement.wrap(((MethodCallExpr)_node).getArgument(i));
  }
}
