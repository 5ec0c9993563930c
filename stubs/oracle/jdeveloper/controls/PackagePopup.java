/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.controls.PackagePopup): a text field for a
 * package name that is also the action listener of a Browse button listing the project's packages.
 */
package oracle.jdeveloper.controls;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTextField;

import oracle.ide.model.Project;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;

public class PackagePopup extends JTextField implements ActionListener {
  private Project _project;

  public PackagePopup(Project project) {
    _project = project;
  }

  public void setProject(Project project) {
    _project = project;
  }

  public void setPackage(String pkg) {
    setText(pkg);
  }

  public void actionPerformed(ActionEvent e) {
    String[] pkg = ClassPackageBrowserV2.browseClassOrPackage(this, _project, ClassPackageBrowserV2.PACKAGES,
                                                              false, null, getText());
    if (pkg.length == 1)
      setText(pkg[0]);
  }
}
