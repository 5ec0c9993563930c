/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.controls.PackagePicker): an editable combo
 * box of package names; its Browse lists the project's packages.
 */
package oracle.jdeveloper.controls;

import oracle.ide.controls.AbstractPicker;
import oracle.ide.model.Project;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;

public class PackagePicker extends AbstractPicker {
  private final Project _project;

  public PackagePicker(Project project) {
    _project = project;
  }

  protected void doBrowse() {
    Object value = getCurrentValue();
    String[] pkg = ClassPackageBrowserV2.browseClassOrPackage(this, _project, ClassPackageBrowserV2.PACKAGES,
                                                              false, null, value == null ? "" : value.toString());
    if (pkg.length == 1)
      setBrowseResult(pkg[0]);
  }
}
