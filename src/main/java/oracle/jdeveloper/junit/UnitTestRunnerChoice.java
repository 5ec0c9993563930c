/*
 * Closed set of two runner choices, each wrapping a runner class name that toString returns and
 * that the factory's createMainMethod emits as the receiver of a generated main call. The private
 * constructor limits instances to these constants, and VALUES lists SWINGUI first.
 */
package oracle.jdeveloper.junit;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 *  The type of unit-test runner for a unit-test suite.
 */
public class UnitTestRunnerChoice {

    private final String name;

    private UnitTestRunnerChoice(String name) {
        this.name = name;
    }

    public static final UnitTestRunnerChoice TEXTUI = new UnitTestRunnerChoice("junit.textui.TestRunner");
    public static final UnitTestRunnerChoice SWINGUI = new UnitTestRunnerChoice("junit.swingui.TestRunner");

    private static final UnitTestRunnerChoice[] PRIVATE_VALUES = new UnitTestRunnerChoice[]{SWINGUI, TEXTUI };
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));

    public String toString() {
        return name;
    }
}
