package oracle.jdevimpl.wizard.junit.testfixture;

import oracle.ide.Ide;
import oracle.ide.help.HelpSystem;
import oracle.javatools.dialogs.MessageDialog;
import oracle.jdeveloper.wizard.common.BaliWizardPanel;
import oracle.jdeveloper.wizard.common.BaliWizardState;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.TestFixtureArb;

/**
 * A panel for use in the Test Fixture wizard asking for the fully
 * qualified source name and base class of a test fixture. This class
 * builds its own GUI using methods in
 * {@link CommonClassInfoPanel CommonClassInfoPanel}.
 *
 */
public class ClassInfoPanel 
  extends 
  CommonClassInfoPanel
  implements BaliWizardPanel
{       
  /**
   * Construct a new panel for gathering general information about
   * the test fixture.
   * @param wizardState a non-null wizard state object for storing
   * edits made in this panel.
   */
  public ClassInfoPanel(TestFixtureWizardState wizardState) {
    // The superclass constructor runs first, so the base class name read next is whatever it
    // already chose.
    super(wizardState);

    // Redo the base class browser's default selection: pass the valid
    // super type through first, then restore the suggested base class.
    final String base = getBaseClassName(); // Cache the best option
    final String validType = wizardState.getTypeForSuper();
    // getTypeForSuper() must not return null, since equals is called on it. When it matches the
    // current name there is nothing to redo.
    if (!validType.equals(base)) {
      setBaseClassName(validType);
      setBaseClassName(base);
    }

    // Set the localized labels.
    
    setPackageLabel(TestFixtureArb.getString(8));
    setClassLabel(TestFixtureArb.getString(9));
    setBaseClassLabel(
      TestFixtureArb.getString(10));
    setBrowsePackagesLabel(
      TestFixtureArb.getString(11));
    setBrowseBaseClassesLabel(
      TestFixtureArb.getString(12));
    // The topic text is trimmed so stray whitespace in the resource does not become part of the
    // topic id.
    HelpSystem.getHelpSystem().registerTopic(this,
      TestFixtureArb.getString(19).trim());
  }

  /**
   * Copy any data from the UI of this panel to the wizard state object. 
   * If there is an error with the data, return false.
   *
   * @param state the state to store the data from this panel
   *
   * @return true if the state was successfully updated; false if not
   */
  @Override
  public boolean validateAndWriteToState(BaliWizardState state)
  {    
    // The page is accepted only when validateAndSave() returns normally or the user confirms a
    // duplicate name.
    try {
      validateAndSave();
      return true;
    } catch (DuplicateFileNameException dfne)
    {
      // A duplicate file name can be accepted. On confirmation the fixture is generated right here
      // and the panel reports success. Declining falls through to return false.
      if (MessageDialog.confirm(Ide.getMainWindow(), 
                                TestFixtureArb.format(18, 
                                                      dfne.getInvalidName()),
                                TestFixtureArb.getString(17),
                                null)
          )
      {
        ((TestFixtureWizardState)getWizardState()).commitWizardState();
        return true;
      }
    } catch (IllegalClassNameException icne)
    {
      // A bad class or package name can only be reported; the panel stays open with no way to
      // accept.
      MessageDialog.error(this, 
                            TestFixtureArb.format(14,
                                                  icne.getInvalidName()),
                            TestFixtureArb.getString(16),
                             "f1_idedclassnameinvalid_html");
    }
    catch (CommonClassInfoPanel.IllegalPackageNameException epne)
    {
      MessageDialog.error(this, 
                            TestFixtureArb.format(15,
                                                  epne.getInvalidName()),
                            TestFixtureArb.getString(16),
                             "f1_idedclassnameinvalid_html");
    }
    
    // Reached after an error dialog or a declined duplicate, which keeps the wizard on this panel.
    return false;
  }

  /**
   * Initialize this panel from the wizard state object; do nothing
   * at this time.
   *
   * @param state the state to get the data from
   *
   */
  @Override
  public void initializeFromState(BaliWizardState state)  
  {}  
}
