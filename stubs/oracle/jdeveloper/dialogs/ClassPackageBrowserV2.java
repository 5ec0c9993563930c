/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.dialogs.ClassPackageBrowserV2): a modal
 * browser of the project's classes (its sources and class path, JDK excluded, as the source model
 * lists them) or of their packages. The filter decides which packages and classes are listed; the
 * user narrows the list by typing and picks one or several names. Cancel gives an empty array.
 */
package oracle.jdeveloper.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.java.JavaManager;

/**
 * Lists names through JavaManager, then shows them in a modal Browser dialog whose OK stores the
 * selection and whose Cancel leaves the empty array. listNames sorts and removes duplicates
 * through a TreeSet: for PACKAGES it keeps each nonempty package the filter accepts, and for
 * CLASSES only names the model resolves to a class that passes both filter checks. Typing in the
 * Match field refills the list with the names containing the text, ignoring case, and reselects
 * the chosen names that are still shown.
 */
public final class ClassPackageBrowserV2 {
  public static final int PACKAGES = 1;
  public static final int CLASSES = 2;

  private ClassPackageBrowserV2() {
  }

  public static String[] browseClassOrPackage(Component parent, Project project, int selectableKind,
                                              boolean multiSelection, ClassPackageBrowserFilterV2 filter) {
    return browseClassOrPackage(parent, project, selectableKind, multiSelection, filter, "");
  }

  /** The chosen qualified class names (or package names), an empty array on cancel. */
  public static String[] browseClassOrPackage(Component parent, Project project, int selectableKind,
                                              boolean multiSelection, ClassPackageBrowserFilterV2 filter,
                                              String initialSelection) {
    List names = listNames(project, selectableKind, filter);
    return new Browser(parent, selectableKind == PACKAGES ? "Browse Packages" : "Browse Classes",
                       names, multiSelection, initialSelection).run();
  }

  // The classes the filter accepts, or the packages of all the project's classes.
  private static List listNames(Project project, int kind, ClassPackageBrowserFilterV2 filter) {
    JavaManager jm = JavaManager.getJavaManager(project);
    List all = jm.listClassNames();
    TreeSet names = new TreeSet();
    for (int i = 0; i < all.size(); i++) {
      String name = (String)all.get(i);
      JavaClass cls = jm.getClass(name);
      int dot = name.lastIndexOf('.');
      // The package comes from the resolved class when there is one, else from the text before the
      // last dot, so "Foo" gives the default package "" and is never listed under PACKAGES.
      String pkg = cls != null ? cls.getPackageName() : dot < 0 ? "" : name.substring(0, dot);
      if (kind == PACKAGES) {
        if (pkg.length() > 0 && (filter == null || filter.acceptPackage(pkg)))
          names.add(pkg);
        continue;
      }
      if (filter != null && !filter.acceptPackage(pkg))
        continue;
      if (cls != null && (filter == null || filter.acceptClass(cls)))
        names.add(name);
    }
    return new ArrayList(names);
  }

  private static class Browser extends JDialog {
    private final List _names;
    private final DefaultListModel _shown = new DefaultListModel();
    private final JTextField _match = new JTextField();
    private final JList _list = new JList(_shown);
    private final JButton _ok = new JButton("OK");
    private String[] _result = new String[0];

    Browser(Component parent, String title, List names, boolean multi, String initial) {
      super(parent == null || parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent), title,
            ModalityType.APPLICATION_MODAL);
      _names = names;
      _list.setSelectionMode(multi ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                                   : ListSelectionModel.SINGLE_SELECTION);
      JButton cancel = new JButton("Cancel");
      JPanel top = new JPanel(new BorderLayout(0, 3));
      top.add(new JLabel("Match:"), BorderLayout.NORTH);
      top.add(_match, BorderLayout.CENTER);
      JScrollPane scroller = new JScrollPane(_list);
      scroller.setPreferredSize(new Dimension(420, 300));
      JPanel center = new JPanel(new BorderLayout(0, 8));
      center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
      center.add(top, BorderLayout.NORTH);
      center.add(scroller, BorderLayout.CENTER);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      buttons.add(_ok);
      buttons.add(cancel);
      getContentPane().add(center, BorderLayout.CENTER);
      getContentPane().add(buttons, BorderLayout.SOUTH);
      getRootPane().setDefaultButton(_ok);

      _match.getDocument().addDocumentListener(new DocumentListener() {
        public void insertUpdate(DocumentEvent e) {
          refill();
        }

        public void removeUpdate(DocumentEvent e) {
          refill();
        }

        public void changedUpdate(DocumentEvent e) {
          refill();
        }
      });
      _ok.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          List sel = _list.getSelectedValuesList();
          _result = (String[])sel.toArray(new String[sel.size()]);
          dispose();
        }
      });
      cancel.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          dispose();
        }
      });
      _list.addMouseListener(new MouseAdapter() {
        public void mouseClicked(MouseEvent e) {
          if (e.getClickCount() == 2 && _list.getSelectedIndex() >= 0)
            _ok.doClick();
        }
      });
      refill();
      if (initial != null && _names.contains(initial))
        _list.setSelectedValue(initial, true);
    }

    // Shows the names containing the typed text (any case), keeping the selection it can.
    private void refill() {
      List sel = _list.getSelectedValuesList();
      String m = _match.getText().toLowerCase();
      _shown.clear();
      for (int i = 0; i < _names.size(); i++)
        if (((String)_names.get(i)).toLowerCase().contains(m))
          _shown.addElement(_names.get(i));
      for (int i = 0; i < sel.size(); i++) {
        int at = _shown.indexOf(sel.get(i));
        if (at >= 0)
          _list.addSelectionInterval(at, at);
      }
    }

    String[] run() {
      pack();
      setLocationRelativeTo(getOwner());
      setVisible(true);
      return _result;
    }
  }
}
