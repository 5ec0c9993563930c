/*
 * Runs TestRunner in a separate JVM, with the junit library, the runner and the sample tests on
 * its class path, and checks its exit code and the token stream it prints. run builds the java
 * command, collects stdout and stderr into _out and _err, and returns the exit code. Each test
 * makes several calls to run and reads those fields right after each one. The expected exit codes
 * are 0 when all tests pass, 1 when a test fails and 2 on a usage or load error.
 */
package oracle.jdevimpl.junit.runner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import junit.framework.TestCase;

/**
 * Runs the TestRunner program the way a user does, as its own java process.
 */
public class TestRunnerTest extends TestCase {
  /**
   * Overwritten by every call to run, so they describe only the latest run.
   */
  private String _out;
  private String _err;

  public void testRunsNamedMethodsAndReportsTokens() throws Exception {
    // Two named methods, one passing and one failing, give exit code 1.
    int exit = run(new String[] { "sample.RunnerSample", "testPasses", "testFails" });
    assertEquals(1, exit);
    assertTrue(_out, _out.startsWith("TR-sep[test.run.total]2TR-sep"));
    assertTrue(_out, _out.contains("TR-sep[about.to.start.tests]sample.RunnerSampleTR-point-sep"
                                   + "testPasses(sample.RunnerSample)TR-testcase-sep"
                                   + "sample.RunnerSampleTR-point-septestFails(sample.RunnerSample)"
                                   + "TR-testcase-sepTR-sep"));
    assertTrue(_out, _out.contains("TR-sep[test.case.ended]testPasses(sample.RunnerSample)TR-sep"));
    assertTrue(_out, _out.contains("TR-sep[test.case.failure]testFails(sample.RunnerSample)"
                                   + "begin-failureexpected:<1> but was:<2>begin-trace"
                                   + "junit.framework.AssertionFailedError: expected:<1> but was:<2>"
                                   + "trace-delimiter   \tat sample.RunnerSample.testFails("));
    assertTrue(_out, _out.contains("TR-sep[failure.count]1TR-sep"));
    assertTrue(_out, _out.endsWith("TR-sep[test.run.count]2TR-sep"));
    // The whole report has no newline at all; trace lines are separated by trace-delimiter
    // instead.
    assertEquals(-1, _out.indexOf('\n'));

    assertEquals(0, run(new String[] { "sample.RunnerSample", "testPasses" }));
  }

  public void testSuitesThatAreNotPlainSuitesListTheirTests() throws Exception {
    // SetupSample is not a plain TestSuite, yet its start list still names the tests inside, each
    // path running from SetupSample through RunnerSample to the test.
    assertEquals(1, run(new String[] { "sample.SetupSample" }));
    assertTrue(_out, _out.matches(".*TR-sep\\[about\\.to\\.start\\.tests\\][^\\[]*"
                                  + "sample\\.SetupSampleTR-point-sepsample\\.RunnerSampleTR-point-sep"
                                  + "testPasses\\(sample\\.RunnerSample\\)TR-testcase-sep.*"));

    // The nested class Single, named in binary form with $, lists one test whose path begins with
    // the test itself.
    assertEquals(0, run(new String[] { "sample.SetupSample$Single" }));
    assertTrue(_out, _out.contains("TR-sep[about.to.start.tests]testPasses(sample.RunnerSample)"
                                   + "TR-point-septestPasses(sample.RunnerSample)TR-testcase-sepTR-sep"));
  }

  public void testErrorPaths() throws Exception {
    // With no arguments the usage text goes to stderr and the exit code is 2.
    assertEquals(2, run(new String[0]));
    assertTrue(_err, _err.startsWith("Usage: TestRunner [name, method1, method2]"));

    // An unknown method name is reported as a test failure rather than a load error, so the exit
    // code is 1.
    assertEquals(1, run(new String[] { "sample.RunnerSample", "testZ" }));
    assertTrue(_out, _out.contains("[test.case.failure]testZ(sample.RunnerSample)"
                                   + "begin-failureMethod \"testZ\" not found"));

    // An unknown class exits with 2, and stderr starts with the class name.
    assertEquals(2, run(new String[] { "sample.Nope", "testA" }));
    assertTrue(_err, _err.startsWith("sample.Nope"));
  }

  private int run(String[] args) throws Exception {
    List command = new ArrayList();
    // Uses the java launcher of the JVM that runs this test.
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    command.add("-cp");
    // The class path is built from where junit, TestRunner and the samples were loaded from;
    // location turns each code source into a file path.
    command.add(location(TestCase.class) + File.pathSeparator + location(TestRunner.class)
                + File.pathSeparator + location(sample.RunnerSample.class));
    command.add(TestRunner.class.getName());
    for (int i = 0; i < args.length; i++)
      command.add(args[i]);
    Process p = new ProcessBuilder(command).start();
    final ByteArrayOutputStream err = new ByteArrayOutputStream();
    final InputStream errIn = p.getErrorStream();
    // stderr is drained on its own thread while this thread reads stdout, so a full pipe cannot
    // stall the child process.
    Thread pump = new Thread() {
      public void run() {
        try {
          errIn.transferTo(err);
        } catch (Exception e) {
        }
      }
    };
    pump.start();
    _out = new String(p.getInputStream().readAllBytes());
    // The join comes before err is read so that the buffer holds all of stderr.
    pump.join();
    _err = err.toString();
    // Both streams have reached end of file by now; waitFor returns the process's exit code.
    return p.waitFor();
  }

  private static String location(Class c) throws Exception {
    // Converting through toURI handles escaped characters, such as spaces, in the location.
    return new File(c.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
  }
}
