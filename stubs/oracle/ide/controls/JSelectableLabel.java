/*
 * Stand-in for the host IDE's API (oracle.ide.controls.JSelectableLabel): a label for tree and list
 * cells that paints the selection colours and the focus border.
 */
package oracle.ide.controls;

import java.awt.Color;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.UIManager;

public class JSelectableLabel extends JLabel {
  public JSelectableLabel() {
    setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }

  public void setSelected(boolean selected) {
    setOpaque(selected);
    setBackground(selected ? UIManager.getColor("Tree.selectionBackground") : null);
    setForeground(selected ? UIManager.getColor("Tree.selectionForeground")
                           : UIManager.getColor("Tree.textForeground"));
  }

  public void setHasFocus(boolean hasFocus) {
    Color c = UIManager.getColor("Tree.selectionBorderColor");
    setBorder(hasFocus ? BorderFactory.createLineBorder(c == null ? Color.GRAY : c)
                       : BorderFactory.createEmptyBorder(1, 1, 1, 1));
  }
}
