/*
 * Stand-in for the host IDE's API (oracle.ide.explorer.ExplorerWindow): the structure pane. It
 * lists the classes and methods (constructors included) of a Java file as ModifierElements with
 * their source offsets; a click puts the editor's caret there, a right click shows the explorer's
 * popup for the selected elements.
 */
package oracle.ide.explorer;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.view.View;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdevimpl.java.explorer.ModifierElement;

public class ExplorerWindow extends View {
  private final DefaultMutableTreeNode _root = new DefaultMutableTreeNode();
  private final JTree _tree = new JTree(_root);
  private final JScrollPane _scroll = new JScrollPane(_tree);
  private Node _node;

  public ExplorerWindow() {
    _tree.setRootVisible(false);
    _tree.setShowsRootHandles(true);
    _tree.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        Ide.getMainWindow().setActiveView(ExplorerWindow.this);
        popup(e);
      }

      public void mouseReleased(MouseEvent e) {
        popup(e);
      }

      public void mouseClicked(MouseEvent e) {
        TreePath p = _tree.getPathForLocation(e.getX(), e.getY());
        CodeEditor editor = EditorManager.getEditorManager().getCodeEditor();
        if (p != null && e.getButton() == MouseEvent.BUTTON1 && editor.getNode() == _node) {
          Object o = ((DefaultMutableTreeNode)p.getLastPathComponent()).getUserObject();
          editor.setCaretPosition(((ModifierElement)o).getStartOffset());
          editor.getTextArea().requestFocusInWindow();
        }
      }
    });
  }

  public Component getGUI() {
    return _scroll;
  }

  public JTree getTree() {
    return _tree;
  }

  /** Lists the members of the node's file (nothing for null or a file that does not parse). */
  public void showFile(Node node) {
    _node = node;
    _root.removeAllChildren();
    Project project = Ide.getActiveProject();
    SourceFile file = node == null || project == null ? null
      : JavaManager.getJavaManager(project).getSourceFile(node.getURL());
    if (file != null) {
      List elements = new ArrayList();
      collect(file, elements);
      for (int i = 0; i < elements.size(); i++)
        _root.add(treeNode((ModifierElement)elements.get(i)));
    }
    ((DefaultTreeModel)_tree.getModel()).reload();
    for (int i = 0; i < _tree.getRowCount(); i++)
      _tree.expandRow(i);
  }

  /** A new context: this view, the file's node, the selected elements and the project. */
  public Context getContext() {
    Context c = super.getContext();
    c.setNode(_node);
    List sel = new ArrayList();
    TreePath[] paths = _tree.getSelectionPaths();
    for (int i = 0; paths != null && i < paths.length; i++)
      sel.add(((DefaultMutableTreeNode)paths[i].getLastPathComponent()).getUserObject());
    c.setSelection((Element[])sel.toArray(new Element[sel.size()]));
    c.setElement(sel.isEmpty() ? null : (Element)sel.get(0));
    return c;
  }

  // Classes (with their members) and methods, found in the file and in class bodies.
  private static void collect(SourceElement parent, List out) {
    Collection children = parent.getChildren();
    for (Iterator it = children.iterator(); it.hasNext(); ) {
      Object c = it.next();
      if (c instanceof SourceClass) {
        SourceClass cls = (SourceClass)c;
        ModifierElement m = new ModifierElement(cls.getName(), cls.getStartOffset());
        List members = new ArrayList();
        collect(cls, members);
        for (int i = 0; i < members.size(); i++)
          m.add((ModifierElement)members.get(i));
        out.add(m);
      } else if (c instanceof SourceMethod) {
        out.add(new ModifierElement(label((SourceMethod)c), ((SourceMethod)c).getStartOffset()));
      } else if (c instanceof SourceClassBody) {
        collect((SourceClassBody)c, out);
      }
    }
  }

  private static String label(SourceMethod m) {
    StringBuffer b = new StringBuffer(m.getName()).append('(');
    int n = 0;
    for (Iterator it = m.getParameters().iterator(); it.hasNext(); n++) {
      JavaType t = ((JavaVariable)it.next()).getResolvedType();
      String name = t == null ? "?" : t.getName();
      b.append(n > 0 ? ", " : "").append(name.substring(name.lastIndexOf('.') + 1));
    }
    return b.append(')').toString();
  }

  private static DefaultMutableTreeNode treeNode(ModifierElement m) {
    DefaultMutableTreeNode t = new DefaultMutableTreeNode(m);
    for (Iterator it = m.getChildren(); it.hasNext(); )
      t.add(treeNode((ModifierElement)it.next()));
    return t;
  }

  // A right click selects the row under the mouse (unless it is selected) and shows the popup.
  private void popup(MouseEvent e) {
    if (!e.isPopupTrigger())
      return;
    TreePath p = _tree.getPathForLocation(e.getX(), e.getY());
    if (p == null)
      return;
    if (!_tree.isPathSelected(p))
      _tree.setSelectionPath(p);
    Context c = getContext();
    c.setEvent(e);
    ExplorerManager.getExplorerManager().getContextMenu().show(c);
  }
}
