/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.java.explorer.CodeElement): an element of the
 * structure pane that stands for a piece of source.
 */
package oracle.jdevimpl.java.explorer;

import oracle.ide.model.Element;

public interface CodeElement extends Element {
  /** The character offset of the declaration in the file, or -1 when it has no source. */
  int getStartOffset();
}
