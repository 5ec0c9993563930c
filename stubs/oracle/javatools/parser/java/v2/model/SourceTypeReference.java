/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceTypeReference): a
 * type as written in source; added to a throws clause it becomes a thrown type.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.type.Type;

public class SourceTypeReference extends SourceElement {
  public SourceTypeReference(Type node) {
    super(node);
  }

  /** The type as written. */
  public String getName() {
    return ((Type)_node).asString();
  }
}
