/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.dialog.JEWTDialog): a modal dialog around a
 * content component with OK and Cancel buttons (there is no help viewer, so the Help bit of the
 * button mask adds nothing). OK fires a vetoable "closing" event to the
 * listeners; a veto keeps the dialog open, otherwise it closes and runDialog() returns true.
 * Cancel and closing the window close it without the event and runDialog() returns false.
 */
package oracle.bali.ewt.dialog;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;
import java.beans.VetoableChangeSupport;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class JEWTDialog extends JDialog {
  public static final int BUTTON_OK = 1;
  public static final int BUTTON_CANCEL = 2;
  public static final int BUTTON_HELP = 4;

  private static final String CLOSING = "dialogClosing";

  private final VetoableChangeSupport _vetoSupport = new VetoableChangeSupport(this);
  private final JButton _ok = new JButton("OK");
  private final JButton _cancel = new JButton("Cancel");
  private final Component _initialFocus;
  private boolean _accepted;

  public JEWTDialog(Window owner, Component content, Component initialFocus, String title, int buttonMask) {
    super(owner, title, ModalityType.APPLICATION_MODAL);
    _initialFocus = initialFocus;
    setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
    JPanel center = new JPanel(new BorderLayout());
    center.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
    center.add(content, BorderLayout.CENTER);
    JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    if ((buttonMask & BUTTON_OK) != 0)
      buttons.add(_ok);
    if ((buttonMask & BUTTON_CANCEL) != 0)
      buttons.add(_cancel);
    getContentPane().add(center, BorderLayout.CENTER);
    getContentPane().add(buttons, BorderLayout.SOUTH);
    getRootPane().setDefaultButton(_ok);
    _ok.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ok();
      }
    });
    _cancel.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        close(false);
      }
    });
    addWindowListener(new WindowAdapter() {
      public void windowOpened(WindowEvent e) {
        if (_initialFocus != null)
          _initialFocus.requestFocusInWindow();
      }

      public void windowClosing(WindowEvent e) {
        close(false);
      }
    });
  }

  public void addVetoableChangeListener(VetoableChangeListener l) {
    _vetoSupport.addVetoableChangeListener(l);
  }

  public void removeVetoableChangeListener(VetoableChangeListener l) {
    _vetoSupport.removeVetoableChangeListener(l);
  }

  /** True for the event OK fires before the dialog closes. */
  public static boolean isDialogClosingEvent(PropertyChangeEvent event) {
    return CLOSING.equals(event.getPropertyName()) && Boolean.TRUE.equals(event.getNewValue());
  }

  public void setOKButtonEnabled(boolean enabled) {
    _ok.setEnabled(enabled);
  }

  /** Shows the dialog modally; true when it was closed by OK. */
  public boolean runDialog() {
    _accepted = false;
    if (getWidth() == 0)
      pack();
    setLocationRelativeTo(getOwner());
    setVisible(true);
    return _accepted;
  }

  private void ok() {
    try {
      _vetoSupport.fireVetoableChange(new PropertyChangeEvent(this, CLOSING, Boolean.FALSE, Boolean.TRUE));
    } catch (PropertyVetoException e) {
      return;
    }
    close(true);
  }

  private void close(boolean accepted) {
    _accepted = accepted;
    setVisible(false);
  }
}
