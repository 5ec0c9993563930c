/*
 * Drives JUnit runs end to end and checks what the results page and the console pages show
 * afterwards. The helpers are also used by the members test: explorer opens a file's structure,
 * popup selects rows and gathers the texts the addin puts on a context menu, and console finds a
 * log page by its title. Runs are started from the event thread or through RunTestSupport.start,
 * and waitForRuns is called before any result is read. Results are read through
 * JUnitLogPage.getLogPage, and the second test reads that page after three runs in a row.
 */
package oracle.jdevimpl.wizard.junit;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JMenuItem;

import junit.framework.Test;
import junit.framework.TestCase;

import oracle.ide.Context;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.IdeAction;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.log.AbstractLogPage;
import oracle.ide.log.LogManager;
import oracle.ide.log.TextLogPage;
import oracle.ide.runner.Runner;
import oracle.jdeveloper.model.JavaNode;
import oracle.jdevimpl.junit.runner.log.JUnitLogPage;
import oracle.jdevimpl.junit.runner.log.RunTestSupport;

import testsupport.TempProject;

/**
 * Run Unit Test from the structure pane's popup, and the results page's own Run with Hide
 * Successes on: the project is compiled, TestRunner runs in its own JVM and the results page
 * shows what it reports.
 */
public class JUnitRunJobTest extends TestCase {
  /**
   * FooTest has one test that prints a line and passes and one failing assertEquals, so a run
   * gives the tree "FooTest(p) failed", testA passed, testB failed, the progress "Failures: 1
   * Errors: 0 Total: 2/2" and exit code 1.
   */
  static final String FOO_TEST = "package p;\n\nimport junit.framework.TestCase;\n\n"
    + "public class FooTest extends TestCase {\n  public void testA() {\n    System.out.println(\"hello from testA\");\n"
    + "  }\n\n  public void testB() {\n    assertEquals(1, 2);\n  }\n}\n";

  public static Test suite() {
    return RunTestSupport.suite(JUnitRunJobTest.class);
  }

  /** The texts of the structure pane's popup for the rows selected (after the host's show). */
  static List popup(final JUnitAddin addin, final ExplorerWindow explorer, final int[] rows) throws Exception {
    // Declared final so the anonymous runnable can add to it; the texts keep the menu's item
    // order.
    final List texts = new ArrayList();
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
        explorer.getTree().setSelectionRows(rows);
        ContextMenu menu = new ContextMenu();
        menu.addContextMenuListener(addin);
        // The menu is built from the explorer's context after the new selection, with the addin
        // added as a listener, so the texts show what the addin offers for those rows.
        menu.show(explorer.getContext());
        for (int i = 0; i < menu.getItems().size(); i++)
          texts.add(((JMenuItem)menu.getItems().get(i)).getText());
      }
    });
    return texts;
  }

  static ExplorerWindow explorer(TempProject project, String file) throws Exception {
    final ExplorerWindow explorer = new ExplorerWindow();
    explorer.showFile(project.node(file));
    return explorer;
  }

  public void testRunUnitTestShowsTheResults() throws Exception {
    TempProject project = new TempProject(TempProject.JUNIT, "src/p/FooTest.java", FOO_TEST);
    final JUnitAddin addin = new JUnitAddin();
    addin.initialize();
    ExplorerWindow explorer = explorer(project, "src/p/FooTest.java");
    // Row 0 is the FooTest class node, for which the addin offers a run item and a debug item
    // named after the class.
    assertEquals("[Run FooTest, Debug FooTest]", popup(addin, explorer, new int[] { 0 }).toString());

    final Context context = explorer.getContext();
    // The action is looked up by the addin's run command id and passed straight to handleEvent on
    // the event thread.
    final IdeAction run = IdeAction.get(JUnitAddin.RUN_UNIT_TEST_CMD_ID, null, null, null, 0);
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
        addin.handleEvent(run, context);
      }
    });
    RunTestSupport.waitForRuns();

    JUnitLogPage page = JUnitLogPage.getLogPage();
    assertEquals("FooTest(p) failed\n  testA passed\n  testB failed\n", RunTestSupport.tree(page));
    assertEquals("Failures: 1 Errors: 0 Total: 2/2", RunTestSupport.progress(page));
    assertTrue(LogManager.getLogManager().getPages().contains(page));
    // The test's own output goes to the run's console page.
    String console = console("Running: FooTest.java");
    // (?s) lets .* cross line breaks, so any output may come before the command line ending in
    // TestRunner p.FooTest; after it must come exactly testA's printed line and exit code 1 from
    // testB's failure.
    assertTrue(console, console.matches("(?s).*java .*oracle.jdevimpl.junit.runner.TestRunner p.FooTest\n"
                                        + "hello from testA\nProcess exited with exit code 1.\n"));
  }

  public void testResultsPageRunAgainWithHideSuccessesAndCancel() throws Exception {
    TempProject project = new TempProject(TempProject.JUNIT, "src/p/FooTest.java", FOO_TEST, "src/p/SlowTest.java",
      "package p;\n\npublic class SlowTest extends junit.framework.TestCase {\n"
      + "  public void testSlow() throws Exception {\n    Thread.sleep(60000);\n  }\n}\n");
    Runner.getRunner().registerStarterFactory(JavaNode.class, new JUnitStarterFactory());
    Context context = Context.newIdeContext(project.node("src/p/FooTest.java"));
    // The run targets are given as class names in this context property; the factory registered
    // just above handles runs of JavaNode.
    context.setProperty("junit-run-targets", new String[] { "p.FooTest" });
    RunTestSupport.start(new JUnitRunProcess(context));
    RunTestSupport.waitForRuns();
    JUnitLogPage page = JUnitLogPage.getLogPage();

    // Hide Successes is a toggle: this click leaves only failures, and the second click further
    // down brings testA back.
    RunTestSupport.click(page, "Hide Successes");
    assertEquals("FooTest(p) failed\n  testB failed\n", RunTestSupport.tree(page));
    // Run the selected class again: its failure shows in the failures-only tree.
    RunTestSupport.select(page, new int[] { 0 });
    // Running the selected FooTest row again keeps the filter on, so the new results still show
    // testB alone.
    RunTestSupport.click(page, "Run");
    RunTestSupport.waitForRuns();
    assertEquals("FooTest(p) failed\n  testB failed\n", RunTestSupport.tree(page));
    RunTestSupport.click(page, "Hide Successes");
    assertEquals("FooTest(p) failed\n  testA passed\n  testB failed\n", RunTestSupport.tree(page));

    // Cancel a run that has started its test.
    context = Context.newIdeContext(project.node("src/p/SlowTest.java"));
    context.setProperty("junit-run-targets", new String[] { "p.SlowTest" });
    JUnitRunProcess slow = new JUnitRunProcess(context);
    RunTestSupport.start(slow);
    // Polls every 100 ms for at most 300 rounds, about 30 seconds, until both SlowTest nodes show
    // as not-run; testSlow sleeps 60 seconds, so Cancel then comes while it is still running. If
    // the wait runs out, the test cancels anyway.
    for (int i = 0; i < 300 && !RunTestSupport.tree(page).equals("SlowTest(p) not-run\n  testSlow not-run\n"); i++)
      Thread.sleep(100);
    RunTestSupport.click(page, "Cancel");
    RunTestSupport.waitForRuns();
    assertTrue(slow.hasFinished());
    // Cancelled tests stay not-run in the tree, and the run's own log page must end with the exit
    // code 143 line.
    assertEquals("SlowTest(p) not-run\n  testSlow not-run\n", RunTestSupport.tree(page));
    assertTrue(slow.getLogPage().getText().endsWith("\nProcess exited with exit code 143.\n"));
  }

  /**
   * Returns the text of the first log page whose title matches exactly, or null when none does; a
   * match that is not a TextLogPage fails the cast.
   */
  static String console(String title) {
    List pages = LogManager.getLogManager().getPages();
    for (int i = 0; i < pages.size(); i++)
      if (((AbstractLogPage)pages.get(i)).getTitle().equals(title))
        return ((TextLogPage)pages.get(i)).getText();
    return null;
  }
}
