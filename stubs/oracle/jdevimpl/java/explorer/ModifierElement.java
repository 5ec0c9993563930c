/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.java.explorer.ModifierElement): a class or a
 * method in the structure pane, with its label, its source offset and, for a class, its members.
 */
package oracle.jdevimpl.java.explorer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ModifierElement implements JavaCodeElement {
  private final String _label;
  private final int _startOffset;
  private final List _children = new ArrayList();

  public ModifierElement(String label, int startOffset) {
    _label = label;
    _startOffset = startOffset;
  }

  public int getStartOffset() {
    return _startOffset;
  }

  public void add(ModifierElement child) {
    _children.add(child);
  }

  public Iterator getChildren() {
    return _children.iterator();
  }

  public String toString() {
    return _label;
  }
}
