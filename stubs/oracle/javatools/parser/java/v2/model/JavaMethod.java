/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.JavaMethod): a method or
 * constructor, from source (SourceMethod) or binary.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaMethod {
  String getName();

  /** The resolved return type; void is a primitive type. */
  JavaType getReturnType();

  /** The parameters (JavaVariable) in order. */
  Collection getParameters();

  /** The declared exception types (JavaType) in order. */
  Collection getExceptionTypes();

  JavaClass getOwningClass();

  /** java.lang.reflect.Modifier bits; interface methods are implicitly public (and abstract). */
  int getModifiers();

  boolean isAbstract();

  boolean isConstructor();

  boolean isSourceElement();

  /** The SourceMethod itself, or null for a binary method. */
  SourceElement getSourceElement();
}
