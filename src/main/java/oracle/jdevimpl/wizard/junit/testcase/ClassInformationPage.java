/*
 * Wraps ClassInfoPanel as a wizard page that saves its choices into TestCaseWizardState.
 * Validation copies the check box and runner values, then calls validateAndSave(). Each name
 * exception becomes a dialog, and the page event is cancelled when the user must correct the input
 * or refuses a duplicate file. When the wizard selects this page, enter() refreshes the default
 * package and class names.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

public class ClassInformationPage extends ImageWizardPage
                                  implements WizardListener,
                                             WizardValidateListener
{
    private static final ImageIcon _icon = (ImageIcon)TestCaseArb.getIcon( 13 );
    private ClassInfoPanel _classInfoPanel;
    private TestCaseWizardState _wizardState;

    /**
     * The duplicate file name the user last accepted. It suppresses a repeat confirmation for the
     * same name and is cleared when the user refuses.
     */
    private String _storedFileName;

    public ClassInformationPage( TestCaseWizardState wizardState)
    {
        super( new ClassInfoPanel(wizardState),
               _icon.getImage(),
               TestCaseArb.getString( 25 ));

        // The panel handed to the superclass is read back as the interactive area to keep a typed
        // reference to it.
        _classInfoPanel = (ClassInfoPanel) getInteractiveArea();
        _wizardState = wizardState;
        // Registering itself makes wizardValidatePage receive this page's validation events.
        this.addWizardValidateListener( this );

        HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), TestCaseArb.getString( 63 ).trim() );
    }

    public Component getInitialFocus()
    {
        return _classInfoPanel.getInitalFocusComponent();
    }

    /**
     * Saves the page settings into the wizard state; the event is
     * cancelled when a name is invalid or a duplicate file is refused.
     */
    public void wizardValidatePage( WizardEvent event )
    {
        // Set by any branch that needs the user to stay on the page; the finally block turns it
        // into a cancel.
        boolean rollback = false;
        try
        {
            // The check box and runner choices are copied before validateAndSave() can throw, so
            // they are kept when the user accepts a duplicate.
            _wizardState.setGenerateMain( _classInfoPanel.isGenerateMain() );
            _wizardState.setGenerateRunnerStatement( _classInfoPanel.isGenerateRunnerStatement() );
            _wizardState.setGenerateSetup( _classInfoPanel.isGenerateSetup() );
            _wizardState.setGenerateTearDown( _classInfoPanel.isGenerateTearDown() );
            _wizardState.setRunner( _classInfoPanel.getRunner() );

            _classInfoPanel.validateAndSave();
        }
        catch (CommonClassInfoPanel.DuplicateFileNameException dfne)
        {
            String className = dfne.getInvalidName();

            // Example: a first duplicate "FooTest" shows the confirm dialog, and accepting stores
            // the name. Validating again with "FooTest" then shows nothing and does not cancel.
            if ( !className.equals( _storedFileName ) )
            {
                if ( !MessageDialog.confirm( Ide.getMainWindow(),
                                             TestCaseArb.format( 43, className ),
                                             TestCaseArb.getString( 42 ),
                                             null ) )
                {
                    rollback = true;
                    _storedFileName = null;
                }
                else
                {
                    _storedFileName = className;
                }
            }

        }
        catch (CommonClassInfoPanel.IllegalClassNameException icne)
        {
            MessageDialog.error(getContent(),
                TestCaseArb.format( 39, icne.getInvalidName()),
                TestCaseArb.getString( 41 ),
                "f1_idedclassnameinvalid_html");
            rollback = true;
        }
        catch (CommonClassInfoPanel.IllegalPackageNameException epne)
        {
            MessageDialog.error(getContent(),
                TestCaseArb.format( 40, epne.getInvalidName()),
                TestCaseArb.getString( 41 ),
                "f1_idedclassnameinvalid_html");
            rollback = true;
        }
        catch (CommonClassInfoPanel.IllegalSuperClassNameException iscne)
        {
            MessageDialog.error(getContent(),
                TestCaseArb.format( 48, iscne.getInvalidName()),
                TestCaseArb.getString( 47 ),
                "f1_idedclassnameinvalid_html");
            rollback = true;
        }
        finally
        {
            // The event must implement Cancelable whenever rollback is set, or the cast throws.
            if (rollback)
            {
                ((Cancelable)event).cancel();
            }
        }
    }

    public void wizardApplyState( WizardEvent event) {}
    public void wizardSelectionChanged( WizardEvent event)
    {
        // Events with no page are ignored before the page comparison.
        if ( event.getPage() == null ) return;

        // Only events with id 2001 that name this page refresh the panel. The panel itself skips
        // the refresh when the selected class is unchanged.
        if ( event.getID() == 2001 &&
             event.getPage().equals(this) )
            _classInfoPanel.enter();
    }
    public void wizardCanceled( WizardEvent event) {}
    public void wizardFinished( WizardEvent event) {}
}
