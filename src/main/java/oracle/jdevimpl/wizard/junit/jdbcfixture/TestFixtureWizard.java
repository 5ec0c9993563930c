package oracle.jdevimpl.wizard.junit.jdbcfixture;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.Wizard;
import oracle.ide.Context;
import oracle.ide.help.HelpSystem;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

/**
 * This is the JDBC Test Fixture wizard.
 */
public class TestFixtureWizard extends Wizard
{
  private String _key;
  private WizardWelcomePage _welcomePage;
  private ImageIcon _icon;
  private TestFixtureWizardState _wizardState;

  /**
   * Initializes the fields before the rest of the constructor runs.
   */
  private void initFields()
  {
    _key = "oracle.jdevimpl.wizard.junit.JdbcFixture";

    // Provide te same help ID for the welcome page and the wizard
    _welcomePage = new WizardWelcomePage(_key);
    _icon = (ImageIcon) JdbcFixtureArb.getIcon(3);
  }

  /**
   * This is the wizard for creating a JDBC test fixture.
   */
  public TestFixtureWizard(Context context)
  {
    // Must run first, because _welcomePage and _icon are used below.
    initFields();
    // The state is created before the pages, since each page constructor takes it.
    _wizardState = new TestFixtureWizardState(this, context);

    // Set up the image and text on the Welcome page.
    _welcomePage.setImage(_icon.getImage());
    _welcomePage.setTitle(JdbcFixtureArb.getString(19));
    _welcomePage.setDescription(JdbcFixtureArb.getString(20));
    _welcomePage.setHelpID("f1_junitjdbcfixwwelcome_html");

    // Create th class information page.
    ClassInformationPage classInfoPage = new ClassInformationPage(_wizardState);
    // Create the connection page.
    ConnectionPage connPanel = new ConnectionPage(_wizardState, _icon.getImage());
    // Crate the finish page
    FinishPage finishPage = new FinishPage(_wizardState);

    // Add these to the wizard.
    addPage(_welcomePage);
    // Pages are added as welcome, connection, class information, finish. This differs from the
    // creation order above.
    addPage(connPanel);
    addPage(classInfoPage);
    addPage(finishPage);

    // Only these two pages get wizard events; the connection page validates through its own
    // listener.
    addWizardListener(classInfoPage);
    addWizardListener(finishPage);

    // The class information and finish pages register their help topics in their own constructors.
    HelpSystem.getHelpSystem().registerTopic((JComponent)_welcomePage.getContent(), JdbcFixtureArb.getString(22).trim());
    HelpSystem.getHelpSystem().registerTopic((JComponent)connPanel.getContent(), JdbcFixtureArb.getString(23).trim());
  }




  /**
   * Provide access to the WelcomePage
   * @return the Welcomepage
   */
  public WizardWelcomePage getWelcomePage()
  {
    return _welcomePage;
  }
}
