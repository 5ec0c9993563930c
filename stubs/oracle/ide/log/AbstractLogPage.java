/*
 * Stand-in for the host IDE's API (oracle.ide.log.AbstractLogPage): a page of the log window.
 * log() hands each message, in order, to the page's logMsg; the first message puts the page into
 * the log window (LogManager) and brings it to the front. Popup triggers on the page show its
 * context menu with a fresh context of the page.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.ViewId;
import oracle.ide.view.View;

public abstract class AbstractLogPage extends View {
  private final ViewId _viewId;
  private final Icon _icon;
  private boolean _docked;

  private final MouseListener _popupListener = new MouseAdapter() {
    public void mousePressed(MouseEvent e) {
      popup(e);
    }

    public void mouseReleased(MouseEvent e) {
      popup(e);
    }
  };

  /** closeable: whether the user may close the page (every page here can be closed). */
  protected AbstractLogPage(ViewId viewId, Icon icon, boolean closeable) {
    _viewId = viewId;
    _icon = icon;
  }

  public String getTitle() {
    return _viewId.getTitle();
  }

  public Icon getIcon() {
    return _icon;
  }

  public abstract Component getGUI();

  protected abstract void logMsg(Object msg);

  public ContextMenu getContextMenu() {
    return LogManager.getLogManager().getContextMenu();
  }

  public void addMouseListener(MouseListener listener) {
  }

  public void removeMouseListener(MouseListener listener) {
  }

  public void clearAll() {
  }

  public HelpInfo getHelpInfo() {
    return null;
  }

  /** Logs a message; the first one puts the page into the log window and shows it. */
  public void log(Object msg) {
    boolean dock;
    synchronized (this) {
      dock = !_docked;
      _docked = true;
    }
    if (dock) {
      getGUI();
      LogManager.getLogManager().addPage(this);
      addMouseListener(_popupListener);
    }
    logMsg(msg);
  }

  /** True while the page is in the log window. */
  public boolean isVisible() {
    return LogManager.getLogManager().hasPage(this);
  }

  /** Brings the page to the front of the log window. */
  public void show() {
    LogManager.getLogManager().showPage(this);
  }

  synchronized void closed() {
    _docked = false;
    removeMouseListener(_popupListener);
  }

  private void popup(MouseEvent e) {
    if (!e.isPopupTrigger())
      return;
    ContextMenu menu = getContextMenu();
    Context context = getContext();
    context.setEvent(e);
    menu.show(context);
  }
}
