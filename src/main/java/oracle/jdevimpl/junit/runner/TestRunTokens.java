package oracle.jdevimpl.junit.runner;

/**
* This interface groups the tokens which are used for the communication between the
* TestRunner application and the JUnitWindow of JDeveloper.
*/
public interface TestRunTokens {
  /**
  * Separator for the keys in the communication stream between the 2 processes
  */
  public final String KEY_SEPARATOR = "TR-sep";
  /**
  * Token used to concatenate a lines of text into a msg for the UI
  */
  public final String KEY_CONCATENATION_MARKER = "[";

  /**
  * Key which precedes the list of tests methods that will be run
  */
  public final String KEY_NOTIFY_STARTING_TESTS = KEY_CONCATENATION_MARKER + "about.to.start.tests]";
  /**
  * Key used to separate a parent point from a child point
  */
  public final String KEY_TEST_POINT_SEPARATOR = "TR-point-sep";
  /**
  * Key used to separate test cases
  */
  public final String KEY_TEST_CASE_SEPARATOR = "TR-testcase-sep";
  /**
  * Key used to notify run of a test case
  */
  public final String KEY_STARTED_TEST_CASE = KEY_CONCATENATION_MARKER + "test.case.started]";
  /**
  * Key used to notify end of a test case
  */
  public final String KEY_ENDED_TEST_CASE = KEY_CONCATENATION_MARKER + "test.case.ended]";
  /**
  * Key which precedes the number of test that will be run
  */
  public final String KEY_TOTAL = KEY_CONCATENATION_MARKER + "test.run.total]";
  /**
  * Key which precedes the # of runs
  */
  public final String KEY_RUN_COUNT = KEY_CONCATENATION_MARKER + "test.run.count]";
  /**
  * Key which precedes the # of failures
  */
  public final String KEY_FAILURE_COUNT = KEY_CONCATENATION_MARKER + "failure.count]";
  /**
  * Key which precedes the # of errors
  */
  public final String KEY_ERROR_COUNT = KEY_CONCATENATION_MARKER + "error.count]";
  /**
  * Key which precedes an error msg
  */
  public final String KEY_ERROR = KEY_CONCATENATION_MARKER + "test.case.error]";
  /**
  * Key which precedes an failure msg
  */
  public final String KEY_FAILURE = KEY_CONCATENATION_MARKER + "test.case.failure]";
  /**
  * Key used for the elapsed time of a test case
  */
  public final String KEY_TIME_ELAPSED_TEST_CASE = KEY_CONCATENATION_MARKER + "test.case.time.elapsed]";
  /**
  * Key used for the elapsed time of the suite
  */
  public final String KEY_TIME_ELAPSED_SUITE = KEY_CONCATENATION_MARKER + "test.suite.time.elapsed]";



  /**
  * Marker used to delimit a failing test from the stack trace
  */
  public final String MESSAGE_FAILURE_NOTATION = "begin-failure";
  /**
  * Marker used to delimit an assertion failure from the stack trace
  */
  public final String MESSAGE_FAILURE_BEGIN_TRACE = "begin-trace";
  /**
  * Marker used to separate lines in a message
  */
  public final String MESSAGE_FAILURE_TRACE_DELIMITER = "trace-delimiter";

}
