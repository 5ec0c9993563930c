/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.model.JProjectLibraries): the libraries a
 * project uses, by name (see Project).
 */
package oracle.jdeveloper.model;

import oracle.ide.model.Project;

public class JProjectLibraries {
  private final Project _project;

  private JProjectLibraries(Project project) {
    _project = project;
  }

  public static JProjectLibraries getInstance(Project project) {
    return new JProjectLibraries(project);
  }

  public boolean addLibrary(String name) {
    return _project.addLibrary(name);
  }
}
