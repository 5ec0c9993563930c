/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.doc.SourceDocBlockTag): a
 * javadoc block tag (tag name, reference, text); added to a doc comment it becomes one line.
 */
package oracle.javatools.parser.java.v2.model.doc;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceDocBlockTag extends SourceElement {
  private final String _text;

  public SourceDocBlockTag(String text) {
    super(null);
    _text = text;
  }

  public String getTagText() {
    return _text;
  }

  public String getText() {
    return _text;
  }
}
