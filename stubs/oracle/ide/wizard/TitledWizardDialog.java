/*
 * Stand-in for the host IDE's API (oracle.ide.wizard.TitledWizardDialog): the dialog that runs a
 * wizard's pages with "< Back", "Next >", "Finish" and "Cancel". Next and Finish validate the
 * current page (a cancelled validation keeps it), every page change tells the wizard's listeners
 * the new page (id 2001), Finish then tells them the wizard finished and closes; Cancel or closing
 * the window tells them it was cancelled. Only Finish generates anything.
 */
package oracle.ide.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import oracle.bali.ewt.wizard.Wizard;
import oracle.bali.ewt.wizard.WizardPage;

public class TitledWizardDialog extends JDialog {
  private final Wizard _wizard;
  private final CardLayout _cards = new CardLayout();
  private final JPanel _pages = new JPanel(_cards);
  private final JButton _back = new JButton("< Back");
  private final JButton _next = new JButton("Next >");
  private final JButton _finish = new JButton("Finish");
  private final JButton _cancel = new JButton("Cancel");
  private boolean _finished;

  public TitledWizardDialog(Wizard wizard, Component parent, boolean modal) {
    super(parent == null || parent instanceof Window ? (Window)parent : SwingUtilities.getWindowAncestor(parent),
          modal ? ModalityType.APPLICATION_MODAL : ModalityType.MODELESS);
    _wizard = wizard;
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    buttons.add(_back);
    buttons.add(_next);
    buttons.add(_finish);
    buttons.add(_cancel);
    JPanel south = new JPanel(new BorderLayout());
    south.add(new JSeparator(), BorderLayout.NORTH);
    south.add(buttons, BorderLayout.CENTER);
    getContentPane().add(_pages, BorderLayout.CENTER);
    getContentPane().add(south, BorderLayout.SOUTH);
    ActionListener l = new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        Object src = e.getSource();
        if (src == _back)
          _wizard.back();
        else if (src == _next)
          _wizard.next();
        else if (src == _finish && _wizard.finish()) {
          _finished = true;
          dispose();
          return;
        } else if (src == _cancel) {
          cancel();
          return;
        }
        showCurrentPage();
      }
    };
    _back.addActionListener(l);
    _next.addActionListener(l);
    _finish.addActionListener(l);
    _cancel.addActionListener(l);
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        cancel();
      }
    });
  }

  public void setWizardTitle(String title) {
    setTitle(title);
  }

  /** The welcome page is already the wizard's first page; nothing more to do. */
  public void setWelcomeWizardPage(WizardWelcomePage page) {
  }

  /** With a summary page, Finish waits for the last page (unless the wizard says otherwise). */
  public void setFinishPageIncluded(boolean included) {
    _wizard.setMustFinish(included);
  }

  /** Runs the wizard from its first page; true when it was finished, false when cancelled. */
  public boolean runDialog() {
    _finished = false;
    List pages = _wizard.getPages();
    for (int i = 0; i < pages.size(); i++)
      _pages.add(((WizardPage)pages.get(i)).getContent(), String.valueOf(i));
    _wizard.start();
    showCurrentPage();
    pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _finished;
  }

  private void cancel() {
    _wizard.cancel();
    dispose();
  }

  private void showCurrentPage() {
    _cards.show(_pages, String.valueOf(_wizard.getCurrentIndex()));
    _back.setEnabled(_wizard.canGoBack());
    _next.setEnabled(_wizard.canGoNext());
    _finish.setEnabled(_wizard.canFinish());
    getRootPane().setDefaultButton(_next.isEnabled() ? _next : _finish);
    Component focus = _wizard.getCurrentPage().getInitialFocus();
    if (focus != null)
      focus.requestFocusInWindow();
  }
}
