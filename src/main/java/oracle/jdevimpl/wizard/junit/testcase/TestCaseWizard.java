/*
 * Builds the five-page test case wizard: a welcome page, then class selection, class information,
 * fixture information and finish pages, all sharing one TestCaseWizardState that is created with
 * this wizard. Pages are added in display order, which differs from the order they are constructed
 * in, and only the class information and finish pages are also registered as wizard listeners.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.wizard.Wizard;
import oracle.ide.Context;
import oracle.ide.help.HelpSystem;
import oracle.ide.wizard.WizardWelcomePage;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

/**
 * Wizard class for the test case wizard.
 */

public class TestCaseWizard extends Wizard {
  private String _key;
  private WizardWelcomePage _welcomePage;
  private ImageIcon _icon;

  private TestCaseWizardState _wizardState;

  private void initFields() {
    _key = "oracle.jdevimpl.wizard.junit.TestCase";
    _welcomePage = new WizardWelcomePage(_key);
    // The cast is needed because the welcome page takes an Image, obtained through
    // ImageIcon.getImage.
    _icon = (ImageIcon)TestCaseArb.getIcon(13);
  }

  public TestCaseWizard(Context context) {
    // Must come first, because the welcome page and icon it creates are used just below.
    initFields();
  
    _wizardState = new TestCaseWizardState(this, context);

    _welcomePage.setImage(_icon.getImage());
    _welcomePage.setTitle(TestCaseArb.getString(15));
    _welcomePage.setDescription(TestCaseArb.getString(16));

    ClassInformationPage classInfoPage = new ClassInformationPage(_wizardState);
    FixtureInformationPage testFixtureInfoPage = new FixtureInformationPage(_wizardState);
    ClassSelectionPage classSelectionPage = new ClassSelectionPage(_wizardState);
    FinishPage finishPage = new FinishPage(_wizardState);

    addPage(_welcomePage);
    addPage(classSelectionPage);
    addPage(classInfoPage);
    addPage(testFixtureInfoPage);
    addPage(finishPage);

    addWizardListener(classInfoPage);
    addWizardListener(finishPage);

    // Associate help topic with a specific component
    HelpSystem.getHelpSystem().registerTopic((JComponent)_welcomePage.getContent(), 
                                             TestCaseArb.getString(61).trim());
  }

  public WizardWelcomePage getWelcomePage() {
    return _welcomePage;
  }
} // End of TestCaseWizard class definition
