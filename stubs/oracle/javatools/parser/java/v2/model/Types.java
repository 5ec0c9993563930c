/*
 * Stand-in internals for the host IDE's Java source model: modifier bits, and the hierarchy
 * walks (assignability, method lookup) shared by source and binary classes.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.nodeTypes.NodeWithModifiers;

final class Types {
  private static final Object[][] KEYWORDS = {
    { com.github.javaparser.ast.Modifier.Keyword.PUBLIC, Integer.valueOf(Modifier.PUBLIC) },
    { com.github.javaparser.ast.Modifier.Keyword.PROTECTED, Integer.valueOf(Modifier.PROTECTED) },
    { com.github.javaparser.ast.Modifier.Keyword.PRIVATE, Integer.valueOf(Modifier.PRIVATE) },
    { com.github.javaparser.ast.Modifier.Keyword.ABSTRACT, Integer.valueOf(Modifier.ABSTRACT) },
    { com.github.javaparser.ast.Modifier.Keyword.STATIC, Integer.valueOf(Modifier.STATIC) },
    { com.github.javaparser.ast.Modifier.Keyword.FINAL, Integer.valueOf(Modifier.FINAL) },
    { com.github.javaparser.ast.Modifier.Keyword.TRANSIENT, Integer.valueOf(Modifier.TRANSIENT) },
    { com.github.javaparser.ast.Modifier.Keyword.VOLATILE, Integer.valueOf(Modifier.VOLATILE) },
    { com.github.javaparser.ast.Modifier.Keyword.SYNCHRONIZED, Integer.valueOf(Modifier.SYNCHRONIZED) },
    { com.github.javaparser.ast.Modifier.Keyword.NATIVE, Integer.valueOf(Modifier.NATIVE) },
    { com.github.javaparser.ast.Modifier.Keyword.STRICTFP, Integer.valueOf(Modifier.STRICT) },
  };

  private Types() {
  }

  static int indexOfIdentical(List l, Object o) {
    for (int i = 0; i < l.size(); i++)
      if (l.get(i) == o)
        return i;
    return -1;
  }

  static boolean containsIdentical(List l, Object o) {
    return indexOfIdentical(l, o) >= 0;
  }

  /** The written modifiers as Modifier bits. */
  static int modifiers(NodeWithModifiers n) {
    int bits = 0;
    NodeList mods = n.getModifiers();
    for (int i = 0; i < mods.size(); i++) {
      Object k = ((com.github.javaparser.ast.Modifier)mods.get(i)).getKeyword();
      for (int j = 0; j < KEYWORDS.length; j++)
        if (KEYWORDS[j][0] == k)
          bits |= ((Integer)KEYWORDS[j][1]).intValue();
    }
    return bits;
  }

  /** Replaces the written modifiers (annotations stay), recording the edit. */
  static void setModifiers(final NodeWithModifiers n, int bits) {
    final List old = new ArrayList();
    NodeList mods = n.getModifiers();
    for (int i = 0; i < mods.size(); i++)
      old.add(((com.github.javaparser.ast.Modifier)mods.get(i)).getKeyword());
    NodeList l = new NodeList();
    for (int j = 0; j < KEYWORDS.length; j++)
      if ((bits & ((Integer)KEYWORDS[j][1]).intValue()) != 0)
        l.add(new com.github.javaparser.ast.Modifier((com.github.javaparser.ast.Modifier.Keyword)KEYWORDS[j][0]));
    n.setModifiers(l);
    SourceElement.changed((Node)n, () -> {
      NodeList back = new NodeList();
      for (int i = 0; i < old.size(); i++)
        back.add(new com.github.javaparser.ast.Modifier((com.github.javaparser.ast.Modifier.Keyword)old.get(i)));
      n.setModifiers(back);
    });
  }

  /**
   * c, its superclass chain, then every interface reachable from them (breadth first), each once.
   * Unresolved supertypes are included but not walked.
   */
  static List closure(JavaClass c) {
    List out = new ArrayList();
    Set seen = new HashSet();
    List pending = new ArrayList();
    for (JavaType t = c; t != null && seen.add(t.getQualifiedName()) && out.size() < 200; t = t.getSuperclass()) {
      out.add(t);
      if (!(t instanceof JavaClass))
        break;
    }
    for (int i = 0; i < out.size(); i++)
      if (out.get(i) instanceof JavaClass)
        pending.addAll(((JavaClass)out.get(i)).getInterfaces());
    for (int i = 0; i < pending.size() && out.size() < 400; i++) {
      JavaType t = (JavaType)pending.get(i);
      if (t == null || !seen.add(t.getQualifiedName()))
        continue;
      out.add(t);
      if (t instanceof JavaClass)
        pending.addAll(((JavaClass)t).getInterfaces());
    }
    return out;
  }

  static boolean isAssignableFrom(JavaType to, JavaType from) {
    if (to == null || from == null)
      return false;
    String target = to.getQualifiedName();
    if (!(from instanceof JavaClass))
      return target.equals(from.getQualifiedName());
    if ("java.lang.Object".equals(target))
      return true;
    for (Iterator i = closure((JavaClass)from).iterator(); i.hasNext(); )
      if (target.equals(((JavaType)i.next()).getQualifiedName()))
        return true;
    return false;
  }

  /** The method named name whose parameter types match (null or empty: no parameters). */
  static JavaMethod findMethod(JavaClass c, String name, JavaType[] params, boolean inherited) {
    List types = inherited ? closure(c) : java.util.Collections.singletonList(c);
    for (int i = 0; i < types.size(); i++) {
      if (!(types.get(i) instanceof JavaClass))
        continue;
      for (Iterator m = ((JavaClass)types.get(i)).getDeclaredMethods().iterator(); m.hasNext(); ) {
        JavaMethod jm = (JavaMethod)m.next();
        if (name.equals(jm.getName()) && paramsMatch(jm, params))
          return jm;
      }
    }
    return null;
  }

  private static boolean paramsMatch(JavaMethod m, JavaType[] params) {
    Collection ps = m.getParameters();
    int n = params == null ? 0 : params.length;
    if (ps.size() != n)
      return false;
    int i = 0;
    for (Iterator it = ps.iterator(); it.hasNext(); i++) {
      JavaType t = ((JavaVariable)it.next()).getResolvedType();
      if (params[i] != null && !params[i].getQualifiedName().equals(t.getQualifiedName()))
        return false;
    }
    return true;
  }

  /** Every method of c and its supertypes; the first one met with a signature wins. */
  static Collection allMethods(JavaClass c) {
    Map bySignature = new LinkedHashMap();
    List types = closure(c);
    for (int i = 0; i < types.size(); i++) {
      if (!(types.get(i) instanceof JavaClass))
        continue;
      for (Iterator m = ((JavaClass)types.get(i)).getDeclaredMethods().iterator(); m.hasNext(); ) {
        JavaMethod jm = (JavaMethod)m.next();
        String sig = signature(jm);
        if (!bySignature.containsKey(sig))
          bySignature.put(sig, jm);
      }
    }
    return new ArrayList(bySignature.values());
  }

  static String signature(JavaMethod m) {
    StringBuffer b = new StringBuffer(m.getName()).append('(');
    for (Iterator it = m.getParameters().iterator(); it.hasNext(); ) {
      b.append(((JavaVariable)it.next()).getResolvedType().getQualifiedName());
      if (it.hasNext())
        b.append(',');
    }
    return b.append(')').toString();
  }

  /** "int foo(String, int)" for tooltips. */
  static String describe(JavaMethod m) {
    StringBuffer b = new StringBuffer();
    if (!m.isConstructor())
      b.append(m.getReturnType().getName()).append(' ');
    b.append(m.getName()).append('(');
    for (Iterator it = m.getParameters().iterator(); it.hasNext(); ) {
      b.append(((JavaVariable)it.next()).getResolvedType().getName());
      if (it.hasNext())
        b.append(", ");
    }
    return b.append(')').toString();
  }
}
