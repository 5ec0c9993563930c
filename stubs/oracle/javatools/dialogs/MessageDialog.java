/*
 * Stand-in for the host IDE's API (oracle.javatools.dialogs.MessageDialog): modal message boxes
 * (Yes/No question, error, information) over a parent component. The help id is not shown.
 */
package oracle.javatools.dialogs;

import java.awt.Component;

import javax.swing.JOptionPane;

public final class MessageDialog {
  private MessageDialog() {
  }

  /** True when the user answers Yes. */
  public static boolean confirm(Component parent, String message, String title, String helpId) {
    Object[] options = { "Yes", "No" };
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION,
                                        JOptionPane.QUESTION_MESSAGE, null, options, options[0]) == 0;
  }

  public static void error(Component parent, String message, String title, String helpId) {
    show(parent, message, title, JOptionPane.ERROR_MESSAGE);
  }

  public static void information(Component parent, String message, String title, String helpId) {
    show(parent, message, title, JOptionPane.INFORMATION_MESSAGE);
  }

  private static void show(Component parent, String message, String title, int type) {
    Object[] options = { "OK" };
    JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, type, null,
                                 options, options[0]);
  }
}
