/*
 * Stand-in for the host IDE's API (oracle.ide.controller.CommandProcessor): runs a command at
 * once, on the calling thread, and passes its failure on. No undo.
 */
package oracle.ide.controller;

import oracle.jdevimpl.audit.java.CreateJavaFileCommand;

public class CommandProcessor {
  private static final CommandProcessor _instance = new CommandProcessor();

  public static CommandProcessor getInstance() {
    return _instance;
  }

  public void invoke(CreateJavaFileCommand command) throws Exception {
    command.doit();
  }
}
