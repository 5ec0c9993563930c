/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.statement.SourceStatement):
 * a statement; its children include its top-level expression.
 */
package oracle.javatools.parser.java.v2.model.statement;

import com.github.javaparser.ast.stmt.Statement;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceStatement extends SourceElement {
  public SourceStatement(Statement node) {
    super(node);
  }
}
