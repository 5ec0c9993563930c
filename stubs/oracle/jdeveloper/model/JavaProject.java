/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.model.JavaProject): the Java settings of a
 * project (the setting default.package in project.properties).
 */
package oracle.jdeveloper.model;

import oracle.ide.model.Project;

public class JavaProject {
  private final Project _project;

  private JavaProject(Project project) {
    _project = project;
  }

  public static JavaProject getInstance(Project project) {
    return new JavaProject(project);
  }

  public String getDefaultPackage() {
    return _project.getSetting("default.package", "");
  }
}
