package oracle.jdeveloper.junit;

import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceBlock;

/**
 * A container of test cases, such as a test suite.
 */
public interface UnitTestContainer {
  /**
   * Add this test case to this test suite
   */
  public void addTestCase(UnitTestCase tc);
  /**
   * Block in the suite method where added test cases are placed, for use by
   * UnitTestCase.addToSuiteMethod.
   */
  public SourceBlock getSuiteMethodInsertionPoint();
  public JavaClass getJavaClass();
  
  /**
	 * Applies changes to the underlying model. This only commits the changes to 
	 * the underlying model, and cannot undo the changes.
	 */
  public void commitChanges();
}
