/*
 * Stand-in internals for the host IDE's Java source model: the types that are not classes: a
 * primitive (void, int...), an array, or an unresolved name kept as written. Equal by name.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;
import java.util.Collections;

public final class OtherType implements JavaType {
  public static final OtherType VOID = new OtherType("void", null);

  private final String _name;
  private final JavaType _component;

  private OtherType(String name, JavaType component) {
    _name = name;
    _component = component;
  }

  /** A primitive type, or an unresolved name. */
  public static OtherType named(String name) {
    return "void".equals(name) ? VOID : new OtherType(name, null);
  }

  public static OtherType arrayOf(JavaType component) {
    return new OtherType(null, component);
  }

  public String getName() {
    return _component == null ? _name : _component.getName() + "[]";
  }

  public String getQualifiedName() {
    return _component == null ? _name : _component.getQualifiedName() + "[]";
  }

  public JavaType getSuperclass() {
    return null;
  }

  public Collection getDeclaredMethods() {
    return Collections.EMPTY_LIST;
  }

  public Collection getClasses() {
    return Collections.EMPTY_LIST;
  }

  public JavaType getResolvedType() {
    return this;
  }

  public boolean isAssignableFrom(JavaType t) {
    return Types.isAssignableFrom(this, t);
  }

  public boolean equals(Object o) {
    return o instanceof OtherType && getQualifiedName().equals(((OtherType)o).getQualifiedName());
  }

  public int hashCode() {
    return getQualifiedName().hashCode();
  }

  public String toString() {
    return getQualifiedName();
  }
}
