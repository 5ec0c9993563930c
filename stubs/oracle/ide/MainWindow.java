/*
 * Stand-in for the host IDE's API: the host's main window, owner of every dialog.
 */
package oracle.ide;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;

import oracle.ide.controller.DynamicMenuListener;

public class MainWindow extends JFrame {
  private final List _dynamicMenuListeners = new ArrayList();

  public MainWindow(String title) {
    super(title);
  }

  public void addDynamicMenuListener(DynamicMenuListener l) {
    _dynamicMenuListeners.add(l);
  }

  public List getDynamicMenuListeners() {
    return new ArrayList(_dynamicMenuListeners);
  }
}
