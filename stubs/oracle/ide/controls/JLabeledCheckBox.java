/*
 * Stand-in for the host IDE's API (oracle.ide.controls.JLabeledCheckBox): a check box followed by
 * a selectable label, as used by check-box cell renderers.
 */
package oracle.ide.controls;

import java.awt.BorderLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

public class JLabeledCheckBox extends JPanel {
  public JCheckBox checkBox = new JCheckBox();
  public JSelectableLabel label = new JSelectableLabel();

  public JLabeledCheckBox() {
    super(new BorderLayout(2, 0));
    setOpaque(false);
    checkBox.setOpaque(false);
    add(checkBox, BorderLayout.WEST);
    add(label, BorderLayout.CENTER);
  }
}
