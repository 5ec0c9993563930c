/*
 * Stand-in for the host IDE's API (oracle.ide.controller.IdeAction): a command, one instance per
 * command id, run through its controllers with the context of the menu, popup or view it fired
 * in. A "Check" action is a toggle whose state flips before its controllers run.
 */
package oracle.ide.controller;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.util.ArrayResourceBundle;

public class IdeAction extends AbstractAction {
  public static final String CHECK = "Check";
  public static final String STATE = "State";

  /** Supplies the context an action fires in when nothing else gave one. */
  public interface ContextSource {
    Context getContext();
  }

  private static final Map _actions = new HashMap();
  private static ContextSource _contextSource;

  private final int _cmdId;
  private final List _controllers = new ArrayList();
  private Context _firingContext;

  protected IdeAction(int cmdId, String label, Integer mnemonic, Icon icon, boolean enabled) {
    super(label, icon);
    _cmdId = cmdId;
    if (mnemonic != null)
      putValue(Action.MNEMONIC_KEY, mnemonic);
    putValue(Action.SHORT_DESCRIPTION, label);
    putValue(STATE, Boolean.FALSE);
    setEnabled(true);
  }

  public static synchronized IdeAction get(int cmdId, String cmdName, String label, String category,
                                           Integer mnemonic, Icon icon, Object data, boolean b) {
    IdeAction a = (IdeAction)_actions.get(Integer.valueOf(cmdId));
    if (a == null) {
      a = new IdeAction(cmdId, label, mnemonic, icon, b);
      _actions.put(Integer.valueOf(cmdId), a);
    }
    return a;
  }

  public static IdeAction get(int cmdId, String cmdName, String label, String category,
                              Integer mnemonic, ArrayResourceBundle iconBundle, int iconIndex,
                              Object data, boolean b) {
    return get(cmdId, cmdName, label, category, mnemonic,
               iconBundle == null ? null : iconBundle.getIconImpl(iconIndex), data, b);
  }

  public static IdeAction get(int cmdId, String cmdName, String label,
                              ArrayResourceBundle iconBundle, int iconIndex) {
    return get(cmdId, cmdName, label, null, null, iconBundle, iconIndex, null, true);
  }

  public static void setContextSource(ContextSource source) {
    _contextSource = source;
  }

  public int getCommandId() {
    return _cmdId;
  }

  public void addController(Controller c) {
    synchronized (_controllers) {
      if (!_controllers.contains(c))
        _controllers.add(c);
    }
  }

  private List controllers() {
    synchronized (_controllers) {
      return new ArrayList(_controllers);
    }
  }

  public boolean getState() {
    return Boolean.TRUE.equals(getValue(STATE));
  }

  public void setState(boolean state) {
    putValue(STATE, Boolean.valueOf(state));
  }

  /** Lets the controllers enable or disable the action for the context. */
  public void updateAction(Context context) {
    List cs = controllers();
    for (int i = 0; i < cs.size(); i++)
      if (((Controller)cs.get(i)).update(this, context))
        return;
  }

  /** Runs the action with the context it fires in: update, then handleEvent. */
  public void performAction(Context context) {
    if (Boolean.TRUE.equals(getValue(CHECK)))
      setState(!getState());
    List cs = controllers();
    for (int i = 0; i < cs.size(); i++)
      if (((Controller)cs.get(i)).update(this, context))
        break;
    if (!isEnabled())
      return;
    for (int i = 0; i < cs.size(); i++)
      if (((Controller)cs.get(i)).handleEvent(this, context))
        return;
  }

  /** The context the next firing uses (set by the popup or view that shows the item). */
  public void setFiringContext(Context context) {
    _firingContext = context;
  }

  public void actionPerformed(ActionEvent e) {
    Context c = _firingContext;
    if (c == null && _contextSource != null)
      c = _contextSource.getContext();
    performAction(c == null ? new Context() : c);
  }
}
