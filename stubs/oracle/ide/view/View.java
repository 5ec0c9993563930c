/*
 * Stand-in for the host IDE's API (oracle.ide.view.View): a window part the user works in. It
 * gives a fresh context for every action fired in it.
 */
package oracle.ide.view;

import java.awt.Component;

import oracle.ide.Context;
import oracle.ide.Ide;

public class View {
  /** A new context with this view and the open project. */
  public Context getContext() {
    Context c = new Context();
    c.setView(this);
    c.setProject(Ide.getActiveProject());
    return c;
  }

  /** The component that shows the view, or null. */
  public Component getGUI() {
    return null;
  }
}
