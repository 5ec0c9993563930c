/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.wizard.method.MethodUtils): tidies a file's
 * imports, and writes a compilable override of a method into a class.
 */
package oracle.jdeveloper.wizard.method;

import java.lang.reflect.Modifier;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;

public final class MethodUtils {
  private MethodUtils() {
  }

  /**
   * Drops duplicate imports, imports of java.lang classes and of the file's own package, and
   * imports of a name without a package (which do not compile).
   */
  public static void narrowImports(SourceFile file) {
    List imports = file.getSourceImports();
    String pkg = file.getPackageName();
    Set seen = new HashSet();
    for (int i = 0; i < imports.size(); ) {
      SourceImport imp = (SourceImport)imports.get(i);
      String name = imp.getName();
      int dot = name.lastIndexOf('.');
      String owner = dot < 0 ? "" : name.substring(0, dot);
      boolean drop = !seen.add((imp.isStatic() ? "static " : "") + name) || dot <= 0;
      if (!imp.isStatic() && !name.endsWith(".*") && (owner.equals("java.lang") || owner.equals(pkg)))
        drop = true;
      if (drop)
        imports.remove(i);
      else
        i++;
    }
  }

  /**
   * Adds to target an override of m: same name, parameters, return type and throws, public or
   * protected as m is, not abstract. Its body is empty, or returns null, 0 or false. Types are
   * written qualified. Gives the new method.
   */
  public static SourceMethod generateMethod(JavaMethod m, SourceClass target, boolean flag) {
    SourceFactory factory = target.getOwningSourceFile().getFactory();
    SourceFormalParameterList params = null;
    int n = 0;
    for (Iterator i = m.getParameters().iterator(); i.hasNext(); n++) {
      JavaVariable v = (JavaVariable)i.next();
      String name = v.getName() == null ? "arg" + n : v.getName();
      SourceLocalVariable p = factory.createLocalVariable(factory.createType(typeName(v.getResolvedType())), name);
      if (params == null)
        params = factory.createFormalParameterList(p);
      else
        p.addSelf(params);
    }
    SourceThrowsClause thrown = null;
    for (Iterator i = m.getExceptionTypes().iterator(); i.hasNext(); ) {
      String t = typeName((JavaType)i.next());
      if (thrown == null)
        thrown = factory.createThrowsClause(factory.createType(t));
      else
        factory.createType(t).addSelf(thrown);
    }
    SourceBlock body = factory.createBlock();
    String ret = typeName(m.getReturnType());
    if (!ret.equals("void")) {
      boolean primitive = ret.indexOf('.') < 0 && !ret.endsWith("]");
      String value = ret.equals("boolean") ? "false" : primitive ? "0" : "null";
      factory.createReturnStatement(factory.createExpression(value)).addSelf(body);
    }
    SourceMethod method = factory.createMethod(ret.equals("void") ? null : factory.createType(ret),
                                               m.getName(), params, thrown, body);
    method.setModifiers(m.getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED));
    method.addSelf(target.getSourceBody());
    return method;
  }

  private static String typeName(JavaType t) {
    return t == null ? "java.lang.Object" : t.getQualifiedName();
  }
}
