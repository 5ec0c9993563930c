/*
 * Wraps TestClassSelectionPanel as a wizard page. On validation it copies the selected class and
 * its chosen methods into TestCaseWizardState, then lets the panel save its own state. Validation
 * here never cancels the event.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

public class ClassSelectionPage extends ImageWizardPage
                                implements WizardValidateListener
{
    private TestCaseWizardState _wizardState;
    private TestClassSelectionPanel _classSelectionPanel;
    private static final ImageIcon _icon = (ImageIcon)TestCaseArb.getIcon( 13 );

    public ClassSelectionPage( TestCaseWizardState wizardState )
    {
        super( new TestClassSelectionPanel(wizardState),
               _icon.getImage(),
               TestCaseArb.getString( 17 ));

        _classSelectionPanel = (TestClassSelectionPanel) getInteractiveArea();
        _wizardState = wizardState;
        // Registering itself makes wizardValidatePage receive this page's validation events.
        this.addWizardValidateListener( this );

        HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), TestCaseArb.getString( 62 ).trim() );
    }

    public Component getInitialFocus()
    {
        return _classSelectionPanel.getInitalFocusComponent();
    }

    /**
     * Stores the selected class and methods in the wizard state.
     */
    public void wizardValidatePage( WizardEvent event )
    {
        // Save the selected class and methods in the wizard state
        JavaClass selectedClass = _classSelectionPanel.getSelectedClass();
        // The class is stored even when null; ClassInfoPanel.enter() reads it to choose the
        // default names.
        _wizardState.setSelectedTestClass( selectedClass );
        if( selectedClass != null)
        {
            _wizardState.setSelectedMethods( _classSelectionPanel.getSelectedMethods() );
        }
        else
        {
            // With no class selected, an empty Vector replaces any earlier method list, so no
            // methods from a previous class remain.
            _wizardState.setSelectedMethods( new Vector(0) );
        }

        // The panel saves its state last, after the wizard state has been updated.
        _classSelectionPanel.saveState();
    }
}
