/*
 * A test case that records a target method name as a plain string and never writes into a suite
 * method; committing fixtures and test methods comes from BaseUnitTestCase.
 */
package oracle.jdevimpl.junit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.junit.UnitTestContainer;

public class UnitTestCaseMethodImpl extends BaseUnitTestCase
{
  public UnitTestCaseMethodImpl(Project project, 
                                SourceClass sourceClass, 
                                String sName)
  {
    super(project, sourceClass, sName);
  }
  
  public String getTargetMethod()
  {
    return _targetMethod;
  }
  
  public void setTargetMethod(String new_targetMethod)
  {
    _targetMethod = new_targetMethod;
  }
  
  /**
   * Left empty, so BaseUnitTestContainer.commitChanges writes nothing for this case into suite().
   */
  public void addToSuiteMethod(UnitTestContainer suite, 
                               SourceMethod        method)
  {
    // Do nothing
  }

  private String _targetMethod;
}
