/*
 * Stand-in for the host IDE's API (oracle.ide.editor.EditorManager): the host has one code editor;
 * opening a file shows it there.
 */
package oracle.ide.editor;

import java.net.URL;

import oracle.ide.ceditor.CodeEditor;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;

public class EditorManager {
  private static EditorManager _instance;

  private CodeEditor _codeEditor;

  public static synchronized EditorManager getEditorManager() {
    if (_instance == null)
      _instance = new EditorManager();
    return _instance;
  }

  public synchronized CodeEditor getCodeEditor() {
    if (_codeEditor == null)
      _codeEditor = new CodeEditor();
    return _codeEditor;
  }

  /** Shows the file in the code editor (reading it again from disk) and returns the editor. */
  public Editor openDefaultEditorInFrame(URL url) {
    Node node;
    try {
      node = NodeFactory.findOrCreate(url);
    } catch (Exception e) {
      return null;
    }
    CodeEditor editor = getCodeEditor();
    editor.open(node);
    return editor;
  }
}
