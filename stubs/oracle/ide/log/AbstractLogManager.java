/*
 * Stand-in for the host IDE's API (oracle.ide.log.AbstractLogManager): the owner of the log
 * window; CLOSE_LOG_CMD_ID is the command that closes a log page.
 */
package oracle.ide.log;

import oracle.ide.Ide;

public abstract class AbstractLogManager {
  public static final int CLOSE_LOG_CMD_ID = Ide.findOrCreateCmdID("oracle.ide.log.close-log");
}
