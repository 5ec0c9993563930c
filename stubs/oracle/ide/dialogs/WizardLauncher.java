/* Stand-in for the host IDE's API (oracle.ide.dialogs.WizardLauncher): runs a dialog modally. */
package oracle.ide.dialogs;

import oracle.bali.ewt.dialog.JEWTDialog;

public final class WizardLauncher {
  private WizardLauncher() {
  }

  /** True when the dialog was closed by OK. */
  public static boolean runDialog(JEWTDialog dialog) {
    return dialog.runDialog();
  }
}
