/*
 * Stand-in for the host IDE's API (oracle.ide.controls.NonNullableComboBoxModel): a combo box
 * model that ignores a null selection and keeps the item it has.
 */
package oracle.ide.controls;

import javax.swing.DefaultComboBoxModel;

public class NonNullableComboBoxModel extends DefaultComboBoxModel {
  public NonNullableComboBoxModel() {
  }

  public void setSelectedItem(Object item) {
    if (item != null)
      super.setSelectedItem(item);
  }
}
