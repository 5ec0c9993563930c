/*
 * Stand-in for the host IDE's API (oracle.ide.log): the host's own plain text log page, the
 * console of a run: the program's output that is not for another page, its errors, the compile
 * errors before it and its exit code. Messages are appended as they are.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseListener;

import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import oracle.ide.layout.ViewId;

public class TextLogPage extends AbstractLogPage {
  private final StringBuffer _text = new StringBuffer();
  private JTextArea _area;
  private JScrollPane _component;

  public TextLogPage(String title) {
    super(new ViewId("log." + title, title), null, true);
  }

  public synchronized Component getGUI() {
    if (_component == null) {
      _area = new JTextArea(8, 80);
      _area.setEditable(false);
      _area.setFont(new Font(Font.MONOSPACED, Font.PLAIN, 12));
      _component = new JScrollPane(_area);
    }
    return _component;
  }

  protected void logMsg(Object msg) {
    final String s = String.valueOf(msg);
    _text.append(s);
    getGUI();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        _area.append(s);
      }
    });
  }

  /** Everything logged to the page so far. */
  public String getText() {
    return _text.toString();
  }

  public void clearAll() {
    _text.setLength(0);
    getGUI();
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        _area.setText("");
      }
    });
  }

  public void addMouseListener(MouseListener listener) {
    getGUI();
    _area.addMouseListener(listener);
  }

  public void removeMouseListener(MouseListener listener) {
    getGUI();
    _area.removeMouseListener(listener);
  }
}
