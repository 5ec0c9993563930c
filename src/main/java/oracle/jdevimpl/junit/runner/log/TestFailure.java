package oracle.jdevimpl.junit.runner.log;

/**
 * A TestFailure encapsulates a single line describing a test failure as well as
 * the corresponding stack trace information for the failure.
 *
 * The test failure is basically the error message generated as a result of
 * running a single test or an assertion.
 */
public class TestFailure
{
    private String _failure;
    private String _trace;
    private boolean _error;
    // A unique trace delimiter used to map the stack trace to the test failure
    public static final String TRACE_SEPARATOR = "trace-delimiter";

    /**
     * Creates a TestFailure instance.
     *
     * @param description single line failure description
     * @param trace stack trace
     */
    public TestFailure(String description, String trace)
    {
        super();
        _failure = description;
        _trace = trace;
        // New failures count as assertion failures. Call setIsError(true) before the failure goes
        // to TestResult.setTestFailure, because that call reads the flag only once.
        _error = false;
    }

    /**
     * Returns the single line failure description.
     *
     * @return description of a given test case failure
     */
    public String getFailure()
    {
        return _failure;
    }

    /**
     * Returns the stack trace for this test failure.
     *
     * @return stack trace
     */
    public String[] getTrace()
    {
        // The trace is stored as one string with TRACE_SEPARATOR between lines. A trace without
        // the separator yields a one-element array.
        return (_trace.split(TRACE_SEPARATOR));
    }

    /**
     * Determines whether the unit test failed due to an error or not.
     *
     * @param error true indicates an error has occured (ie: Exception was thrown)
     */
    public void setIsError(boolean error)
    {
        _error = error;
    }

    /**
     * Determines whether the unit test failed due to an error or not.
     *
     * @return true if the unit test failed due to an error
     *         false if unit test ran and assertion failed
     */
    public boolean isError()
    {
        return _error;
    }

    /**
     * Override toString to return the failure description.
     *
     * @return the failure description
     */
    public String toString()
    {
        return _failure;
    }

    /**
     * Equal only when the description, the trace and the error flag all match.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof TestFailure))
        {
            return false;
        }
        TestFailure detail = (TestFailure) obj;
        return (this._failure.equals(detail._failure)
                && this._trace.equals(detail._trace)
                && this._error == detail._error);
    }

    /**
     * Built from the same fields as equals.
     */
    public int hashCode()
    {
        return _failure.hashCode() * 31 + _trace.hashCode() + (_error ? 1 : 0);
    }
}
