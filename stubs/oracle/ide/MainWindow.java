/*
 * Stand-in for the host IDE's API: the host's main window, owner of every dialog. Once laid out
 * for a project it shows the navigator (left, top), the structure pane (left, bottom), the code
 * editor (centre) and the log window (bottom), with a File menu whose New submenu is the gallery
 * of wizards and a Run menu that runs or debugs the selected Java file.
 */
package oracle.ide;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSplitPane;

import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.DynamicMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.editor.EditorManager;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.log.LogManager;
import oracle.ide.model.Element;
import oracle.ide.model.Project;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.view.View;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.model.JavaNode;
import oracle.jdevimpl.runner.debug.DebuggingProcess;
import oracle.jdevimpl.runner.run.RunningProcess;

public class MainWindow extends JFrame {
  private final List _dynamicMenuListeners = new ArrayList();
  private final JMenu _gallery = new JMenu("New");
  private View _activeView;

  public MainWindow(String title) {
    super(title);
  }

  public void addDynamicMenuListener(DynamicMenuListener l) {
    _dynamicMenuListeners.add(l);
  }

  public List getDynamicMenuListeners() {
    return new ArrayList(_dynamicMenuListeners);
  }

  /** The view the user last worked in; actions without a popup take their context from it. */
  public View getActiveView() {
    return _activeView;
  }

  public void setActiveView(View view) {
    _activeView = view;
  }

  /** Builds the window's menus and views for the project. */
  public void layoutViews(Project project) {
    setTitle(project.getDirectory().getName() + " - JUnit extension host");
    final CodeEditor editor = EditorManager.getEditorManager().getCodeEditor();
    final NavigatorWindow navigator = NavigatorManager.getWorkspaceNavigatorManager().getNavigatorWindow();
    ExplorerWindow explorer = ExplorerManager.getExplorerManager().getExplorerWindow();
    final JLabel fileLabel = new JLabel(" ");
    fileLabel.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    editor.addChangeListener(e -> {
      fileLabel.setText(editor.getNode() == null ? " " : editor.getNode().getURL().getPath());
      navigator.select(editor.getNode());
    });
    navigator.refresh();
    _activeView = navigator;
    IdeAction.setContextSource(() -> getActiveContext());

    Menubar menubar = Ide.getMenubar();
    JMenu file = new JMenu("File");
    file.setMnemonic(KeyEvent.VK_F);
    file.add(_gallery);
    file.addSeparator();
    JMenuItem exit = new JMenuItem("Exit");
    exit.addActionListener(e -> close());
    file.add(exit);
    menubar.add(file);
    JMenu run = new JMenu("Run");
    run.setMnemonic(KeyEvent.VK_R);
    JMenuItem runItem = new JMenuItem("Run");
    runItem.addActionListener(e -> run(false));
    run.add(runItem);
    JMenuItem debugItem = new JMenuItem("Debug");
    debugItem.addActionListener(e -> run(true));
    run.add(debugItem);
    menubar.add(run);
    setJMenuBar(menubar);

    JPanel editorPanel = new JPanel(new BorderLayout());
    editorPanel.add(fileLabel, BorderLayout.NORTH);
    editorPanel.add(editor.getGUI(), BorderLayout.CENTER);
    JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, titled("Navigator", navigator.getGUI()),
                                     titled("Structure", explorer.getGUI()));
    left.setResizeWeight(0.5);
    JSplitPane top = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, editorPanel);
    top.setDividerLocation(300);
    Component log = LogManager.getLogManager().getGUI();
    JSplitPane all = new JSplitPane(JSplitPane.VERTICAL_SPLIT, top, titled("Log", log));
    all.setResizeWeight(0.7);
    all.setDividerLocation(560);
    getContentPane().add(all, BorderLayout.CENTER);

    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        close();
      }
    });
    setSize(new Dimension(1200, 850));
    setLocationRelativeTo(null);
  }

  /** Lists a wizard in the File > New gallery by its short label. */
  public void addWizard(final Wizard wizard) {
    JMenuItem item = new JMenuItem(wizard.getShortLabel(), wizard.getIcon());
    item.addActionListener(e -> {
      Context c = getActiveContext();
      if (wizard.isAvailable(c))
        wizard.invoke(c);
      else
        JOptionPane.showMessageDialog(this, wizard.getShortLabel() + " is not available here.");
    });
    _gallery.add(item);
  }

  /** A fresh context from the active view (or a bare one with the project). */
  public Context getActiveContext() {
    if (_activeView != null)
      return _activeView.getContext();
    Context c = new Context();
    c.setProject(Ide.getActiveProject());
    return c;
  }

  // Runs (or debugs) the Java file selected in the active view, else the one in the editor.
  private void run(boolean debug) {
    Context c = getActiveContext();
    if (!(c.getNode() instanceof JavaNode))
      c = EditorManager.getEditorManager().getCodeEditor().getContext();
    if (!(c.getNode() instanceof JavaNode)) {
      JOptionPane.showMessageDialog(this, "Select a Java file to run.");
      return;
    }
    c.setElement(c.getNode());
    c.setSelection(new Element[] { c.getNode() });
    if (debug)
      new DebuggingProcess(c).start();
    else
      new RunningProcess(c).start();
  }

  private void close() {
    Ide.fireMainWindowClosing();
    dispose();
    System.exit(0);
  }

  private static Component titled(String title, Component c) {
    JPanel p = new JPanel(new BorderLayout());
    JLabel l = new JLabel(title);
    l.setBorder(BorderFactory.createEmptyBorder(2, 4, 2, 4));
    p.add(l, BorderLayout.NORTH);
    p.add(c, BorderLayout.CENTER);
    return p;
  }
}
