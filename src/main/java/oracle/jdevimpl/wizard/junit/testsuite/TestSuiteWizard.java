package oracle.jdevimpl.wizard.junit.testsuite;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardPage;
import oracle.ide.Context;
import oracle.ide.help.HelpSystem;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * The wizard is built from a welcome page, a class information page, a test case selection page
 * and a finish page.
 */
public class TestSuiteWizard extends Wizard
{
    /**
     * Id string for the wizard
     */
    private String _key;

    /**
     * Displays a welcome message to the user
     */
    private WizardWelcomePage _welcomePage;

    /**
     * Icon for the wizard
     */
    private ImageIcon _icon;

    /**
     * State information for the wizard
     */
    private TestSuiteWizardState _wizardState;

    //
    // Method initFields()
    //
    /**
     * initializes private fields
     */
    private void initFields()
    {
        _key         = "oracle.jdevimpl.wizard.junit.TestSuite";
        _welcomePage = new WizardWelcomePage(_key);
        _icon = (ImageIcon) TestSuiteArb.getIcon(14);
    }

    //
    // Method TestSuiteWizard(Context)
    //
    /**
     * Constructor for the wizard
     *
     * @param context IDE context
     */
    public TestSuiteWizard(Context context)
    {
        // This must run first, because the welcome page and the icon are used just below.
        initFields();
        // The state constructor registers itself as a listener on this wizard, so it receives
        // wizardFinished.
        _wizardState   = new TestSuiteWizardState( this, context);

        _welcomePage.setImage(_icon.getImage());
        _welcomePage.setTitle(TestSuiteArb.getString(16));
        _welcomePage.setDescription(TestSuiteArb.getString(17));

        WizardPage classInfoPage = new ClassInformationPage(_wizardState);
        WizardPage testCaseInfoPage = new TestInformationPage(_wizardState);
        FinishPage fp = new FinishPage(_wizardState);

        addPage(_welcomePage);
        addPage(classInfoPage);
        addPage(testCaseInfoPage);
        addPage(fp);
        // The finish page also listens for wizard events, in addition to being a page.
        addWizardListener(fp);

        // Add a help topic to the welcome page
        HelpSystem hs = HelpSystem.getHelpSystem();
        // The key read from resources is trimmed before it is used as a help topic ID.
        hs.registerTopic ((JComponent)_welcomePage.getContent(),
                          TestSuiteArb.getString(45).trim());
    }

    /**
     * Returns the wizards welcome page.
     * @return the welcome page
     */
    public WizardWelcomePage getWelcomePage()
    {
        return _welcomePage;
    }
}
