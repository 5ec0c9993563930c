/*
 * Stand-in for the host IDE's API (oracle.ide.util.IdeUtil): package name checks and tree
 * expansion helpers.
 */
package oracle.ide.util;

import javax.lang.model.SourceVersion;
import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public final class IdeUtil {
  private IdeUtil() {
  }

  /** True for dotted Java identifiers such as "com.acme" (not keywords, no empty parts). */
  public static boolean isPackageIdentifier(String name) {
    if (name == null || name.length() == 0)
      return false;
    String[] parts = name.split("\\.", -1);
    for (int i = 0; i < parts.length; i++)
      if (!SourceVersion.isIdentifier(parts[i]) || SourceVersion.isKeyword(parts[i]))
        return false;
    return true;
  }

  /** Expands every node down to the depth (1 = the root's children shown), collapsing deeper. */
  public static void expandTreeToDepth(JTree tree, int depth) {
    TreeModel m = tree.getModel();
    if (m == null || m.getRoot() == null)
      return;
    expand(tree, new TreePath(m.getRoot()), depth);
  }

  public static void expandAllTreeRows(JTree tree) {
    for (int i = 0; i < tree.getRowCount(); i++)
      tree.expandRow(i);
  }

  private static void expand(JTree tree, TreePath path, int depth) {
    Object node = path.getLastPathComponent();
    TreeModel m = tree.getModel();
    if (depth <= 0) {
      tree.collapsePath(path);
      return;
    }
    for (int i = 0; i < m.getChildCount(node); i++)
      expand(tree, path.pathByAddingChild(m.getChild(node, i)), depth - 1);
    tree.expandPath(path);
  }
}
