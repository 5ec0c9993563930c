/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.JavaField): a field.
 */
package oracle.javatools.parser.java.v2.model;

public interface JavaField {
  String getName();
}
