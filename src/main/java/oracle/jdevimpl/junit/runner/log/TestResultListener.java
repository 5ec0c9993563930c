package oracle.jdevimpl.junit.runner.log;

/**
 * Implemented by the component that reacts to the results tree: it gets selection changes, failure
 * details to display, and requests to open a test's source.
 */
public interface TestResultListener
{
    /**
     * Will notify interested listeners when tests are selected.
     * @param tests the array of tests that were selected from the
     * listening component
     */
    public void testSelected(TestResult[] tests);

    /**
     * Will show the test failure details for the selected test
     * @param failures the array of test failures
     */
    public void showFailure(TestFailure[] failures);

    /**
     * Will open and show the test source file in the main editing window
     * @param result test whose source will be shown
     */
    public void showSource(TestResult result);

}
