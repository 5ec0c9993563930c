/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceClassInitializer):
 * a static or instance initializer block of a class.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;

public class SourceClassInitializer extends SourceElement {
  public SourceClassInitializer(Node node) {
    super(node);
  }
}
