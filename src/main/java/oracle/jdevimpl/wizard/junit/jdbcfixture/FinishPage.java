package oracle.jdevimpl.wizard.junit.jdbcfixture;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

/**
 * This is the final page of the wizard.  It is the last chance for a user to
 * review their build selections
 */
public class FinishPage extends ImageWizardPage
                        implements WizardValidateListener, WizardListener
{
  /**
   * Assigned after the superclass constructor runs, so this is the FinishPanel passed to super.
   */
  FinishPanel _finishPanel = (FinishPanel) getInteractiveArea();
  TestFixtureWizardState _wizardState;
  private static final ImageIcon _icon = (ImageIcon) JdbcFixtureArb.getIcon(3);


  /**
   * Finish page constructor.
   * @param Wizard state.
   */
  public FinishPage(TestFixtureWizardState wizardState)
  {
    super(new FinishPanel(wizardState), _icon.getImage(), JdbcFixtureArb.getString(21));
    _wizardState = wizardState;
    // Validation is a no-op here; registering the listener only satisfies the interface.
    addWizardValidateListener(this);
    HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), JdbcFixtureArb.getString(25).trim());
  }

  /**
   * Has the page been validated
   * @param wizard event
   */
  public void wizardValidatePage(WizardEvent event)
  {
  }

  /**
   * Has the validate state been applied ?
   * @param event wizard event.
   */
  public void wizardApplyState(WizardEvent event)
  {
  }

  /**
   * The wizard has been canceled.
   * @param wizard event
   */
  public void wizardCanceled(WizardEvent event)
  {
  }
  /**
   * The wizard has finished.
   * @param event wizard event.
   */
  public void wizardFinished(WizardEvent event)
  {
  }

  /** When are we entering the page ? */
  public void wizardSelectionChanged(WizardEvent event)
  {
    if(event.getPage() == null)
    {
      return;
    }

    // 2001: the page is being entered
    if ((event.getID() == 2001) &&
         event.getPage().equals(this))
    {
      // Refreshes on every entry, so the summary shows values edited on earlier pages after going
      // back.
      _finishPanel.enter();
    }
  }
}
