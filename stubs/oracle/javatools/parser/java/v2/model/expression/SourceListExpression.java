/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.expression.SourceListExpression):
 * the argument list the factory gives a method call it builds.
 */
package oracle.javatools.parser.java.v2.model.expression;

import java.util.ArrayList;
import java.util.List;

import com.github.javaparser.ast.NodeList;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceListExpression extends SourceElement {
  private final List _expressions = new ArrayList();

  public SourceListExpression(SourceExpression[] expressions) {
    super(null);
    for (int i = 0; expressions != null && i < expressions.length; i++)
      if (expressions[i] != null)
        _expressions.add(expressions[i]);
  }

  public List getChildren() {
    return new ArrayList(_expressions);
  }

  /** The expressions' nodes, for a call being built. */
  public NodeList toNodeList() {
    NodeList l = new NodeList();
    for (int i = 0; i < _expressions.size(); i++)
      l.add(((SourceElement)_expressions.get(i)).getNode());
    return l;
  }
}
