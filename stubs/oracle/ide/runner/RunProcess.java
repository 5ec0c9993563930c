/*
 * Stand-in for the host IDE's API (oracle.ide.runner.RunProcess): one run of something, started
 * from the context it was built with.
 */
package oracle.ide.runner;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;

public abstract class RunProcess {
  private final Context _context;

  protected RunProcess(Context context) {
    _context = context;
  }

  /** The very context the process was built with. */
  public Context getContext() {
    return _context;
  }

  public Project getProject() {
    return _context == null ? null : _context.getProject();
  }

  /** Whether this process can run a target of the kind in the node; this base runs nothing. */
  public boolean canRun(String kind, Object target, Node node, List errors) {
    errors.add("Cannot run " + node + ".");
    return false;
  }

  public abstract void start();
}
