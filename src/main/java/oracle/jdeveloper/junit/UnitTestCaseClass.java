/*
 * Marker subtype of UnitTestCase that adds no members of its own.
 */
package oracle.jdeveloper.junit;

public interface UnitTestCaseClass extends UnitTestCase {
}
