package oracle.jdevimpl.wizard.junit.jdbcfixture;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.wizard.TitledWizardDialog;
import oracle.ide.wizard.Wizard;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;
import oracle.jdevimpl.wizard.junit.resource.TestFixtureArb;

/**
 * This class is responsible for getting the Wizard displayed.
 */
public class TestFixtureWizardAddin extends Wizard
{
 private Icon _icon;

  public TestFixtureWizardAddin()
  {
  }

  /**
   * @see oracle.ide.wizard.Wizard#getShortLabel()
   * This is Short description Label for the wizard.
   */
  public String getShortLabel()
  {
    return JdbcFixtureArb.getString(0);
  }

  /**
   * @see oracle.ide.wizard.Wizard#getLongLabel()
   * This is Long description Label for the wizard.
   */
  public String getLongLabel()
  {
    return JdbcFixtureArb.getString(1);
  }

  /** @see oracle.ide.wizard.Wizard#isAvailable() */
  public boolean isAvailable(Context context)
  {
    // The wizard is offered only when a project is present; invoke relies on context.getProject().
    return context != null && context.getProject() != null;
  }
  /** @see oracle.ide.wizard.Wizard#getIcon() */
  public Icon getIcon()
  {
    // The icon is loaded on the first request and cached after that.
    if (_icon == null)
    {
      _icon = TestFixtureArb.getIcon(4);
    }
    return _icon;
  }

 /** @see oracle.ide.wizard.Wizard#invoke()
   * Invoked when the wizard is launched.
   * This method brings up the wizard.
   */
  public boolean invoke(Context context)
  {
    // If JUnit cannot be installed on the project, no dialog is shown and false is returned.
    if(!UnitTestFactory.installJUnit(context.getProject()))
    {
      return false;
    }

    // Create the wizard.
    TestFixtureWizard wizard = new TestFixtureWizard(context);
    // Create the dialog.
    TitledWizardDialog wizardDialog = new TitledWizardDialog(wizard,
                                                                             Ide.getMainWindow(),
                                                                             true);

    // Configure the dialog.
    wizardDialog.setWizardTitle(JdbcFixtureArb.getString(2));
    wizardDialog.setWelcomeWizardPage(wizard.getWelcomePage());
    wizardDialog.setFinishPageIncluded(true);

    wizardDialog.runDialog();
    // True is returned whenever the dialog ran, whether the user finished or canceled.
    return true;
  }
}
