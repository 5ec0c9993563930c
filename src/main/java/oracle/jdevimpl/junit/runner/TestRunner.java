/*
 * Runs JUnit tests named on the command line and writes their progress to standard output as
 * framed messages for the IDE to read. main passes its arguments to start, which builds either a
 * single test or a suite of named methods and hands it to doRun. doRun creates a TestResult with
 * this runner as its listener, prints the total count and the list of test points, then runs the
 * test. The listener callbacks then print start, end, count and failure messages. Every message
 * goes through printMessage, which puts a key from TestRunTokens before the payload and a
 * separator on each side.
 */
package oracle.jdevimpl.junit.runner;

import java.io.PrintStream;
import java.util.Enumeration;
import java.util.StringTokenizer;

import junit.extensions.TestDecorator;
import junit.framework.AssertionFailedError;
import junit.framework.Test;
import junit.framework.TestFailure;
import junit.framework.TestResult;
import junit.framework.TestSuite;
import junit.runner.BaseTestRunner;

/**
 * A command line based tool to run tests.
 *
 * 1)  TestRunner expects the name of the test class as an argument.
 * 2)  For convenience we output the tests that will be executed
 * 3)  command-line runner, which is specifically for reporting run-time results to
 *  JDeveloper
 */
 public class TestRunner extends BaseTestRunner implements TestRunTokens {
 
   public static final int SUCCESS_EXIT   = 0;
   public static final int FAILURE_EXIT   = 1;
   public static final int EXCEPTION_EXIT = 2;
 
   private PrintStream _out = System.out;
   private TestResult  _testResult;
 
   public TestRunner() {
     setLoading(false);
   }
 
   /**
    * The exit code is 0 when every test passed, 1 when any test failed or raised an error, and 2
    * when start threw, for example when no arguments were given.
    */
   public static void main(String[] args) {
     TestRunner testRunner = new TestRunner();
     try {
       TestResult r = testRunner.start(args);
       if (!r.wasSuccessful())
         System.exit(FAILURE_EXIT);
       System.exit(SUCCESS_EXIT);
     } catch (Exception e) {
       System.err.println(e.getMessage());
       System.exit(EXCEPTION_EXIT);
     }
   }
  
   protected TestResult start(String[] args) throws Exception {
     if (args.length == 0)
       throw new Exception("Usage: TestRunner [name, method1, method2], " +
                           "where name is the name of the TestCase class, optionally " +
                           "followed by one or more method names.");
     Test test;
     String name = args[0];
     // With one argument, BaseTestRunner.getTest builds the test from the class name. With more,
     // each further argument names one method, and each method becomes its own test in a suite
     // that carries the class name.
     if (args.length == 1)
       test = getTest(name);
     else {
       test = new TestSuite(name);
       Class suiteClass = loadSuiteClass(name);
       for (int i = 1; i < args.length; i++) {
         Test t = TestSuite.createTest(suiteClass, args[i]);
         ((TestSuite)test).addTest(t);
       }
     }
     try {
       return doRun(test);
     } catch (Exception e) {
       e.printStackTrace(_out);
       throw new Exception("Could not create and run test suite "
                           + "\"" + name + "\": " + e);
     }
   }
   /**
    * Runs the test, reporting the test points and results in a form
    * that can be consumed by JUnitWindow.
    */
   public TestResult doRun(Test test)
   {
     // _testResult must be set here before the test runs, because the count messages sent from the
     // listener callbacks read their numbers from it.
     _testResult = createTestResult();
 
     long startTime = System.currentTimeMillis();
     printTotal(test.countTestCases());
 
     StringBuffer buffer = new StringBuffer();
     // The test point list is printed before any test starts, so the listener already knows every
     // test case when the start and end messages arrive.
     appendTestPoints(test.toString(), test, buffer);
    
     printNotifyStartingTests(buffer.toString());
     test.run(_testResult);
 
     long endTime = System.currentTimeMillis();
     long runTime = endTime - startTime;
     return _testResult;
   }
   /**
    * Each entry is the path of suite names down to a leaf, with the point separator between names
    * and the test case separator after it. For example, suite S holding tests a and b yields S,
    * sep, a, case sep, then S, sep, b, case sep. A top-level suite with no test cases adds
    * nothing, while an empty nested suite is listed as a leaf.
    */
   private void  appendTestPoints(String name, Test test, StringBuffer buffer)
   {
     // A decorator such as TestSetup is listed as the test it wraps; a lone test is a leaf.
     while (test instanceof TestDecorator)
       test = ((TestDecorator)test).getTest();
     if (test instanceof TestSuite) {
       TestSuite suite = (TestSuite)test;
       if (suite.countTestCases() > 0) {
         for (Enumeration allTests = suite.tests(); allTests.hasMoreElements();) {
           Test t = (Test)allTests.nextElement();
           while (t instanceof TestDecorator)
             t = ((TestDecorator)t).getTest();
           if ((t instanceof TestSuite) && ((TestSuite)t).countTestCases() > 0 ) {
             appendTestPoints(name + KEY_TEST_POINT_SEPARATOR + t.toString(), t,buffer);
           } else {
             buffer.append(name).append(KEY_TEST_POINT_SEPARATOR);
             buffer.append(t.toString());
             buffer.append(KEY_TEST_CASE_SEPARATOR);
           }
         }
       }
     } else {
       buffer.append(name).append(KEY_TEST_POINT_SEPARATOR).append(test.toString());
       buffer.append(KEY_TEST_CASE_SEPARATOR);
     }
   }
 
 
   protected void clearStatus() {
 
   }
 
   protected void runFailed(String message) {
     printRunFailed(message);
   }
 
   public void testStarted(String testName) {
     print(testName);
   }
   /**
    * A failure prints the failure message and then the updated failure or error count from
    * _testResult.
    */
   public void testFailed(int status, Test test, Throwable t) {
     printTestFailed(test, t);
   }
   public void testEnded(String testName) {
     printRunCount(_testResult.runCount());
   }
 
   public void addError(Test test, Throwable t) {
     printTestFailed(test, t);
     printErrorCount(_testResult.errorCount());
   }
   public void addFailure(Test test, AssertionFailedError t) {
     printTestFailed(test, t);
     printFailureCount(_testResult.failureCount());
   }
 
   public void endTest(Test test) {
     // last failure or error is on the runResult
     printTestEnded(test);
     printRunCount(_testResult.runCount());
   }
 
   public void startTest (Test test) {
     printTestStarted(test);
   }
   private  TestResult createTestResult() {
     TestResult tr = new TestResult();
     tr.addListener(this);
     return tr;
   }

   private void print(String toPrint) {
    _out.print(toPrint);
   }
 
   private void printRunFailed(String message) {
     System.err.println( message);
   }
 
   private void  printTestFailed(Test test, Throwable t) {
     printFailure(test,t);
   }
 
  private void printTestEnded(Test test) {
    printMessage(KEY_ENDED_TEST_CASE, test.toString());
  }

  private void printNotifyStartingTests(String testNames) {
     printMessage(KEY_NOTIFY_STARTING_TESTS, testNames);
   }
   private void printTestStarted(Test test) {
     printMessage(KEY_STARTED_TEST_CASE, test != null ? test.toString() : "test is null");
   }

   private void printTotal(int total) {
     printMessage(KEY_TOTAL, String.valueOf(total));
   }

   private void printRunCount(int count) {
     printMessage(KEY_RUN_COUNT, String.valueOf(count));
   }
   private void printFailureCount(int count) {
     printMessage(KEY_FAILURE_COUNT, String.valueOf(count));
   }
   private void printErrorCount(int count) {
     printMessage(KEY_ERROR_COUNT, String.valueOf(count));
   }
   /**
    * For example, a total of 3 prints TR-sep, then [test.run.total], then 3, then TR-sep.
    */
   private void printMessage(String key, String message) {
     print(KEY_SEPARATOR);
     print(key);
     print(message);
     print(KEY_SEPARATOR);
   }
 
   /**
    * The payload is the failed test, the begin-failure marker, the throwable's message, the
    * begin-trace marker and the filtered trace. The key tells an assertion failure apart from any
    * other error.
    */
   private void printFailure(Test test, Throwable throwable) {
     TestFailure failure = new TestFailure(test, throwable);
 
     StringBuffer buffer = new StringBuffer(1000);
     buffer.append(failure.failedTest());
     buffer.append(MESSAGE_FAILURE_NOTATION);
     buffer.append(throwable.getMessage());
     buffer.append(MESSAGE_FAILURE_BEGIN_TRACE);
     String trace = BaseTestRunner.getFilteredTrace(failure.trace());
     appendStackTrace(trace, buffer);
 
     printMessage(failure.isFailure() ? KEY_FAILURE : KEY_ERROR, buffer.toString());
   }
   /**
    * Splitting on both \n and \r drops empty lines. Lines from this runner's own package are
    * skipped, and each line after the first is indented by three spaces. Every kept line ends with
    * the trace delimiter, so the reader can split the lines apart again.
    */
   private void appendStackTrace(String trace, StringBuffer buffer) {
     boolean isFirstLine=true;
 
     StringTokenizer st = new StringTokenizer(trace, "\n\r", false);
     while(st.hasMoreTokens()) {
       String line = st.nextToken();
 
       if (line.indexOf("oracle.jdevimpl.junit.runner") >= 0)
         continue;  // filter lines from the environment
       if (!isFirstLine)
         buffer.append("   ");  // add some preceeding spacing
       buffer.append(line).append(MESSAGE_FAILURE_TRACE_DELIMITER);
       isFirstLine = false;
     }
   }
 }
