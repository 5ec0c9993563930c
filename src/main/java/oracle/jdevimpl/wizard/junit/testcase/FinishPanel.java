/*
 * Fills the summary panel from the wizard state each time enter() is called: the qualified test
 * class name, the base class, and a list with the getName() of each selected fixture class,
 * followed by the shared enter() logic of CommonFinishPanel.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.util.Iterator;

import javax.swing.DefaultListModel;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdevimpl.wizard.junit.CommonFinishPanel;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

public class FinishPanel extends CommonFinishPanel {
    public FinishPanel(TestCaseWizardState wizardState) {
        super(wizardState);
        // The summary text is set once here, while the labels and list are refreshed on every
        // entry.
        setSummaryText(TestCaseArb.getString(56));
    }

    public void enter() {
        TestCaseWizardState state = (TestCaseWizardState) getWizardState();
        String sClassName = state.getClassName();
        String sPackage   = state.getPackage();
        String sBaseClass = state.getBaseClassName();
        
        // Joins the package and class with a dot: package "pkg" and class "FooTest" give
        // "pkg.FooTest" after the label prefix.
        setClassLabel(TestCaseArb.getString(58) + sPackage + "." + sClassName);
        setBaseClassLabel(TestCaseArb.getString(59) + sBaseClass);

        setListLabel(TestCaseArb.getString(60));
        // A new model on each entry means going back and forth rebuilds the list instead of adding
        // to it.
        DefaultListModel model = new DefaultListModel();

        // add all the selected items
        Iterator iter = state.getSelectedFixtures().iterator();
        while (iter.hasNext()) {
            JavaClass testClass = (JavaClass) iter.next();
            model.addElement(testClass.getName());
        }

        setListModel(model);
        // Called after the labels and model are set, so the parent class sees the new values.
        super.enter();
    }
}
