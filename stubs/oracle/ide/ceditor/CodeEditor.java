/*
 * Stand-in for the host IDE's API (oracle.ide.ceditor.CodeEditor): shows a source file as it is on
 * disk, read-only, with a caret. Offsets are character offsets into the file text (the text the
 * Java model parses); lines are 1-based. The file is read again whenever the Java model writes it.
 * Its popup carries the items the main window's DynamicMenuListeners give for its context.
 */
package oracle.ide.ceditor;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.DynamicMenuListener;
import oracle.ide.controller.Menubar;
import oracle.ide.editor.Editor;
import oracle.ide.model.Node;
import oracle.ide.net.URLFileSystem;
import oracle.jdeveloper.java.JavaManager;

public class CodeEditor extends Editor {
  private final JTextArea _text = new JTextArea();
  private final JScrollPane _scroll = new JScrollPane(_text);
  private final ContextMenu _menu = new ContextMenu();
  private final List _changeListeners = new ArrayList();
  private String _fileText = "";

  public CodeEditor() {
    _text.setEditable(false);
    _text.setFont(new java.awt.Font(java.awt.Font.MONOSPACED, java.awt.Font.PLAIN, 13));
    _text.addFocusListener(new FocusAdapter() {
      public void focusGained(FocusEvent e) {
        _text.getCaret().setVisible(true);
      }
    });
    _text.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        Ide.getMainWindow().setActiveView(CodeEditor.this);
        popup(e);
      }

      public void mouseReleased(MouseEvent e) {
        popup(e);
      }
    });
    _menu.addContextMenuListener(new ContextMenuListener() {
      public void menuWillShow(ContextMenu menu) {
        addDynamicItems(menu);
      }

      public void menuWillHide(ContextMenu menu) {
      }

      public boolean handleDefaultAction(Context context) {
        return false;
      }
    });
    JavaManager.addFileListener(url -> SwingUtilities.invokeLater(() -> {
      if (getNode() != null && sameFile(url, getNode().getURL()))
        reload();
    }));
  }

  public Component getGUI() {
    return _scroll;
  }

  public JTextArea getTextArea() {
    return _text;
  }

  /** Told when another file is opened or the file is read again. */
  public void addChangeListener(ChangeListener l) {
    _changeListeners.add(l);
  }

  public void open(Node node) {
    if (node != getNode()) {
      _fileText = "";
      _text.setText("");
    }
    super.open(node);
    reload();
  }

  /** Reads the file again from disk, keeping the caret where it was when it still fits. */
  public void reload() {
    String text = "";
    try {
      text = new String(Files.readAllBytes(URLFileSystem.toFile(getNode().getURL()).toPath()),
                        StandardCharsets.UTF_8);
    } catch (IOException e) {
      // a missing file shows empty
    }
    int caret = getCaretPosition();
    _fileText = text;
    _text.setText(text.replace("\r\n", "\n"));
    setCaretPosition(Math.min(caret, text.length()));
    ChangeEvent ev = new ChangeEvent(this);
    for (int i = 0; i < _changeListeners.size(); i++)
      ((ChangeListener)_changeListeners.get(i)).stateChanged(ev);
  }

  /** The caret as a character offset into the file text. */
  public int getCaretPosition() {
    return toFileOffset(_text.getCaretPosition());
  }

  public void setCaretPosition(int offset) {
    _text.setCaretPosition(toTextOffset(offset));
  }

  /** The 1-based line of a character offset into the file text. */
  public int getLineFromOffset(int offset) {
    int line = 1;
    for (int i = 0; i < offset && i < _fileText.length(); i++)
      if (_fileText.charAt(i) == '\n')
        line++;
    return line;
  }

  /** Moves the caret to a 1-based line and 0-based column, selecting the line if select. */
  public void gotoLine(int line, int column, boolean select) {
    try {
      int l = Math.max(0, Math.min(line - 1, _text.getLineCount() - 1));
      int start = _text.getLineStartOffset(l);
      int end = _text.getLineEndOffset(l);
      if (end > start && _text.getText(end - 1, 1).equals("\n"))
        end--;
      if (select)
        _text.select(start, end);
      else
        _text.setCaretPosition(Math.min(start + column, end));
      Rectangle r = _text.modelToView2D(start).getBounds();
      _text.scrollRectToVisible(r);
      _text.requestFocusInWindow();
    } catch (javax.swing.text.BadLocationException e) {
      // not reached: the line is clamped
    }
  }

  // A "\r\n" of the file is one "\n" in the text area.
  private int toFileOffset(int textOffset) {
    int t = 0;
    for (int i = 0; i < _fileText.length(); i++) {
      if (t == textOffset)
        return i;
      if (!(_fileText.charAt(i) == '\r' && i + 1 < _fileText.length() && _fileText.charAt(i + 1) == '\n'))
        t++;
    }
    return _fileText.length();
  }

  private int toTextOffset(int fileOffset) {
    int t = 0;
    for (int i = 0; i < fileOffset && i < _fileText.length(); i++)
      if (!(_fileText.charAt(i) == '\r' && i + 1 < _fileText.length() && _fileText.charAt(i + 1) == '\n'))
        t++;
    return Math.min(t, _text.getDocument().getLength());
  }

  private static boolean sameFile(URL a, URL b) {
    File fa = URLFileSystem.toFile(a);
    File fb = URLFileSystem.toFile(b);
    return fa != null && fb != null
      && fa.getAbsoluteFile().toPath().normalize().equals(fb.getAbsoluteFile().toPath().normalize());
  }

  // A right click moves the caret to the click (outside a selection) and shows the popup.
  private void popup(MouseEvent e) {
    if (!e.isPopupTrigger() || getNode() == null)
      return;
    int pos = _text.viewToModel2D(e.getPoint());
    if (pos < _text.getSelectionStart() || pos > _text.getSelectionEnd())
      _text.setCaretPosition(pos);
    Context c = getContext();
    c.setEvent(e);
    _menu.show(c);
  }

  private void addDynamicItems(ContextMenu menu) {
    Context c = menu.getContext();
    List ls = Ide.getMainWindow().getDynamicMenuListeners();
    for (int i = 0; i < ls.size(); i++) {
      JComponent[] items = ((DynamicMenuListener)ls.get(i)).gatherDynamicActions(c);
      for (int j = 0; items != null && j < items.length; j++) {
        if (!(items[j] instanceof JMenuItem))
          continue;
        JMenuItem item = (JMenuItem)items[j];
        Object w = item.getClientProperty(Menubar.WEIGHT);
        menu.add(item, w instanceof Float ? ((Float)w).floatValue() : CodeMenuConstants.SECTION_SOURCE_CTXT_MENU);
      }
    }
  }
}
