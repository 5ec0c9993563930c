/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceBlock): a block of
 * statements. getCodeElements() and getChildren() are the same live list of its statements.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.Statement;

public class SourceBlock extends SourceElement {
  public SourceBlock(BlockStmt node) {
    super(node);
  }

  public List getCodeElements() {
    return new NodeListView(this, () -> ((BlockStmt)_node).getStatements());
  }

  public List getChildren() {
    return getCodeElements();
  }

  protected void attach(SourceElement child, int index) {
    Node n = child.getNode();
    if (n instanceof Statement)
      insert(((BlockStmt)_node).getStatements(), index, n);
    else
      super.attach(child, index);
  }
}
