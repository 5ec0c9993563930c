package oracle.jdeveloper.junit;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;

/**
 * A JUnit test fixture that can be installed into test cases.
 */
public interface UnitTestFixture {
    
    public void configureProject(Project proj);
    public void installToTestCase(UnitTestCase tc);
    public JavaClass getJavaClass();
    /**
     * Prefix for this fixture's variable name; getVariableNameInTest gives the resulting name in a
     * given test case.
     */
    public String getVariableNamePrefix();
    public void setVariableNamePrefix(String prefix);

    public void commitChanges();
    public String getVariableNameInTest(UnitTestCase tc);
}
