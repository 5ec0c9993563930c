/*
 * Holds the project and Java class that a test case, container or fixture works on; commitChanges
 * does nothing here, so subclasses do all writing.
 */
package oracle.jdevimpl.junit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;

public class CommonUnitTestCase
{
  public CommonUnitTestCase(Project project, JavaClass srcClass)
  {
    _project = project;
    _javaClass = srcClass;
  }
  
  public Project getProject()
  {
    return _project;
  }
  
  public JavaClass getJavaClass()
  {
    return _javaClass;
  }
  
  public void commitChanges()
  {
  }
  
  private Project _project;
  private JavaClass _javaClass;
}
