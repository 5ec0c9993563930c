/*
 * Stand-in for the host IDE's API: an import declaration of a file (what the factory's
 * createImportDeclaration gives and getSourceImports() lists).
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.ImportDeclaration;

public class SourceImport extends SourceElement {
  public SourceImport(ImportDeclaration node) {
    super(node);
  }

  /** The imported name, with ".*" for an on-demand import. */
  public String getName() {
    ImportDeclaration d = (ImportDeclaration)_node;
    return d.getNameAsString() + (d.isAsterisk() ? ".*" : "");
  }

  public boolean isStatic() {
    return ((ImportDeclaration)_node).isStatic();
  }
}
