package oracle.jdevimpl.wizard.junit.testsuite;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * A source class page in the Test Suite wizard. The code to build the UI
 * is in <code>ClassInfoPanel</code>, which asks for the package, name and
 * base class of a new Test Suite class, and for whether the test suite
 * should automatically create a main() method and call a runner. It also
 * lets the user select which runner to use; the choices are determined by
 * what has been added to UnitTestRunnerChoice.
 *
 */
public class ClassInformationPage extends ImageWizardPage
  implements WizardValidateListener
{  
  ClassInfoPanel _classInfoPanel;
  TestSuiteWizardState _wizardState;

  private String _storedFileName;

  private static final ImageIcon _icon = (ImageIcon)
      TestSuiteArb.getIcon(14);

  /**
   * Create a new page that stores its data in the specified
   * wizard state.
   */
  public ClassInformationPage(TestSuiteWizardState wizardState)
  {
    super(new ClassInfoPanel(wizardState),
              _icon.getImage(), 
              TestSuiteArb.getString(24));

    // The cast relies on the page returning the panel passed to super() as its interactive area.
    _classInfoPanel = (ClassInfoPanel)getInteractiveArea();
    _wizardState = wizardState;
    addWizardValidateListener(this);
    HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(),
      TestSuiteArb.getString(46).trim());
  }

  public Component getInitialFocus()
  {
    return _classInfoPanel.getInitalFocusComponent();
  }

  /**
   * The main and runner choices are written before validateAndSave(), so they are kept when the
   * user accepts a duplicate.
   */
  public void wizardValidatePage(WizardEvent event)
  {
    Cancelable cancelable = null;
    try
    {
      _wizardState.setGenerateMain(_classInfoPanel.isGenerateMain());
      _wizardState.setGenerateRunnerStatement(
        _classInfoPanel.isGenerateRunnerStatement());
      _wizardState.setRunner(_classInfoPanel.getRunner());

      _classInfoPanel.validateAndSave();
    } 
    catch (CommonClassInfoPanel.DuplicateFileNameException dfne)
    {
      String className = dfne.getInvalidName();
      // A duplicate name the user already confirmed is remembered, so validating again with the
      // same name does not ask a second time. Confirming "AllTests" once lets later checks of
      // "AllTests" pass silently.
      if (!className.equals(_storedFileName))
      {
        if (MessageDialog.confirm(getContent(),
                                   TestSuiteArb.format(
                                     22,
                                     className),
                                   TestSuiteArb.getString(
                                     21),
                                   null))
        {
          _storedFileName = className;
        }
        else
        {
          // After a refusal the memory is cleared, so the next attempt asks again. The page change
          // is cancelled.
          _storedFileName = null;
          cancelable = (Cancelable) event;
        }
      }
    }
    catch (CommonClassInfoPanel.IllegalClassNameException icne)
    {
      MessageDialog.error(getContent(), 
                            TestSuiteArb.format(18,
                                                  icne.getInvalidName()),
                            TestSuiteArb.getString(20),
                             "f1_idedclassnameinvalid_html");
      // Name errors always cancel the page change.
      cancelable = (Cancelable) event;
    }
    catch (CommonClassInfoPanel.IllegalPackageNameException epne)
    {
      MessageDialog.error(getContent(), 
                            TestSuiteArb.format(19,
                                                  epne.getInvalidName()),
                            TestSuiteArb.getString(20),
                             "f1_idedclassnameinvalid_html");
      cancelable = (Cancelable) event;
    }
    finally
    {
      // Cancelling happens in one place, and only when a handler asked for it. This relies on
      // validate events implementing Cancelable.
      if (cancelable != null)
      {
        cancelable.cancel();
      }
    }
  }
}
