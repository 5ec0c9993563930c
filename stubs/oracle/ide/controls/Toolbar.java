/*
 * Stand-in for the host IDE's API (oracle.ide.controls.Toolbar): a tool bar of action buttons
 * (shown with their labels) and toggle buttons that follow an action's "State". Its actions are
 * updated when the mouse comes onto the tool bar and when the log page holding it is shown.
 */
package oracle.ide.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;

import oracle.ide.Context;
import oracle.ide.controller.IdeAction;

public class Toolbar extends JToolBar {
  private final List _actions = new ArrayList();

  private final MouseListener _updater = new MouseAdapter() {
    public void mouseEntered(MouseEvent e) {
      updateActions();
    }
  };

  public Toolbar() {
    setFloatable(false);
    addMouseListener(_updater);
  }

  /** Lets the actions' controllers bring their enabled states up to date. */
  public void updateActions() {
    for (int i = 0; i < _actions.size(); i++)
      ((IdeAction)_actions.get(i)).updateAction(new Context());
  }

  public JButton add(IdeAction action) {
    JButton b = new JButton(action);
    b.setFocusable(false);
    b.addMouseListener(_updater);
    _actions.add(action);
    add(b);
    return b;
  }

  /** A toggle that runs the action when clicked and shows the action's state. */
  public JToggleButton addToggleButton(final IdeAction action) {
    final JToggleButton b = new JToggleButton(action);
    b.setFocusable(false);
    b.setSelected(action.getState());
    b.addMouseListener(_updater);
    _actions.add(action);
    // The action flips its own state when it runs; the button shows that state, not its own.
    action.addPropertyChangeListener(new PropertyChangeListener() {
      public void propertyChange(PropertyChangeEvent e) {
        if (IdeAction.STATE.equals(e.getPropertyName()))
          b.setSelected(action.getState());
      }
    });
    b.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        b.setSelected(action.getState());
      }
    });
    add(b);
    return b;
  }
}
