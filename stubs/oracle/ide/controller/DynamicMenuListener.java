/*
 * Stand-in for the host IDE's API (oracle.ide.controller.DynamicMenuListener): gives the items an
 * addin adds to the code editor's menu for a context.
 */
package oracle.ide.controller;

import javax.swing.JComponent;

import oracle.ide.Context;

public interface DynamicMenuListener {
  JComponent[] gatherDynamicActions(Context context);
}
