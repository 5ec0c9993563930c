/*
 * Stand-in for the host IDE's API (oracle.ide.dialogs.MessageDialog): the IDE's modal message
 * boxes, the same as oracle.javatools.dialogs.MessageDialog.
 */
package oracle.ide.dialogs;

import java.awt.Component;

public final class MessageDialog {
  private MessageDialog() {
  }

  /** True when the user answers Yes. */
  public static boolean confirm(Component parent, String message, String title, String helpId) {
    return oracle.javatools.dialogs.MessageDialog.confirm(parent, message, title, helpId);
  }

  public static void error(Component parent, String message, String title, String helpId) {
    oracle.javatools.dialogs.MessageDialog.error(parent, message, title, helpId);
  }

  public static void information(Component parent, String message, String title, String helpId) {
    oracle.javatools.dialogs.MessageDialog.information(parent, message, title, helpId);
  }
}
