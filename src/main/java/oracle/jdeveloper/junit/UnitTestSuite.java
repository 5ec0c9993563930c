/*
 * Test container that also records a default runner name, with a getter and a setter.
 */
package oracle.jdeveloper.junit;

/**
 * A JUnit TestSuite.
 */
public interface UnitTestSuite extends UnitTestContainer {

    public void setDefaultRunner(String runner);

    public String getDefaultRunner();
}
