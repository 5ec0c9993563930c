/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.controls.ClassPicker): an editable combo box
 * of fully qualified class names; its Browse opens the class browser on the project's classes.
 */
package oracle.jdeveloper.controls;

import oracle.ide.controls.AbstractPicker;
import oracle.ide.model.Project;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;

public class ClassPicker extends AbstractPicker {
  private Project _project;

  public ClassPicker() {
  }

  public ClassPicker(Project project) {
    _project = project;
  }

  public Project getProject() {
    return _project;
  }

  public void setProject(Project project) {
    _project = project;
  }

  protected void doBrowse() {
    Object value = getCurrentValue();
    String[] cls = ClassPackageBrowserV2.browseClassOrPackage(this, getProject(), ClassPackageBrowserV2.CLASSES,
                                                              false, null, value == null ? "" : value.toString());
    if (cls.length == 1)
      setBrowseResult(cls[0]);
  }
}
