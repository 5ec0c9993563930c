/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement):
 * an expression used as a statement (a super(...) call included).
 */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.stmt.Statement;

public class SourceExpressionStatement extends SourceStatement {
  public SourceExpressionStatement(Statement node) {
    super(node);
  }
}
