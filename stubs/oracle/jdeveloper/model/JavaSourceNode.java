/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.model.JavaSourceNode): a .java file. Its
 * text lives in the Java source model, which save() writes to disk.
 */
package oracle.jdeveloper.model;

import java.io.IOException;

import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.java.JavaManager;

public class JavaSourceNode extends JavaNode {
  /** The package the file declares, or "". */
  public String getPackage() {
    try {
      com.github.javaparser.ast.CompilationUnit cu =
        com.github.javaparser.StaticJavaParser.parse(URLFileSystem.toFile(getURL()));
      return cu.getPackageDeclaration().map(d -> d.getNameAsString()).orElse("");
    } catch (Exception e) {
      return "";
    }
  }

  public void save() throws IOException {
    JavaManager.save(getURL());
  }
}
