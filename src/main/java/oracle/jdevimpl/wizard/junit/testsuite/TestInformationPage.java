/*
 * Wizard page that shows a TestCaseListPanel browsing from java.lang.Object. When the page is
 * validated, it copies the classes checked in the panel into the shared TestSuiteWizardState. It
 * listens to its own validation and to the wizard held by the state, so it also hears page
 * changes. On a page change with ID 2001 that names this page, it clears the wizard's must-finish
 * flag. Its other wizard callbacks do nothing.
 */
package oracle.jdevimpl.wizard.junit.testsuite;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * Test Information Page
 *    Allows the user to select the test cases to be included
 *       in the test suite.
 */
public class TestInformationPage
      extends ImageWizardPage
      implements WizardListener, WizardValidateListener
{

   TestCaseListPanel _testListPanel;
   TestSuiteWizardState _wizardState;
   private static final ImageIcon _icon =
          (ImageIcon) TestSuiteArb.getIcon(14);

   /**
    * Constructs a new TestInformationPage.
    * @param wizardState the wizard state
    */
   public TestInformationPage(TestSuiteWizardState wizardState)
   {
      super(new TestCaseListPanel(wizardState, "java.lang.Object"),
            _icon.getImage(),
            TestSuiteArb.getString(33));

      // The panel built in the super call is read back from the interactive area, since it cannot
      // be stored in a field before super returns.
      _testListPanel = (TestCaseListPanel) getInteractiveArea();
      _wizardState = wizardState;

      this.addWizardValidateListener(this);
      _wizardState.getWizard().addWizardListener(this);

      HelpSystem.getHelpSystem().registerTopic ((JComponent)getContent(),
                 TestSuiteArb.getString(47).trim());
   }

   public void wizardValidatePage(WizardEvent ev)
   {
      _wizardState.setSelectedTestCases(_testListPanel.getSelectedClasses());
   }

   public void wizardApplyState(WizardEvent ev) {
   }

   public void wizardCanceled(WizardEvent ev) {
   }

   public void wizardFinished(WizardEvent ev) {
   }

   public void wizardSelectionChanged(WizardEvent ev) 
   {
      // Events that carry no page are ignored, which also keeps the equals call below from running
      // on null.
      if (ev.getPage() == null ) {return;}

      if (ev.getID() == 2001 &&
         ev.getPage().equals(this))
      {
         _wizardState.getWizard().setMustFinish(false);
      }
   }

}
