/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.doc.SourceDocReference):
 * a javadoc reference such as p.C#m(String, int).
 */
package oracle.javatools.parser.java.v2.model.doc;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceDocReference extends SourceElement {
  private final String _text;

  public SourceDocReference(String text) {
    super(null);
    _text = text;
  }

  public String getText() {
    return _text;
  }
}
