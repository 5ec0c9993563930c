/*
 * Stand-in for the host IDE's API (oracle.ide.Context): what an action works on: the view, the
 * selected node, element and selection, the project and workspace, the event, and properties.
 * The host builds a fresh one for every menu, popup and gallery action.
 */
package oracle.ide;

import java.util.EventObject;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.view.View;

public class Context {
  private View _view;
  private Node _node;
  private Element _element;
  private Element[] _selection = new Element[0];
  private Project _project;
  private Workspace _workspace;
  private EventObject _event;
  private final Map _properties = new HashMap();

  public Context() {
  }

  public Context(View view, Project project, Node node, Element element, Element[] selection) {
    _view = view;
    _project = project;
    _node = node;
    _element = element;
    if (selection != null)
      _selection = selection;
  }

  /** A context for a node, in the project the host has open. */
  public static Context newIdeContext(Node node) {
    Context c = new Context();
    c.setNode(node);
    c.setElement(node);
    c.setSelection(node == null ? new Element[0] : new Element[] { node });
    c.setProject(Ide.getActiveProject());
    return c;
  }

  public View getView() {
    return _view;
  }

  public void setView(View view) {
    _view = view;
  }

  public Node getNode() {
    return _node;
  }

  public void setNode(Node node) {
    _node = node;
  }

  public Element getElement() {
    return _element;
  }

  public void setElement(Element element) {
    _element = element;
  }

  public Element[] getSelection() {
    return _selection;
  }

  public void setSelection(Element[] selection) {
    _selection = selection;
  }

  public Project getProject() {
    return _project;
  }

  public void setProject(Project project) {
    _project = project;
  }

  public Workspace getWorkspace() {
    return _workspace;
  }

  public void setWorkspace(Workspace workspace) {
    _workspace = workspace;
  }

  public EventObject getEvent() {
    return _event;
  }

  public void setEvent(EventObject event) {
    _event = event;
  }

  public Object getProperty(String key) {
    return _properties.get(key);
  }

  public void setProperty(String key, Object value) {
    _properties.put(key, value);
  }

  public boolean containsProperty(String key) {
    return _properties.containsKey(key);
  }

  public void removeProperty(String key) {
    _properties.remove(key);
  }
}
