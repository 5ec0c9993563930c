/* Stand-in for the host IDE's API (oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2): which packages and classes the class browser lists. */
package oracle.jdeveloper.dialogs;

import oracle.javatools.parser.java.v2.model.JavaClass;

public interface ClassPackageBrowserFilterV2 {
  boolean acceptPackage(String pkg);

  boolean acceptClass(JavaClass cls);
}
