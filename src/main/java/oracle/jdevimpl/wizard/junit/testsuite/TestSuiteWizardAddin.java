package oracle.jdevimpl.wizard.junit.testsuite;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdevimpl.wizard.junit.resource.TestFixtureArb;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * Addin for the TestSuite wizard
 *
 */
public class TestSuiteWizardAddin extends Wizard
{

    private Icon _icon;

    /**
     * Returns the short text to describe this wizard.
     *
     * @return short description
     */
    public String getShortLabel()
    {
        return TestSuiteArb.getString(11);
    }

    /**
     * Returns a long description of this wizard.
     * @return description
     */
    public String getLongLabel()
    {
        return TestSuiteArb.getString(12);
    }

    /**
     * @param context The current selection.
     * @return True if this wizard should be available for the specified
     *         selection.
     */
    public boolean isAvailable(Context context)
    {
        // Available only when the context has a project, since invoke passes context.getProject()
        // on without checking it.
        return (context != null && context.getProject() != null);
    }

    //
    // Method getIcon()
    //
    /**
     * Returns an icon that will be associated with this wizard.
     *
     * @return icon
     */
    public Icon getIcon()
    {
        // The icon is loaded on first call and cached. It comes from TestFixtureArb, not
        // TestSuiteArb.
        if (_icon == null)
        {
            _icon = TestFixtureArb.getIcon(4);
        }
        return _icon;
    }

    //
    // Method invoke(Context)
    //
    /**
     * Invokes the wizard
     *
     * @param context the selection context
     * @return true if successful
     */
    public boolean invoke(Context context)
    {
        // If JUnit cannot be set up in the project, no dialog is shown and invoke returns false.
        if (!UnitTestFactory.installJUnit(context.getProject()))
        {
            return false;
        }

        TestSuiteWizard wizard = new TestSuiteWizard(context);
        TitledWizardDialog titledWizardDialog = new TitledWizardDialog(wizard, Ide.getMainWindow() , true);
        titledWizardDialog.setWizardTitle(TestSuiteArb.getString(13));
        titledWizardDialog.setWelcomeWizardPage (wizard.getWelcomePage());
        titledWizardDialog.setFinishPageIncluded (true);
        titledWizardDialog.runDialog();
        // Returns true whatever the dialog's outcome once runDialog returns.
        return true;
    }

}
