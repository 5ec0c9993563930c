/*
 * Stand-in for the host IDE's API (oracle.ide.navigator.NavigatorWindow): lists the Java files of
 * the open project's source roots (relative paths, sorted). Choosing a file opens it in the code
 * editor; a right click shows the navigator's popup for the selected files. The list is read again
 * whenever the Java model writes a file.
 */
package oracle.ide.navigator;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorManager;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.view.View;
import oracle.jdeveloper.java.JavaManager;

public class NavigatorWindow extends View {
  private final NavigatorManager _manager;
  private final DefaultListModel _model = new DefaultListModel();
  private final JList _list = new JList(_model);
  private final JScrollPane _scroll = new JScrollPane(_list);
  private final Map _labels = new HashMap();
  private boolean _quiet;

  NavigatorWindow(NavigatorManager manager) {
    _manager = manager;
    _list.setCellRenderer(new DefaultListCellRenderer() {
      public Component getListCellRendererComponent(JList l, Object v, int i, boolean s, boolean f) {
        return super.getListCellRendererComponent(l, _labels.get(v), i, s, f);
      }
    });
    _list.addListSelectionListener(e -> {
      Object n = _list.getSelectedValue();
      if (!_quiet && !e.getValueIsAdjusting() && n != null && _list.getSelectedIndices().length == 1
          && n != EditorManager.getEditorManager().getCodeEditor().getNode())
        EditorManager.getEditorManager().openDefaultEditorInFrame(((Node)n).getURL());
    });
    _list.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        Ide.getMainWindow().setActiveView(NavigatorWindow.this);
        popup(e);
      }

      public void mouseReleased(MouseEvent e) {
        popup(e);
      }
    });
    JavaManager.addFileListener(url -> SwingUtilities.invokeLater(() -> refresh()));
  }

  public Component getGUI() {
    return _scroll;
  }

  /** Lists the .java files under the open project's source roots again, keeping the selection. */
  public void refresh() {
    Project project = Ide.getActiveProject();
    if (project == null)
      return;
    Map files = new TreeMap();
    java.net.URL[] roots = project.getSourceRoots();
    for (int i = 0; i < roots.length; i++)
      scan(URLFileSystem.toFile(roots[i]), "", files);
    List selected = _list.getSelectedValuesList();
    _quiet = true;
    _model.clear();
    _labels.clear();
    for (java.util.Iterator it = files.entrySet().iterator(); it.hasNext(); ) {
      Map.Entry e = (Map.Entry)it.next();
      try {
        Node n = NodeFactory.findOrCreate(URLFactory.newFileURL(((File)e.getValue()).getPath()));
        _labels.put(n, e.getKey());
        _model.addElement(n);
      } catch (Exception ex) {
        // not readable: left out
      }
    }
    for (int i = 0; i < _model.size(); i++)
      if (selected.contains(_model.get(i)))
        _list.addSelectionInterval(i, i);
    _quiet = false;
  }

  /** Selects a file without opening it. */
  public void select(Node node) {
    _quiet = true;
    _list.setSelectedValue(node, true);
    _quiet = false;
  }

  private static void scan(File dir, String prefix, Map out) {
    File[] fs = dir.listFiles();
    for (int i = 0; fs != null && i < fs.length; i++) {
      if (fs[i].isDirectory())
        scan(fs[i], prefix + fs[i].getName() + "/", out);
      else if (fs[i].getName().endsWith(".java"))
        out.put(prefix + fs[i].getName(), fs[i]);
    }
  }

  /** A new context: this view, the selected file as node and element, the selected files. */
  public Context getContext() {
    Context c = super.getContext();
    List sel = _list.getSelectedValuesList();
    c.setSelection((Element[])sel.toArray(new Element[sel.size()]));
    c.setNode(sel.isEmpty() ? null : (Node)sel.get(0));
    c.setElement(c.getNode());
    return c;
  }

  // A right click selects the file under the mouse (unless it is selected) and shows the popup.
  private void popup(MouseEvent e) {
    if (!e.isPopupTrigger())
      return;
    int i = _list.locationToIndex(e.getPoint());
    if (i < 0)
      return;
    if (!_list.isSelectedIndex(i))
      _list.setSelectedIndex(i);
    Context c = getContext();
    c.setEvent(e);
    _manager.getContextMenu().show(c);
  }
}
