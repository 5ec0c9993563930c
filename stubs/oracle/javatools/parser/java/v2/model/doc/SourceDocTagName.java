/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.doc.SourceDocTagName): a
 * javadoc tag name such as "@see".
 */
package oracle.javatools.parser.java.v2.model.doc;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceDocTagName extends SourceElement {
  private final String _name;

  public SourceDocTagName(String name) {
    super(null);
    _name = name;
  }

  public String getText() {
    return _name;
  }
}
