/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.model.PathsConfiguration): a project's source
 * path and class path, read live from the project.
 */
package oracle.jdeveloper.model;

import java.net.URL;

import oracle.ide.model.Project;
import oracle.ide.net.URLPath;

public class PathsConfiguration {
  public static final String JAVA_CONTENT_SET_KEY = "javaContentSet";

  private final Project _project;

  private PathsConfiguration(Project project) {
    _project = project;
  }

  public static PathsConfiguration getInstance(Project project) {
    return new PathsConfiguration(project);
  }

  /** The source roots; the first receives new files. */
  public URLPath getSourcePath() {
    return new URLPath(_project.getSourceRoots());
  }

  /** The output directory, further class path entries and the libraries' jars. */
  public URLPath getClassPath() {
    return new URLPath(_project.getClassPath());
  }

  public URLPath getDocPath() {
    return new URLPath(new URL[0]);
  }
}
