/*
 * Summary page of the test case wizard, holding a FinishPanel built from the shared wizard state.
 * When it gets a selection-change event with id 2001 that names this page, it has the panel
 * refresh its contents through enter(). It registers itself as its own validate listener and
 * registers a help topic for its content, and its other wizard callbacks do nothing.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

/**
 *  The summary page of the test case wizard.
 */
public class FinishPage 
    extends ImageWizardPage
    implements WizardValidateListener, WizardListener {

    /**
     * Field initializers run after the super constructor, so getInteractiveArea already returns
     * the FinishPanel passed to super.
     */
    FinishPanel _finishPanel = (FinishPanel) getInteractiveArea();
    TestCaseWizardState _wizardState;
    
    /**
     * Loaded once when the class loads and shared by every instance.
     */
    private static final ImageIcon _icon = (ImageIcon)TestCaseArb.getIcon(13);


    public FinishPage(TestCaseWizardState wizardState) {
        super(new FinishPanel(wizardState), _icon.getImage(), TestCaseArb.getString(55));
        _wizardState = wizardState;
        addWizardValidateListener(this);
        // The help topic key is trimmed before it is registered.
        HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), TestCaseArb.getString(65).trim());
    }
    
    public void wizardSelectionChanged(WizardEvent event) {
        // Events that carry no page are ignored.
        if (event.getPage() == null) {
            return;
        }
        // The summary is rebuilt only when the event names this page, so it shows the state as it
        // is when the page is entered.
        if (event.getID() == 2001
            && event.getPage().equals(this)) {
            _finishPanel.enter();
        }
    }

    /**
     * Finishing, validation, applying and cancelling need no work on this page.
     */
    public void wizardFinished(WizardEvent event) {
    }

    public void wizardValidatePage(WizardEvent event) {
    }

    public void wizardApplyState(WizardEvent event) {
    }

    public void wizardCanceled(WizardEvent event) {
    }

}
