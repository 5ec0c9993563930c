package oracle.jdevimpl.junit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.junit.UnitTestSuite;

/**
 * An object of this class represents a Java class that
 * extends junit.framework.TestSuite directly or indirectly.
 */
public 
class UnitTestSuiteImpl extends BaseUnitTestContainer
  implements UnitTestSuite {

  /** Runner that should be used to run this suite by default */
  private String _defaultRunner;

  public UnitTestSuiteImpl(Project project, JavaClass jc) {
    super(project, jc);
  }

  /**
   * Stores the runner name as given, including null; getDefaultRunner returns null until a value
   * is set.
   */
  public void setDefaultRunner(String sRunner) {
    _defaultRunner = sRunner;
  }

  public String getDefaultRunner() { return _defaultRunner; }

}
