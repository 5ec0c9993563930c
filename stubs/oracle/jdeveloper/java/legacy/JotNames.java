/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.java.legacy.JotNames): Java name checks.
 */
package oracle.jdeveloper.java.legacy;

import javax.lang.model.SourceVersion;

public final class JotNames {
  private JotNames() {
  }

  /** A simple or dotted class name: identifiers, no keywords; false for null or "". */
  public static boolean isValidClassName(String name) {
    return name != null && SourceVersion.isName(name);
  }
}
