/*
 * Specializes the common class-list panel for choosing the classes to put in a test suite. Both
 * constructors run the base setup, then apply the intro text, list label and button labels from
 * TestSuiteArb resources. The panel can also hold a list of in-use test case names.
 */
package oracle.jdevimpl.wizard.junit.testsuite;

import java.util.List;

import oracle.ide.model.Project;
import oracle.jdevimpl.wizard.junit.CommonClassListPanel;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

public class TestCaseListPanel extends CommonClassListPanel{

  private java.util.List inUseTestCases;
  /**
   * Constructor
   * @param wizardState
   */
  public TestCaseListPanel(TestSuiteWizardState wizardState, String browseForType) {
    super(wizardState, browseForType);
    labelControls();
  }

  /**
   * Constructor
   * @param project
   */
  public TestCaseListPanel(Project project,String browseForType) {
    // This base constructor takes no browse type, so the type is set separately before the labels
    // are applied.
    super(project);
    setBrowseForClass(browseForType);
    labelControls();
  }

  /**
   * Sets the list of names of in use TestCases.
   * @param inUseTestCases
   */
  public void setUsedTestCases(java.util.List inUseTestCases){
    this.inUseTestCases = inUseTestCases;
  }

  private void labelControls(){
    setIntroText(TestSuiteArb.getString(34));
    setListLabel(TestSuiteArb.getString(35));
    setSelectAllButtonLabel(TestSuiteArb.getString(36));
    setDeselectAllButtonLabel(TestSuiteArb.getString(37));
    setBrowseButtonLabel(TestSuiteArb.getString(38));
  }
}
