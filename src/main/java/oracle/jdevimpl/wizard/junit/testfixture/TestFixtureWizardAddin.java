/*
 * Defines the wizard that creates a JUnit test fixture class in the current project. Its labels,
 * header text and icon come from TestFixtureArb. buildState makes a TestFixtureWizardState from
 * the context, and buildPanel wraps that state in a single ClassInfoPanel. invoke first installs
 * JUnit into the project and only hands over to the base wizard if that succeeds.
 */
package oracle.jdevimpl.wizard.junit.testfixture;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.wizard.common.BaliWizard;
import oracle.jdeveloper.wizard.common.BaliWizardPanel;
import oracle.jdeveloper.wizard.common.BaliWizardState;
import oracle.jdevimpl.wizard.junit.resource.TestFixtureArb;

public class TestFixtureWizardAddin extends
  BaliWizard
{
  @Override
  public String getShortLabel()
  {
    return TestFixtureArb.getString(0);
  }

  @Override
  public String getLongLabel()
  {
    return TestFixtureArb.getString(1);
  }

  @Override
  public boolean isAvailable(Context context)
  {
    // The wizard is offered only when the context has a project, which invoke then passes to
    // UnitTestFactory.installJUnit.
    return (context != null) && (context.getProject() != null);
  }

  @Override
  public Icon getIcon()
  {
    // The icon is loaded on first use and cached in _icon, so later calls return the same
    // instance.
    if (_icon == null)
    {
      _icon = TestFixtureArb.getIcon(4);
    }

    return _icon;
  }

  @Override
  protected String getHeaderTitle()
  {
    return TestFixtureArb.getString(5);
  }

  @Override
  protected String getHeaderDescription()
  {
    return TestFixtureArb.getString(6);
  }

  @Override
  protected String getDialogTitle()
  {
    return TestFixtureArb.getString(2);
  }

  @Override
  protected BaliWizardState buildState(Context context)
  {
    return new TestFixtureWizardState(context);
  }

  @Override
  protected BaliWizardPanel buildPanel(Context context, BaliWizardState data)
  {
    return new ClassInfoPanel((TestFixtureWizardState) data);
  }

  // Make sure JUnit is installed in the project before running the wizard.
  @Override
  public boolean invoke(Context context)
  {
    // If the install reports failure, the wizard dialog is never shown and invoke returns false.
    if (!UnitTestFactory.installJUnit(context.getProject()))
    {
      return false;
    }
    return super.invoke(context);
  }

  private Icon _icon;
}
