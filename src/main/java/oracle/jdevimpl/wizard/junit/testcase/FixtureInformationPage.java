/*
 * Test fixture selection page of the test case wizard, holding a CommonClassListPanel whose texts
 * and button labels come from TestCaseArb. It listens to the wizard for selection changes and to
 * itself for validation. Validation copies the classes chosen in the panel into the wizard state
 * with setSelectedTestFixtures. When a selection-change event with id 2001 names this page, it
 * calls setMustFinish(false) on the wizard.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.CommonClassListPanel;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

/**
 * The test fixture selection page of the test case wizard.
 */
public class FixtureInformationPage 
    extends ImageWizardPage
    implements WizardListener, WizardValidateListener  {
    /**
     * Field initializers run after the super constructor, so the panel passed to super is already
     * the interactive area here.
     */
    CommonClassListPanel _panel = (CommonClassListPanel)getInteractiveArea();
    TestCaseWizardState _wizardState;
    
    private static final ImageIcon _icon = (ImageIcon)TestCaseArb.getIcon(13);

    public FixtureInformationPage(TestCaseWizardState wizardState) {
        // The panel is built with the wizard state and the string "java.lang.Object".
        super(new CommonClassListPanel(wizardState, "java.lang.Object"),
              _icon.getImage(),
              TestCaseArb.getString(49));
        _panel.setIntroText(TestCaseArb.getString(50));
        _panel.setListLabel(TestCaseArb.getString(51));
        _panel.setSelectAllButtonLabel(TestCaseArb.getString(52));
        _panel.setDeselectAllButtonLabel(TestCaseArb.getString(53));
        _panel.setBrowseButtonLabel(TestCaseArb.getString(54));
        _wizardState = wizardState;
        // Registered on the wizard itself, so this page gets selection events for every page;
        // wizardSelectionChanged filters them.
        _wizardState.getWizard().addWizardListener(this);
        // Registered for its own validation so the selection is saved when the page is validated.
        addWizardValidateListener(this);
        HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), TestCaseArb.getString(64).trim());
    }

    /**
     * Initial focus goes to the component the panel chooses.
     */
    public Component getInitialFocus() {
        return _panel.getInitialFocusComponent();
    }

    public void wizardValidatePage(WizardEvent event) {
        // Replaces the fixture selection stored in the state on every validation.
        _wizardState.setSelectedTestFixtures(_panel.getSelectedClasses());
    }

    public void wizardSelectionChanged(WizardEvent event) {
        if (event.getPage() == null) {
            return;
        }
        // Acts only when the event names this page; events without a page are ignored earlier.
        if (event.getID() == 2001
             && event.getPage().equals(this)) {
             _wizardState.getWizard().setMustFinish(false); 
        }
    }

    /**
     * Finishing, applying and cancelling need no work on this page.
     */
    public void wizardFinished(WizardEvent event) {
    }

    public void wizardApplyState(WizardEvent event) {
    }

    public void wizardCanceled(WizardEvent event) {
    }
}
