package testsupport;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Window;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import junit.framework.Assert;
import junit.framework.AssertionFailedError;

import oracle.bali.ewt.wizard.Wizard;

/**
 * Plays the user in front of modal dialogs: each action queued with onNextDialog runs, on the
 * event thread, on the next dialog that shows, so a test never waits on a dialog nobody closes.
 * A failing action closes its dialog; checkDialogs rethrows it.
 */
public final class Gui {
  public interface DialogAction {
    void run(Dialog dialog) throws Exception;
  }

  private static final LinkedList _actions = new LinkedList();
  private static final Map _seen = new IdentityHashMap();
  private static final List _failures = new ArrayList();
  private static Thread _watcher;

  private Gui() {
  }

  /** Queues an action for the next dialog that shows. */
  public static synchronized void onNextDialog(DialogAction action) {
    Window[] ws = Window.getWindows();
    for (int i = 0; i < ws.length; i++)
      if (ws[i] instanceof Dialog && ws[i].isShowing())
        _seen.put(ws[i], Boolean.TRUE);
    _actions.addLast(action);
    if (_watcher == null) {
      _watcher = new Thread("dialog watcher") {
        public void run() {
          watch();
        }
      };
      _watcher.setDaemon(true);
      _watcher.start();
    }
  }

  /**
   * Runs a step on a dialog from a later event, so that a modal dialog the step opens can be
   * answered by the next queued action; the step goes on once that dialog closed and the handler
   * that opened it returned.
   */
  public static void later(final Dialog d, final DialogAction step) {
    SwingUtilities.invokeLater(() -> run(step, d));
  }

  /** Next, answering the message it shows with the button; true when the wizard moved on. */
  public static boolean nextAnswering(Wizard w, final String message, final String button) throws Exception {
    onNextDialog(d -> {
      Assert.assertTrue(text(d), text(d).contains(message));
      click(d, button);
    });
    int page = w.getCurrentIndex();
    w.next();
    checkDialogs();
    return w.getCurrentIndex() != page;
  }

  /**
   * Fails when a queued action or a later step failed (with the first failure), or when a queued
   * dialog did not show within 20 s.
   */
  public static void checkDialogs() throws Exception {
    long end = System.currentTimeMillis() + 20000;
    while (true) {
      synchronized (Gui.class) {
        if (!_failures.isEmpty()) {
          Throwable t = (Throwable)_failures.remove(0);
          _failures.clear();
          _actions.clear();
          if (t instanceof Exception)
            throw (Exception)t;
          throw (Error)t;
        }
        if (_actions.isEmpty())
          return;
        if (System.currentTimeMillis() > end) {
          _actions.clear();
          throw new AssertionFailedError("an expected dialog did not show");
        }
      }
      Thread.sleep(50);
    }
  }

  private static void watch() {
    while (true) {
      try {
        Thread.sleep(50);
      } catch (InterruptedException e) {
        return;
      }
      final Dialog d;
      final DialogAction a;
      synchronized (Gui.class) {
        d = newDialog();
        if (d == null)
          continue;
        _seen.put(d, Boolean.TRUE);
        if (_actions.isEmpty()) // nobody answers it: fail, which closes it, so no test waits on it
          a = u -> Assert.fail("an unexpected dialog showed: " + text(u));
        else
          a = (DialogAction)_actions.removeFirst();
      }
      try {
        // A JOptionPane resets its answer when its dialog's shown event comes: answer after it.
        Thread.sleep(200);
        SwingUtilities.invokeAndWait(() -> run(a, d));
      } catch (Exception e) {
        synchronized (Gui.class) {
          _failures.add(e);
        }
      }
    }
  }

  private static void run(DialogAction a, Dialog d) {
    try {
      a.run(d);
    } catch (Throwable t) {
      synchronized (Gui.class) {
        _failures.add(t);
      }
      d.dispose();
    }
  }

  private static Dialog newDialog() {
    Window[] ws = Window.getWindows();
    for (int i = 0; i < ws.length; i++)
      if (ws[i] instanceof Dialog && ws[i].isShowing() && !_seen.containsKey(ws[i]))
        return (Dialog)ws[i];
    return null;
  }

  /** Clicks the showing, enabled button whose text, without its mnemonic marker, is text. */
  public static void click(Container root, String text) {
    List buttons = all(root, AbstractButton.class);
    for (int i = 0; i < buttons.size(); i++) {
      AbstractButton b = (AbstractButton)buttons.get(i);
      if (text.equals(strip(b.getText())) && b.isShowing()) {
        if (!b.isEnabled())
          throw new AssertionFailedError("button \"" + text + "\" is disabled");
        b.doClick();
        return;
      }
    }
    throw new AssertionFailedError("no button \"" + text + "\" in " + root);
  }

  /** The index-th component of a type, in depth-first order. */
  public static Component find(Container root, Class type, int index) {
    List l = all(root, type);
    if (index >= l.size())
      throw new AssertionFailedError("no " + type.getName() + " #" + index + " in " + root);
    return (Component)l.get(index);
  }

  /** All the components of a type, in depth-first order. */
  public static List all(Container root, Class type) {
    List l = new ArrayList();
    collect(root, type, l);
    return l;
  }

  private static void collect(Component c, Class type, List l) {
    if (type.isInstance(c))
      l.add(c);
    if (c instanceof Container) {
      Component[] cs = ((Container)c).getComponents();
      for (int i = 0; i < cs.length; i++)
        collect(cs[i], type, l);
    }
  }

  /** The texts of every label, button and text component, to check a message. */
  public static String text(Container root) {
    StringBuffer b = new StringBuffer();
    List l = all(root, Component.class);
    for (int i = 0; i < l.size(); i++) {
      Object c = l.get(i);
      if (c instanceof JLabel)
        b.append(((JLabel)c).getText()).append('\n');
      else if (c instanceof AbstractButton)
        b.append(((AbstractButton)c).getText()).append('\n');
      else if (c instanceof JTextComponent)
        b.append(((JTextComponent)c).getText()).append('\n');
    }
    if (root instanceof Dialog)
      b.append(((Dialog)root).getTitle());
    return b.toString();
  }

  private static String strip(String s) {
    return s == null ? null : s.replace("&", "");
  }
}
