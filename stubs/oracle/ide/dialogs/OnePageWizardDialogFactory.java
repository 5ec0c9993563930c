/*
 * Stand-in for the host IDE's API (oracle.ide.dialogs.OnePageWizardDialogFactory): wraps a panel
 * in a modal JEWTDialog over the main window.
 */
package oracle.ide.dialogs;

import java.awt.Component;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;

public final class OnePageWizardDialogFactory {
  private OnePageWizardDialogFactory() {
  }

  /** buttonMask: JEWTDialog.BUTTON_OK | BUTTON_CANCEL | BUTTON_HELP (7 = all three). */
  public static JEWTDialog createJEWTDialog(Component content, Component initialFocus, String title, int buttonMask) {
    return new JEWTDialog(Ide.getMainWindow(), content, initialFocus, title, buttonMask);
  }
}
