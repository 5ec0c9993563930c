/*
 * Stand-in for the host IDE's API (oracle.ide.controller.ContextMenuListener): adds items to a
 * context menu just before it shows.
 */
package oracle.ide.controller;

import oracle.ide.Context;

public interface ContextMenuListener {
  void menuWillShow(ContextMenu popup);

  void menuWillHide(ContextMenu popup);

  /** The default action (a double click) for the context; true when it was handled. */
  boolean handleDefaultAction(Context context);
}
