/*
 * Stand-in for the host IDE's API (oracle.ide.vcs.VCSManager): the host has no version control, so
 * nothing is versioned and no checkout succeeds.
 */
package oracle.ide.vcs;

import java.net.URL;

import oracle.ide.model.Node;

public class VCSManager {
  private static final VCSManager _instance = new VCSManager();

  public static VCSManager getVCSManager() {
    return _instance;
  }

  public boolean isVersioned(URL url) {
    return false;
  }

  public boolean checkOutNode(Node node) {
    return false;
  }
}
