/*
 * Stand-in for the host IDE's API (oracle.javatools.dialogs.ExceptionDialog): shows an exception,
 * its message and stack trace, in a modal dialog (and on stderr).
 */
package oracle.javatools.dialogs;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

public final class ExceptionDialog {
  private ExceptionDialog() {
  }

  public static void showExceptionDialog(Component parent, Throwable t) {
    t.printStackTrace();
    StringWriter w = new StringWriter();
    t.printStackTrace(new PrintWriter(w));
    JTextArea trace = new JTextArea(w.toString());
    trace.setEditable(false);
    JScrollPane scroller = new JScrollPane(trace);
    scroller.setPreferredSize(new Dimension(600, 250));
    JPanel panel = new JPanel(new BorderLayout(0, 8));
    panel.add(new JLabel(String.valueOf(t.getMessage() != null ? t.getMessage() : t.toString())),
              BorderLayout.NORTH);
    panel.add(scroller, BorderLayout.CENTER);
    Object[] options = { "OK" };
    try {
      JOptionPane.showOptionDialog(parent, panel, "Exception", JOptionPane.DEFAULT_OPTION,
                                   JOptionPane.ERROR_MESSAGE, null, options, options[0]);
    } catch (RuntimeException e) {
      e.printStackTrace(); // no display: the trace above is all there is
    }
  }
}
