package oracle.jdeveloper.junit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceMethod;

/**
 * A JUnit TestCase.
 *
 */
public interface UnitTestCase {
	  /**
	   * Adds this test case to the suite method of the given container.
	   */
	  public void addToSuiteMethod(UnitTestContainer mc, SourceMethod method);
	  
	  /**
	   * Name given at creation: the factory passes the class name as entered for new test classes,
	   * or the fully qualified name for existing ones.
	   */
	  public String getName();
	  public void addTestFixture(UnitTestFixture fixture);
	  public Project getProject();
	  public JavaClass getJavaClass();	  
	  
	  /**
	   * Applies changes to the underlying model.
	   * This only commits the changes to the underlying model, and cannot 
	   * undo the changes.
	   */
	  public void commitChanges();
	  
	  public void addTestMethod(JavaMethod method);	  
}
