/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.expression.SourceExpression):
 * an expression; getText() gives it as written.
 */
package oracle.javatools.parser.java.v2.model.expression;

import com.github.javaparser.ast.expr.Expression;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceExpression extends SourceElement {
  public SourceExpression(Expression node) {
    super(node);
  }
}
