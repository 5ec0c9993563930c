package oracle.jdevimpl.wizard.junit.testsuite;

import java.beans.PropertyChangeEvent;
import java.beans.VetoableChangeListener;

import javax.swing.ListModel;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.dialogs.WizardLauncher;
import oracle.ide.model.Project;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * A panel for displaying TestCase classes.
 * The user can add or remove the test cases that will be in the test suite.
 * This class is used in a 1-page dialog to display the test cases that have
 * been added; the OK button is enabled only while the list is not empty.
 *
 */
public class RefreshTestSuiteDlg extends TestCaseListPanel
  implements 
    VetoableChangeListener,
    ListDataListener
{
  public RefreshTestSuiteDlg(Project project)
  {
    super(project, Util.JUNIT_FRAMEWORK_TESTCASE);

    // make sure to set all of the strings...
    setIntroText(TestSuiteArb.getString(3));
    setListLabel(TestSuiteArb.getString(4));
    setBrowseButtonLabel(TestSuiteArb.getString(7));
    setSelectAllButtonLabel(TestSuiteArb.getString(5));
    setDeselectAllButtonLabel(TestSuiteArb.getString(6));
    addClassListDataListener(this);
  }

  public boolean runDialog(String title)
  {
    // _dlg is non-null only while the dialog runs, so list events outside that window are ignored.
    _dlg = OnePageWizardDialogFactory.createJEWTDialog(this, 
      getInitialFocusComponent(), title, 7);

    boolean ok = false;

    try
    {
      // Listen for ok and cancel events so we know if the dialog should
      // proceed
      _dlg.addVetoableChangeListener(this);
      // The listener fires only on changes, so the initial OK state comes from the current count.
      _dlg.setOKButtonEnabled(getClassCount() > 0);
      ok = WizardLauncher.runDialog(_dlg);
     } 
     finally 
     {
       // A failure while detaching is printed rather than thrown, so it does not replace the
       // dialog result.
       try
       {
         if (_dlg != null)
         {
            _dlg.removeVetoableChangeListener(this);         
         }
       }
       catch (Exception ex)
       {
         ex.printStackTrace();
       }
       // Cleared so later list changes do not touch the closed dialog.
       _dlg = null;
     }

    return ok;
  }

  /**
   * This never vetoes, so OK and Cancel always proceed.
   */
  public void vetoableChange(PropertyChangeEvent event)
  {
  }
  
  public void contentsChanged(ListDataEvent e)
  {
    enableOK(e);
  }

  public void intervalAdded(ListDataEvent e)
  {
    enableOK(e);
  }

  public void intervalRemoved(ListDataEvent e)
  {
    enableOK(e);
  }
  
  private void enableOK(ListDataEvent e)
  {
    if (_dlg != null)
    {
      ListModel model = (ListModel)e.getSource();
      // An empty list disables OK; one or more classes enables it.
      _dlg.setOKButtonEnabled(model.getSize() > 0);
    }
  }

  private JEWTDialog _dlg;
}
