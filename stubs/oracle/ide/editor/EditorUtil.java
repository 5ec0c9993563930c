/*
 * Stand-in for the host IDE's API (oracle.ide.editor.EditorUtil): opens a node or a file in the
 * host's editor.
 */
package oracle.ide.editor;

import java.net.URL;

import oracle.ide.model.Node;

public final class EditorUtil {
  private EditorUtil() {
  }

  public static void openExplicitDefaultEditorInFrame(Node node) {
    openExplicitDefaultEditorInFrame(node.getURL());
  }

  public static void openExplicitDefaultEditorInFrame(URL url) {
    EditorManager.getEditorManager().openDefaultEditorInFrame(url);
  }
}
