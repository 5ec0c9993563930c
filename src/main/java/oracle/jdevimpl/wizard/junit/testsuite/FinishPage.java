package oracle.jdevimpl.wizard.junit.testsuite;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/** 
 * The finish page for the Test Suite wizard. It shows summary information
 * about the class to be generated and a list of the test cases used.
 * <br><br>
 * 
 */
public class FinishPage extends ImageWizardPage
  implements WizardValidateListener, WizardListener
{  
  FinishPanel _finishPanel;
  TestSuiteWizardState _wizardState;

  private static final ImageIcon _icon = (ImageIcon)
      TestSuiteArb.getIcon(14);

  /**
   * Create a new page that shows the data in the specified
   * wizard state.
   */
  public FinishPage(TestSuiteWizardState wizardState)
  {
    super(new FinishPanel(wizardState),
              _icon.getImage(), 
              TestSuiteArb.getString(39));

    _finishPanel = (FinishPanel)getInteractiveArea();
    _wizardState = wizardState;
    addWizardValidateListener(this);
    HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(),
              TestSuiteArb.getString(48).trim());
  }
  
  public void wizardSelectionChanged(WizardEvent event) 
  {
    // Events without a page are ignored; equals would otherwise be called on null.
    if (event.getPage() == null)
    {
      return;
    }
        
    // The summary is rebuilt each time this page is shown for event 2001, so it reflects edits
    // made on earlier pages.
    if (event.getID() == 2001 && 
        event.getPage().equals(this))
    {
      _finishPanel.enter();
    }
  }

  public void wizardApplyState(WizardEvent event)
  {
  }

  public void wizardCanceled(WizardEvent event)
  {
  }

  public void wizardFinished(WizardEvent event)
  {
  }

  /**
   * This page only displays state, so there is nothing to validate.
   */
  public void wizardValidatePage(WizardEvent event)
  {
  }
}
