/*
 * Wizard page that wraps a ClassInfoPanel and checks it whenever the wizard validates the page. A
 * class name that is already in use can be kept after the user confirms it. An illegal class or
 * package name shows an error and cancels the event, so the wizard stays on this page. The page
 * also listens to wizard selection changes and clears the wizard's must-finish flag each time it
 * becomes the current page.
 */
package oracle.jdevimpl.wizard.junit.jdbcfixture;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

import oracle.bali.ewt.event.Cancelable;
import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.bali.ewt.wizard.WizardValidateListener;
import oracle.ide.Ide;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.help.HelpSystem;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

/**
 * This is the class information page of the wizard.
 */
public class ClassInformationPage extends ImageWizardPage
                                  implements WizardValidateListener, WizardListener
{
  /**
   * Java runs field initializers after the super constructor, so getInteractiveArea already
   * returns the ClassInfoPanel passed to super here.
   */
  ClassInfoPanel _classInfoPanel = (ClassInfoPanel) getInteractiveArea();
  TestFixtureWizardState _wizardState;
  /*
   * The duplicate file name the user has already confirmed. If validation
   * reports the same name again, it is accepted without asking again; a
   * different name prompts the user.
   */
  private String _storedFileName;
  /**
   * Static so that it is loaded before the constructor's super call, which needs its image.
   */
  private static final ImageIcon _icon = (ImageIcon) JdbcFixtureArb.getIcon(3);

  /**
   * Wizard page constructor
   * @param Wizard state
   */
  public ClassInformationPage(TestFixtureWizardState wizardState)
  {
    super(new ClassInfoPanel(wizardState), _icon.getImage(), JdbcFixtureArb.getString(11));
    _wizardState = wizardState;
    _wizardState.getWizard().addWizardListener(this);
    addWizardValidateListener(this);
    HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), JdbcFixtureArb.getString(24).trim());
  }


  /** Override because we will default to another panel */
  public Component getInitialFocus()
  {
    return _classInfoPanel.getInitalFocusComponent();
  }

  public void wizardValidatePage(WizardEvent event)
  {
    // Stays null unless an error branch sets it; the finally block cancels the event only in that
    // case.
    Cancelable c = null;

    try
    {
      _classInfoPanel.validateAndSave();
    }
    catch (CommonClassInfoPanel.DuplicateFileNameException dfne)
    {
      String className = dfne.getInvalidName();
      // If this name was confirmed on an earlier validation, control falls through without a
      // prompt or a cancel. For example, after confirming "Foo", validating "Foo" again passes
      // silently, while "Bar" brings up the prompt.
      if(!className.equals(_storedFileName))
      {
        String msg = JdbcFixtureArb.format(9, className);
        String title = JdbcFixtureArb.getString(8);
        if(MessageDialog.confirm(Ide.getMainWindow(), msg, title, null))
        {
          // Remembers the accepted name so a repeated validation with it does not ask again.
          _storedFileName = className;
          return;
        }
        else
        {
          // Cleared so that declining and retrying with the same name asks again.
          _storedFileName = null;
          // The event is expected to implement Cancelable; cancelling it blocks the page change.
          c = (Cancelable)event;
          return;
        }
      }
    }
    catch (CommonClassInfoPanel.IllegalClassNameException cnfe)
    {
      String msg = JdbcFixtureArb.format(5,
                                         cnfe.getInvalidName());
      String title = JdbcFixtureArb.getString(7);
      MessageDialog.error(getContent(),
                          msg,
                          title,
                          "f1_idedclassnameinvalid_html");
      c = (Cancelable)event;
    }
    catch (CommonClassInfoPanel.IllegalPackageNameException pnfe)
    {
      String msg = JdbcFixtureArb.format(6,
                                         pnfe.getInvalidName());
      String title = JdbcFixtureArb.getString(7);
      MessageDialog.error(getContent(),
                          msg,
                          title,
                          "f1_idedclassnameinvalid_html");
      c = (Cancelable)event;
    }
    finally
    {
      if (c != null)
      {
        c.cancel();
      }
    }
  }

  public void wizardSelectionChanged(WizardEvent event)
  {
    // Selection events that carry no page are ignored.
    if(event.getPage() == null)
    {
      return;
    }

    // 2001: the page is being entered
    if ((event.getID() == 2001) &&
         event.getPage().equals(this))
    {
      // Runs on every entry to this page, not only the first.
      _wizardState.getWizard().setMustFinish(false);
    }
  }

  /**
   * The remaining listener callbacks need no action on this page.
   */
  public void wizardApplyState(WizardEvent event)
  {
  }

  public void wizardCanceled(WizardEvent event)
  {
  }

  public void wizardFinished(WizardEvent event)
  {
  }
}
