/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceLocalVariable): a
 * method parameter (what getParameters() gives).
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.body.Parameter;

public class SourceLocalVariable extends SourceElement implements JavaVariable {
  public SourceLocalVariable(Parameter node) {
    super(node);
  }

  public String getName() {
    return ((Parameter)_node).getNameAsString();
  }

  /** The declared type resolved in its file (an array for varargs); never null. */
  public JavaType getResolvedType() {
    Parameter p = (Parameter)_node;
    SourceFile f = getOwningSourceFile();
    JavaType t = f != null ? f.resolveType(p.getType()) : OtherType.named(p.getType().asString());
    return p.isVarArgs() ? OtherType.arrayOf(t) : t;
  }
}
