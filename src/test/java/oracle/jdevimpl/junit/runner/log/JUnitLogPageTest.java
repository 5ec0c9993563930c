/*
 * Drives the JUnit results page directly with runner output strings in the token format TestRunner
 * prints. It checks the results tree, the progress line, the trace list and Go to Source. suite()
 * routes the class through RunTestSupport, so this class and the extension classes are loaded
 * through the extension loader. startPage performs the start-of-run steps on the event thread, and
 * later log calls feed the output in chunks. Each check reads the page's widgets back through
 * RunTestSupport or the log manager's context menu.
 */
package oracle.jdevimpl.junit.runner.log;

import java.awt.Container;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JTree;

import junit.framework.Test;
import junit.framework.TestCase;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.log.LogManager;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.jdevimpl.wizard.junit.JUnitRunProcess;

import testsupport.Gui;
import testsupport.TempProject;

/**
 * The results page's rules, fed the runner's output as a run's LogWorker feeds it: the results
 * tree of a nested suite, and trace lines taken to their file and line.
 */
public class JUnitLogPageTest extends TestCase {
  /**
   * JUnit 3 runners use a static suite() when one exists, so the tests run on the extension
   * loader's copy of this class.
   */
  public static Test suite() {
    return RunTestSupport.suite(JUnitLogPageTest.class);
  }

  /**
   * Builds one start-list entry, made of the root, the class and then the test with its class in
   * parentheses; for example, path("p.ATest", "testA1") gives
   * AllTestsTR-point-sepp.ATestTR-point-septestA1(p.ATest)TR-testcase-sep.
   */
  private static String path(String suite, String test) {
    return "AllTestsTR-point-sep" + suite + "TR-point-sep" + test + "(" + suite + ")TR-testcase-sep";
  }

  // What a run's LogWorker does first, on the thread that starts the run (the event thread).
  private static JUnitLogPage startPage(final String name, Project project) throws Exception {
    final JUnitLogPage page = JUnitLogPage.getLogPage();
    final Context c = new Context();
    c.setProject(project);
    // Both calls run on the event thread in this order: first the name, then a run process built
    // from a context holding the project, which is null in the nested-suite test.
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
        page.startTestCase(name);
        page.setRunProcess(new JUnitRunProcess(c));
      }
    });
    return page;
  }

  public void testNestedSuiteEndsOnlyWhenAllItsTestsHaveEnded() throws Exception {
    JUnitLogPage page = startPage("p.AllTests", null);
    // Announces four tests: three in p.ATest and one in p.BTest, all under AllTests.
    page.log("TR-sep[test.run.total]4TR-sepTR-sep[about.to.start.tests]" + path("p.ATest", "testA1")
             + path("p.ATest", "testA2") + path("p.ATest", "testA3") + path("p.BTest", "testB1") + "TR-sep");
    // Two of ATest's three tests end, and the ATest row stays not-run until the third one does.
    page.log("TR-sep[test.case.ended]testA1(p.ATest)TR-sepTR-sep[test.case.ended]testA2(p.ATest)TR-sep");
    assertEquals("AllTests(p) not-run\n  ATest(p) not-run\n    testA1 passed\n    testA2 passed\n"
                 + "    testA3 not-run\n  BTest(p) not-run\n    testB1 not-run\n", RunTestSupport.tree(page));
    // ATest now passes, but AllTests still waits for BTest.
    page.log("TR-sep[test.case.ended]testA3(p.ATest)TR-sep");
    assertEquals("AllTests(p) not-run\n  ATest(p) passed\n    testA1 passed\n    testA2 passed\n"
                 + "    testA3 passed\n  BTest(p) not-run\n    testB1 not-run\n", RunTestSupport.tree(page));
    // The last test ends and the run count arrives; only now does the root pass.
    page.log("TR-sep[test.case.ended]testB1(p.BTest)TR-sepTR-sep[test.run.count]4TR-sep");
    assertEquals("AllTests(p) passed\n  ATest(p) passed\n    testA1 passed\n    testA2 passed\n"
                 + "    testA3 passed\n  BTest(p) passed\n    testB1 passed\n", RunTestSupport.tree(page));
    // 4/4 is the run count over the announced total.
    assertEquals("Failures: 0 Errors: 0 Total: 4/4", RunTestSupport.progress(page));
  }

  public void testTraceLinesGoToTheirFileAndLine() throws Exception {
    Project project = new TempProject(TempProject.JUNIT, "src/p/FooTest.java",
      "package p;\n\nimport junit.framework.TestCase;\n\npublic class FooTest extends TestCase {\n"
      + "  public void testB() {\n    assertEquals(1, 2);\n  }\n}\n").project();
    final JUnitLogPage page = startPage("p.FooTest", project);
    // One failing test whose trace has four lines: the exception, a frame with a line number, a
    // frame with Unknown Source, and a frame in q.Missing, which has no source in the project.
    page.log("TR-sep[test.run.total]1TR-sepTR-sep[about.to.start.tests]p.FooTestTR-point-septestB(p.FooTest)"
             + "TR-testcase-sepTR-sepTR-sep[test.case.failure]testB(p.FooTest)begin-failureexpected:<1> but was:<2>"
             + "begin-tracejunit.framework.AssertionFailedError: expected:<1> but was:<2>trace-delimiter"
             + "   \tat p.FooTest.testB(FooTest.java:7)trace-delimiter   \tat p.FooTest.testB(Unknown Source)"
             + "trace-delimiter   \tat q.Missing.run(Missing.java:3)trace-delimiterTR-sepTR-sep[failure.count]1"
             + "TR-sepTR-sep[test.case.ended]testB(p.FooTest)TR-sepTR-sep[test.run.count]1TR-sep");
    // An empty task on the event thread lets the work already queued there by the log calls finish
    // before the tree is read.
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
      }
    });
    // FooTest is the first name in its start path, so it is the top row.
    assertEquals("FooTest(p) failed\n  testB failed\n", RunTestSupport.tree(page));
    // Row 1 is testB; selecting it fills the trace list.
    RunTestSupport.select(page, new int[] { 1 });
    final JList trace = RunTestSupport.traceList(page);
    // Four trace lines, split at trace-delimiter; index 1 is the frame ending in FooTest.java:7.
    assertEquals(4, trace.getModel().getSize());
    assertEquals("   \tat p.FooTest.testB(FooTest.java:7)", trace.getModel().getElementAt(1));

    // The code editor, in a window as in the host's main window.
    CodeEditor editor = EditorManager.getEditorManager().getCodeEditor();
    // The editor is shown in a visible window during the jump, and the window is disposed in
    // finally even if the assertion fails.
    JFrame window = new JFrame();
    window.add(editor.getGUI());
    window.setSize(400, 300);
    window.setVisible(true);
    try {
      assertTrue(goToSource(page, trace, 1));
    } finally {
      window.dispose();
    }
    assertEquals("FooTest.java", URLFileSystem.getFileName(editor.getNode().getURL()));
    assertEquals(7, editor.getLineFromOffset(editor.getCaretPosition()));

    // No '(' (the exception line), no line number, a class that has no source here.
    assertFalse(goToSource(page, trace, 0));
    assertFalse(goToSource(page, trace, 2));
    assertFalse(goToSource(page, trace, 3));
    // The trace list's popup holds just these two items.
    assertEquals("[Go to Source, Close]", menuTexts());

    // The results tree's popup.
    final JTree tree = (JTree)Gui.find((Container)page.getGUI(), JTree.class, 0);
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
        // A right-button press on the tree opens the tree's popup, which has more items than the
        // trace list's.
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
                                          InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
      }
    });
    assertEquals("[Run, Debug, Collapse All, Expand All, Go to Source, Close]", menuTexts());
    assertTrue(item("Go to Source").isEnabled());
  }

  private static String menuTexts() {
    // The log manager's context menu is read fresh, so the texts are those of the popup shown
    // last.
    List items = LogManager.getLogManager().getContextMenu().getItems();
    List texts = new ArrayList();
    for (int i = 0; i < items.size(); i++)
      texts.add(((JMenuItem)items.get(i)).getText());
    return texts.toString();
  }

  private static JMenuItem item(String text) {
    List items = LogManager.getLogManager().getContextMenu().getItems();
    for (int i = 0; i < items.size(); i++)
      if (text.equals(((JMenuItem)items.get(i)).getText()))
        return (JMenuItem)items.get(i);
    // Returns null when no item has the text; goToSource would then fail on the null item.
    return null;
  }

  // Right-clicks the trace line and picks Go to Source; true when the popup showed it enabled.
  private static boolean goToSource(JUnitLogPage page, final JList trace, final int line) throws Exception {
    // A one-element array lets the event-thread task hand its result back.
    final boolean[] enabled = new boolean[1];
    RunTestSupport.onEventThread(new Runnable() {
      public void run() {
        // The line is selected before the click, so the popup and its action see that line.
        trace.setSelectedIndex(line);
        trace.dispatchEvent(new MouseEvent(trace, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(),
                                           InputEvent.BUTTON3_DOWN_MASK, 5, 5, 1, true, MouseEvent.BUTTON3));
        JMenuItem item = item("Go to Source");
        // The enabled state is recorded before performAction, which is called whether the item is
        // enabled or not.
        enabled[0] = item.isEnabled();
        ((IdeAction)item.getAction()).performAction(LogManager.getLogManager().getContextMenu().getContext());
      }
    });
    return enabled[0];
  }
}
