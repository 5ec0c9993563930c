package oracle.jdeveloper.junit;

/**
 * A JUnit TestCase that provides a suite() method.
 * 
 * @see UnitTestCase
 */
public interface UnitTestCaseSuite extends UnitTestCase {
}
