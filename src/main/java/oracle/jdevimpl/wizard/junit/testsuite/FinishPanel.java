package oracle.jdevimpl.wizard.junit.testsuite;

import java.util.Iterator;

import javax.swing.DefaultListModel;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdevimpl.wizard.junit.CommonFinishPanel;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * The summary panel for the Test Suite wizard. This panel presents
 * summary info about the test suite to be created.
 * <br><br>
 */
public class FinishPanel
  extends
  CommonFinishPanel
{  
  public FinishPanel(TestSuiteWizardState wizardState)
  {
    super(wizardState);

    setSummaryText(TestSuiteArb.getString(40));
    setListLabel(TestSuiteArb.getString(44));
  }

  public void enter()
  {
    // generate the UI summary of what you selected...
    String sClassName = getWizardState().getClassName();
    String sPackage = getWizardState().getPackage();
    String sBaseClass = getWizardState().getBaseClassName();

    // For package "p" and class "AllTests" the label ends with "p.AllTests", for the default
    // package with "AllTests".
    setClassLabel(TestSuiteArb.getString(42) +
                  (sPackage.length() == 0 ? "" : sPackage + ".") + sClassName);
    setBaseClassLabel(TestSuiteArb.getString(43) + 
                      sBaseClass);

    // A new model on every entry keeps repeated visits from accumulating duplicate entries.
    DefaultListModel model = new DefaultListModel();
    // build the summary listing of the selected test cases
    for (Iterator iter = 
               ((TestSuiteWizardState)getWizardState()).getSelectedTestCases().iterator(); 
         iter.hasNext(); ) 
    {
       JavaClass testClass = (JavaClass) iter.next();

       model.addElement(testClass.getName());
    }

    setListModel(model);

    // Called after the labels and list are set.
    super.enter();
  }
}
