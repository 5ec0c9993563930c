/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.wizard.common.BaliWizard): a gallery wizard
 * of one page. invoke builds the state and the panel, shows the panel under its header in a modal
 * OK / Cancel dialog; OK asks the panel to validate and write the state (false keeps the dialog
 * open), then the dialog closes and the state is committed once.
 */
package oracle.jdeveloper.wizard.common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Context;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.wizard.Wizard;

public abstract class BaliWizard extends Wizard {
  protected abstract String getHeaderTitle();

  protected abstract String getHeaderDescription();

  protected abstract String getDialogTitle();

  protected abstract BaliWizardState buildState(Context context);

  protected abstract BaliWizardPanel buildPanel(Context context, BaliWizardState state);

  /** True when OK was pressed and the state committed. */
  public boolean invoke(Context context) {
    final BaliWizardState state = buildState(context);
    final BaliWizardPanel panel = buildPanel(context, state);
    panel.initializeFromState(state);

    JPanel header = new JPanel(new BorderLayout(0, 4));
    header.setBorder(BorderFactory.createEmptyBorder(0, 0, 10, 0));
    JLabel title = new JLabel(getHeaderTitle());
    title.setFont(title.getFont().deriveFont(Font.BOLD));
    JMultiLineLabel description = new JMultiLineLabel();
    description.setText(getHeaderDescription());
    header.add(title, BorderLayout.NORTH);
    header.add(description, BorderLayout.CENTER);
    JPanel content = new JPanel(new BorderLayout());
    content.add(header, BorderLayout.NORTH);
    content.add((Component)panel, BorderLayout.CENTER);
    Dimension size = content.getPreferredSize();
    content.setPreferredSize(new Dimension(Math.max(size.width, 450), size.height));

    JEWTDialog dialog = OnePageWizardDialogFactory.createJEWTDialog(
        content, (Component)panel, getDialogTitle(), JEWTDialog.BUTTON_OK | JEWTDialog.BUTTON_CANCEL);
    dialog.addVetoableChangeListener(new VetoableChangeListener() {
      public void vetoableChange(PropertyChangeEvent e) throws PropertyVetoException {
        if (JEWTDialog.isDialogClosingEvent(e) && !panel.validateAndWriteToState(state))
          throw new PropertyVetoException("invalid", e);
      }
    });
    boolean ok = dialog.runDialog();
    dialog.dispose();
    if (ok)
      state.commitWizardState();
    return ok;
  }
}
