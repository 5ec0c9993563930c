/*
 * Stand-in for the host IDE's API: the package of a class (JavaClass.getPackage()).
 */
package oracle.javatools.parser.java.v2.model;

public class JavaPackage {
  private final String _name;

  public JavaPackage(String name) {
    _name = name;
  }

  /** The dotted name, "" for the default package. */
  public String getName() {
    return _name;
  }

  public String toString() {
    return _name;
  }
}
