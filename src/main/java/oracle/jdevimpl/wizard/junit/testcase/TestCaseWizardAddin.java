/*
 * Registers the test case wizard with the IDE: it supplies labels and an icon, offers the wizard
 * only when a project is in context, and on invoke makes sure JUnit is installed before running
 * the wizard in a titled dialog.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;
import oracle.jdevimpl.wizard.junit.resource.TestFixtureArb;

/**
 * IDE wizard entry that launches the test case wizard.
 */
public class TestCaseWizardAddin extends Wizard {
    private Icon _icon;
    
    public String getShortLabel() {
        return TestCaseArb.getString(10);
    }
    
    public String getLongLabel() {
        return TestCaseArb.getString(11);
    }
    
    public boolean isAvailable(Context context) {
        // A null context, or one without a project, hides the wizard, since invoke needs the
        // project.
        return (context != null) && 
            (context.getProject() != null);
    }

    public Icon getIcon() {
        if (_icon == null) {
            // Loaded on first use and reused on later calls.
            _icon = TestFixtureArb.getIcon(4);
        }
        return _icon;
    }
  
    public boolean invoke(Context context) {
        // Before doing anything, make sure that the JUnit libraries 
        // are installed in the project.
        if (!UnitTestFactory.installJUnit(context.getProject())) {
            // Stops without showing the wizard when installing JUnit reports failure.
            return false;
        }
        
        TestCaseWizard wizard = new TestCaseWizard(context);
        TitledWizardDialog wizardDialog = 
            new TitledWizardDialog(wizard, Ide.getMainWindow(), true);
        
        wizardDialog.setWizardTitle(TestCaseArb.getString(12));
        wizardDialog.setWelcomeWizardPage(wizard.getWelcomePage());
        wizardDialog.setFinishPageIncluded(true);
        wizardDialog.runDialog();
    
        // True is returned whatever runDialog reports, whether the user finishes or cancels.
        return true;
    }
}
