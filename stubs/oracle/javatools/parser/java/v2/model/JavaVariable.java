/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.JavaVariable): a method
 * parameter.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaVariable {
  String getName();

  /** The declared type; never null (an unresolved type keeps its written name). */
  JavaType getResolvedType();
}
