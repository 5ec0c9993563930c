/*
 * Checks the host's own Run and Debug of a Java file once JUnitStarterFactory is registered for
 * JavaNode. The first test runs a file holding the public BarTest and a package-private Other, and
 * expects only BarTest in the results tree, passing, under both RunningProcess and
 * DebuggingProcess. The second test gives a file whose classes are abstract or not public and
 * expects one reason line for each in the run's log page.
 */
package oracle.jdevimpl.wizard.junit;

import junit.framework.Test;
import junit.framework.TestCase;

import oracle.ide.Context;
import oracle.ide.runner.Runner;
import oracle.jdeveloper.model.JavaNode;
import oracle.jdevimpl.junit.runner.log.JUnitLogPage;
import oracle.jdevimpl.junit.runner.log.RunTestSupport;
import oracle.jdevimpl.runner.debug.DebuggingProcess;
import oracle.jdevimpl.runner.run.RunningProcess;

import testsupport.TempProject;

/**
 * The host's own Run and Debug of a Java file: the registered JUnit starter runs the first test
 * class of the file; a file whose test classes cannot be started says why.
 */
public class JUnitStarterFactoryTest extends TestCase {
  public static Test suite() {
    return RunTestSupport.suite(JUnitStarterFactoryTest.class);
  }

  public void testHostRunAndDebugOfAFileWhoseFirstClassIsATest() throws Exception {
    TempProject project = new TempProject(TempProject.JUNIT, "src/p/BarTest.java",
      "package p;\n\nimport junit.framework.TestCase;\n\npublic class BarTest extends TestCase {\n"
      + "  public void testOne() {\n  }\n}\n\nclass Other extends TestCase {\n  public void testTwo() {\n  }\n}\n");
    Runner.getRunner().registerStarterFactory(JavaNode.class, new JUnitStarterFactory());
    RunningProcess run = new RunningProcess(Context.newIdeContext(project.node("src/p/BarTest.java")));
    RunTestSupport.start(run);
    RunTestSupport.waitForRuns();
    assertTrue(run.hasFinished());
    assertEquals("BarTest(p) passed\n  testOne passed\n", RunTestSupport.tree(JUnitLogPage.getLogPage()));
    // The console must end with the target p.BarTest and exit code 0, since testOne passes.
    assertTrue(run.getLogPage().getText(), run.getLogPage().getText().endsWith(" p.BarTest\nProcess exited with exit code 0.\n"));

    DebuggingProcess debug = new DebuggingProcess(Context.newIdeContext(project.node("src/p/BarTest.java")));
    RunTestSupport.start(debug);
    RunTestSupport.waitForRuns();
    assertEquals("BarTest(p) passed\n  testOne passed\n", RunTestSupport.tree(JUnitLogPage.getLogPage()));
    String console = debug.getLogPage().getText();
    // suspend=n means the JVM does not wait for a debugger to attach, so the run completes on its
    // own; the port on the command line and in the listening line must be the one the process
    // reports.
    assertTrue(console, console.contains(" -agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address="
                                         + debug.getDebugPort() + " -cp "));
    assertTrue(console, console.contains("\nListening for transport dt_socket at address: " + debug.getDebugPort()));
  }

  public void testClassesThatCannotStartSayWhy() throws Exception {
    TempProject project = new TempProject(TempProject.JUNIT, "src/p/BaseTest.java",
      "package p;\n\nimport junit.framework.TestCase;\n\npublic abstract class BaseTest extends TestCase {\n"
      + "  public void testOne() {\n  }\n}\n\nclass HiddenTest extends TestCase {\n  public void testTwo() {\n  }\n}\n");
    Runner.getRunner().registerStarterFactory(JavaNode.class, new JUnitStarterFactory());
    RunningProcess run = new RunningProcess(Context.newIdeContext(project.node("src/p/BaseTest.java")));
    RunTestSupport.start(run);
    // No waitForRuns here: the test expects the run to be finished as soon as start returns, since
    // neither class can be launched.
    assertTrue(run.hasFinished());
    assertEquals("The target p.BaseTest cannot be started as a JUnit TestCase, because the class p.BaseTest is abstract.\n"
                 + "The target p.HiddenTest cannot be started as a JUnit TestCase, because the class p.HiddenTest is not public.\n",
                 run.getLogPage().getText());
  }
}
