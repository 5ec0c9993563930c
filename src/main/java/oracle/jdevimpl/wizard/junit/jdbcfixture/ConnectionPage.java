/*
 * Connection-selection step of the JDBC fixture wizard, built on the IDE connection panel. When
 * the page is validated, the chosen connection name is copied into the shared wizard state, where
 * the finish panel later reads it. A null or empty name, or any exception raised while reading or
 * storing the name, shows an information dialog and cancels the page change.
 */
package oracle.jdevimpl.wizard.junit.jdbcfixture;

import java.awt.Image;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.jdeveloper.cm.dt.wizard.ConnectionPanel;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

/**
 * This is the Connection page of the Test Fixture wizard.
 */
public class ConnectionPage extends ConnectionPanel
                            implements WizardValidateListener
{
  private TestFixtureWizardState _wizardState;

  /**
   * Connection page constructor
   * @param wizardState, wizard state.
   * @param imageIcon, wizard image.
   */


  public ConnectionPage(TestFixtureWizardState wizardState,
                        Image imageIcon)
  {
    super(null, true, imageIcon);
    _wizardState = wizardState;
    addWizardValidateListener(this);
  }

  /**
   * wizardValidate Event.
   * @param event, wizard event.
   */

  public void wizardValidatePage(WizardEvent event)
  {
    try
    {
      String sConnection = this.getConnectionName();
      // Null and "" are both treated as no selection.
      if ((sConnection == null) ||  (sConnection.equals("")))
      {
      // Throwing sends the empty case into the same catch block as other failures, so one dialog
      // shows this resource message.
      throw new RuntimeException(JdbcFixtureArb.getString(18));
      }
      else
      {
      _wizardState.setConnectionName(sConnection);
      }
    }
    catch (Exception ex)
    {
      // The dialog text is the exception message, which is the resource string for the empty case.
      MessageDialog.information(Ide.getMainWindow(),
                                ex.getMessage(),
                                JdbcFixtureArb.getString(10),
                                "need help ID");
      // Cancelling keeps the wizard on this page, and the state keeps its previous connection
      // name.
      Cancelable c = (Cancelable)event;
      c.cancel();
    }
  }
}
