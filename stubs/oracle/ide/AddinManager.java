/*
 * Stand-in for the host IDE's API (oracle.ide.AddinManager): the command name of a command id.
 */
package oracle.ide;

public class AddinManager {
  private static final AddinManager _instance = new AddinManager();

  public static AddinManager getAddinManager() {
    return _instance;
  }

  /** The name the id was created from with Ide.findOrCreateCmdID, else dflt. */
  public String getCommand(int cmdId, String dflt) {
    String name = Ide.findCmdName(cmdId);
    return name != null ? name : dflt;
  }
}
