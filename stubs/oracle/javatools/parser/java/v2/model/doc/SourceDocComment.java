/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.doc.SourceDocComment): a
 * javadoc comment. Added to a method it becomes the method's javadoc; a block tag added to it is
 * appended as a line of its text.
 */
package oracle.javatools.parser.java.v2.model.doc;

import com.github.javaparser.ast.comments.JavadocComment;

import oracle.javatools.parser.java.v2.model.SourceElement;

public class SourceDocComment extends SourceElement {
  public SourceDocComment(JavadocComment node) {
    super(node);
  }

  protected void attach(SourceElement child, int index) {
    if (!(child instanceof SourceDocBlockTag)) {
      super.attach(child, index);
      return;
    }
    final JavadocComment c = (JavadocComment)_node;
    final String old = c.getContent();
    String text = old.replaceAll("[\\s*]+$", "");
    c.setContent(text + "\n * " + ((SourceDocBlockTag)child).getTagText() + "\n ");
    changed(c, () -> c.setContent(old));
  }
}
