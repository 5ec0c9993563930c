/*
 * Stand-in for the host IDE's API (oracle.ide.navigator.NavigatorManager): owns the navigator and
 * its popup menu. The host has one navigator, the workspace's; there is no application navigator.
 */
package oracle.ide.navigator;

import oracle.ide.controller.ContextMenu;

public class NavigatorManager {
  private static NavigatorManager _workspace;

  private final ContextMenu _contextMenu = new ContextMenu();
  private NavigatorWindow _window;

  public static synchronized NavigatorManager getWorkspaceNavigatorManager() {
    if (_workspace == null)
      _workspace = new NavigatorManager();
    return _workspace;
  }

  public static NavigatorManager getApplicationNavigatorManager() {
    return null;
  }

  public ContextMenu getContextMenu() {
    return _contextMenu;
  }

  public synchronized NavigatorWindow getNavigatorWindow() {
    if (_window == null)
      _window = new NavigatorWindow(this);
    return _window;
  }
}
