/*
 * Stand-in for the host IDE's API (oracle.ide.log.LogManager): the log window, one tab per log
 * page (getGUI() is the component the main window places), and the context menu all log pages
 * share, which offers Close on every page.
 */
package oracle.ide.log;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.Toolbar;

public class LogManager extends AbstractLogManager {
  private static LogManager _instance;

  private final JTabbedPane _tabs = new JTabbedPane(JTabbedPane.BOTTOM);
  private final List _pages = new ArrayList();
  private ContextMenu _contextMenu;

  public static synchronized LogManager getLogManager() {
    if (_instance == null)
      _instance = new LogManager();
    return _instance;
  }

  /** The log window: one tab per page. */
  public Component getGUI() {
    return _tabs;
  }

  public synchronized ContextMenu getContextMenu() {
    if (_contextMenu == null) {
      _contextMenu = new ContextMenu();
      final IdeAction close = IdeAction.get(CLOSE_LOG_CMD_ID, null, "Close", null, null, null, null, true);
      close.addController(new Controller() {
        public boolean handleEvent(IdeAction action, Context context) {
          if (!(context.getView() instanceof AbstractLogPage))
            return false;
          closePage((AbstractLogPage)context.getView());
          return true;
        }

        public boolean update(IdeAction action, Context context) {
          action.setEnabled(context.getView() instanceof AbstractLogPage);
          return true;
        }
      });
      // A page that fills the menu itself (removing what was there) adds its own Close.
      _contextMenu.addContextMenuListener(new ContextMenuListener() {
        public void menuWillShow(ContextMenu menu) {
          if (menu.getContext() != null && menu.getContext().getView() instanceof AbstractLogPage)
            menu.add(menu.createMenuItem(close), 100f);
        }

        public void menuWillHide(ContextMenu menu) {
        }

        public boolean handleDefaultAction(Context context) {
          return false;
        }
      });
    }
    return _contextMenu;
  }

  public synchronized List getPages() {
    return new ArrayList(_pages);
  }

  public synchronized boolean hasPage(AbstractLogPage page) {
    return _pages.contains(page);
  }

  /**
   * Puts a page into the log window (once) and brings it to the front. It takes the place of an
   * earlier page with the same title (the console of an earlier run of the same file).
   */
  public void addPage(final AbstractLogPage page) {
    List old = new ArrayList();
    synchronized (this) {
      if (_pages.contains(page))
        return;
      for (int i = 0; i < _pages.size(); i++)
        if (((AbstractLogPage)_pages.get(i)).getTitle().equals(page.getTitle()))
          old.add(_pages.get(i));
      _pages.add(page);
    }
    for (int i = 0; i < old.size(); i++)
      closePage((AbstractLogPage)old.get(i));
    onEventThread(new Runnable() {
      public void run() {
        if (_tabs.indexOfComponent(page.getGUI()) < 0)
          _tabs.addTab(page.getTitle(), page.getIcon(), page.getGUI());
        _tabs.setSelectedComponent(page.getGUI());
      }
    });
  }

  /** Brings a page to the front and its tool bar's enabled states up to date. */
  public void showPage(final AbstractLogPage page) {
    onEventThread(new Runnable() {
      public void run() {
        if (_tabs.indexOfComponent(page.getGUI()) >= 0)
          _tabs.setSelectedComponent(page.getGUI());
        updateToolbars(page.getGUI());
      }
    });
  }

  private static void updateToolbars(Component c) {
    if (c instanceof Toolbar)
      ((Toolbar)c).updateActions();
    else if (c instanceof Container)
      for (int i = 0; i < ((Container)c).getComponentCount(); i++)
        updateToolbars(((Container)c).getComponent(i));
  }

  public void closePage(final AbstractLogPage page) {
    synchronized (this) {
      _pages.remove(page);
    }
    page.closed();
    onEventThread(new Runnable() {
      public void run() {
        _tabs.remove(page.getGUI());
      }
    });
  }

  private static void onEventThread(Runnable r) {
    if (SwingUtilities.isEventDispatchThread())
      r.run();
    else
      SwingUtilities.invokeLater(r);
  }
}
