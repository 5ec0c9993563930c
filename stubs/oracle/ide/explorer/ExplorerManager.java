/*
 * Stand-in for the host IDE's API (oracle.ide.explorer.ExplorerManager): owns the structure pane
 * and its popup menu. The pane follows the file the code editor shows.
 */
package oracle.ide.explorer;

import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.editor.EditorManager;

public class ExplorerManager {
  private static ExplorerManager _instance;

  private final ContextMenu _contextMenu = new ContextMenu();
  private ExplorerWindow _window;

  public static synchronized ExplorerManager getExplorerManager() {
    if (_instance == null)
      _instance = new ExplorerManager();
    return _instance;
  }

  public ContextMenu getContextMenu() {
    return _contextMenu;
  }

  public synchronized ExplorerWindow getExplorerWindow() {
    if (_window == null) {
      _window = new ExplorerWindow();
      final CodeEditor editor = EditorManager.getEditorManager().getCodeEditor();
      editor.addChangeListener(e -> _window.showFile(editor.getNode()));
    }
    return _window;
  }
}
