/*
 * Stand-in for the host IDE's API (oracle.ide.controller.ContextMenu): a popup menu that its
 * listeners fill, for the context it is shown with, just before it shows. Items are ordered by
 * section, with a separator between sections; an item bound to an IdeAction is updated for that
 * context before the popup shows, and runs with it.
 */
package oracle.ide.controller;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;

import oracle.ide.Context;

public class ContextMenu {
  private final List _listeners = new ArrayList();
  private final List _items = new ArrayList();
  private final List _sections = new ArrayList();
  private Context _context;

  public void addContextMenuListener(ContextMenuListener l) {
    synchronized (_listeners) {
      if (!_listeners.contains(l))
        _listeners.add(l);
    }
  }

  public void removeContextMenuListener(ContextMenuListener l) {
    synchronized (_listeners) {
      _listeners.remove(l);
    }
  }

  private List listeners() {
    synchronized (_listeners) {
      return new ArrayList(_listeners);
    }
  }

  /** The context the menu is being shown for. */
  public Context getContext() {
    return _context;
  }

  public JMenuItem createMenuItem(IdeAction action) {
    return new JMenuItem(action);
  }

  /** Adds an item in a section; within a section, items keep the order they were added in. */
  public void add(JMenuItem item, float section) {
    int i = _items.indexOf(item);
    if (i >= 0) {
      _items.remove(i);
      _sections.remove(i);
    }
    int pos = _items.size();
    while (pos > 0 && ((Float)_sections.get(pos - 1)).floatValue() > section)
      pos--;
    _items.add(pos, item);
    _sections.add(pos, Float.valueOf(section));
  }

  public void removeAll() {
    _items.clear();
    _sections.clear();
  }

  /** The items the listeners added for the last show, in menu order. */
  public List getItems() {
    return new ArrayList(_items);
  }

  /**
   * Asks the listeners for their items for the context, then pops them up at the context's mouse
   * event (or over component when there is none).
   */
  public void show(Context context) {
    _context = context;
    removeAll();
    List ls = listeners();
    for (int i = 0; i < ls.size(); i++)
      ((ContextMenuListener)ls.get(i)).menuWillShow(this);
    if (_items.isEmpty())
      return;
    JPopupMenu popup = new JPopupMenu();
    for (int i = 0; i < _items.size(); i++) {
      if (i > 0 && !_sections.get(i).equals(_sections.get(i - 1)))
        popup.addSeparator();
      JMenuItem item = (JMenuItem)_items.get(i);
      Action a = item.getAction();
      if (a instanceof IdeAction) {
        ((IdeAction)a).setFiringContext(context);
        ((IdeAction)a).updateAction(context);
      }
      popup.add(item);
    }
    popup.addPopupMenuListener(new PopupMenuListener() {
      public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
      }

      public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
        List ls = listeners();
        for (int i = 0; i < ls.size(); i++)
          ((ContextMenuListener)ls.get(i)).menuWillHide(ContextMenu.this);
      }

      public void popupMenuCanceled(PopupMenuEvent e) {
      }
    });
    Object e = context.getEvent();
    if (e instanceof MouseEvent && ((MouseEvent)e).getComponent().isShowing()) {
      MouseEvent me = (MouseEvent)e;
      popup.show(me.getComponent(), me.getX(), me.getY());
    } else {
      Component c = context.getView() == null ? null : context.getView().getGUI();
      if (c != null && c.isShowing())
        popup.show(c, c.getWidth() / 2, c.getHeight() / 2);
    }
  }
}
