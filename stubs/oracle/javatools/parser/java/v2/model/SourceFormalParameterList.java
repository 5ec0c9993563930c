/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceFormalParameterList):
 * the parameters the factory gives a method or constructor it builds.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.Parameter;

public class SourceFormalParameterList extends SourceElement {
  private CallableDeclaration _method;
  private final NodeList _detached = new NodeList();

  public SourceFormalParameterList(Parameter p) {
    super(null);
    if (p != null)
      _detached.add(p);
  }

  /** Gives the parameters to a method being built. */
  public void bindTo(CallableDeclaration m) {
    while (_detached.size() > 0) {
      Node n = _detached.get(0);
      _detached.remove(0);
      m.getParameters().add(n);
    }
    _method = m;
  }

  private NodeList params() {
    return _method != null ? _method.getParameters() : _detached;
  }

  public Node getNode() {
    return _method;
  }

  public SourceFile getOwningSourceFile() {
    return _method == null ? null : fileOf(_method);
  }

  public SourceElement getParent() {
    return wrap(_method);
  }

  public List getChildren() {
    return new NodeListView(this, () -> params());
  }

  protected void attach(SourceElement child, int index) {
    if (!(child.getNode() instanceof Parameter))
      throw new IllegalArgumentException("not a parameter: " + child);
    insert(params(), index, child.getNode());
  }

  public int getStartOffset() {
    return -1;
  }

  public int getEndOffset() {
    return -1;
  }
}
