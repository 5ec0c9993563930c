/*
 * Stand-in for the host IDE's API (oracle.ide.cmd.AddContentCommand): puts a file into a project,
 * the same as Project.add.
 */
package oracle.ide.cmd;

import oracle.ide.model.Node;
import oracle.ide.model.Project;

public final class AddContentCommand {
  private AddContentCommand() {
  }

  public static void addToProject(Node node, Project project, String contentSetKey) {
    project.add(node, contentSetKey);
  }
}
