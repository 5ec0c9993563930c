/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.JavaType): a type as
 * the model resolves it: a source or binary class, a primitive (void, int...), an array, or an
 * unresolved name that keeps its written text.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaType {
  /** The simple name; "void", "int" for primitives. */
  String getName();

  /** The canonical dotted name, e.g. p.Outer.Inner. */
  String getQualifiedName();

  /** The superclass; null for java.lang.Object, interfaces, primitives and unresolved types. */
  JavaType getSuperclass();

  /** Own methods in declaration order, constructors left out. */
  Collection getDeclaredMethods();

  /** Member classes in order. */
  Collection getClasses();

  JavaType getResolvedType();

  /** True if t is this type or any superclass or interface of t is (source and binary alike). */
  boolean isAssignableFrom(JavaType t);
}
