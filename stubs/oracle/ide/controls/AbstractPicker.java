/*
 * Stand-in for the host IDE's API (oracle.ide.controls.AbstractPicker): an editable combo box
 * that keeps what the user types or picks, adding new values at the top of its list, and that is
 * the action listener of its Browse button (a button's action opens the browser; the editor's own
 * actions commit the typed text as usual).
 */
package oracle.ide.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public abstract class AbstractPicker extends JComboBox implements ActionListener {
  /** Checks a value the picker is about to take (the pickers here take any value). */
  public interface PickerResultValidator {
  }

  protected AbstractPicker() {
    super(new DefaultComboBoxModel());
    setEditable(true);
  }

  /** Opens the browser; a chosen value goes through setBrowseResult. */
  protected abstract void doBrowse();

  public void actionPerformed(ActionEvent e) {
    if (e.getSource() instanceof AbstractButton)
      doBrowse();
    else
      super.actionPerformed(e);
  }

  /** Values not yet in the list are added at its top. */
  public void setSelectedItem(Object item) {
    DefaultComboBoxModel m = (DefaultComboBoxModel)getModel();
    if (item != null && m.getIndexOf(item) < 0)
      m.insertElementAt(item, 0);
    super.setSelectedItem(item);
  }

  /** What the picker shows: the typed text while it is being edited. */
  public Object getCurrentValue() {
    return isEditable() ? getEditor().getItem() : getSelectedItem();
  }

  public void setCurrentValue(Object value) {
    setSelectedItem(value);
  }

  protected void setBrowseResult(String value) {
    setSelectedItem(value);
  }
}
