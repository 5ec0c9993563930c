package oracle.jdevimpl.wizard.junit;

import junit.framework.Test;
import junit.framework.TestCase;

import oracle.ide.explorer.ExplorerWindow;
import oracle.jdevimpl.junit.runner.log.RunTestSupport;

import testsupport.TempProject;

/**
 * Which selections of the structure pane offer Run/Debug Unit Test: several test methods of one
 * class, or suite(), do; a non-test method among them, suite() with another member, or a class
 * with one of its methods (members of different types) do not.
 */
public class JUnitRunMembersTest extends TestCase {
  public static Test suite() {
    return RunTestSupport.suite(JUnitRunMembersTest.class);
  }

  public void testRunnableSelections() throws Exception {
    TempProject project = new TempProject(TempProject.JUNIT, "src/p/FooTest.java",
      "package p;\n\nimport junit.framework.*;\n\npublic class FooTest extends TestCase {\n"
      + "  public void testA() {\n  }\n\n  public void testB() {\n  }\n\n  public void helper() {\n  }\n\n"
      + "  public static Test suite() {\n    return new TestSuite(FooTest.class);\n  }\n\n"
      + "  public static class InnerTest extends TestCase {\n    public void testC() {\n    }\n  }\n}\n");
    JUnitAddin addin = new JUnitAddin();
    ExplorerWindow explorer = JUnitRunJobTest.explorer(project, "src/p/FooTest.java");
    // Rows: 0 FooTest, 1 testA(), 2 testB(), 3 helper(), 4 suite(), 5 InnerTest, 6 testC()
    assertEquals("testC()", explorer.getTree().getPathForRow(6).getLastPathComponent().toString());

    assertEquals("[Run Selected, Debug Selected]", JUnitRunJobTest.popup(addin, explorer, new int[] { 1, 2 }).toString());
    assertEquals("[Run FooTest.suite, Debug FooTest.suite]",
                 JUnitRunJobTest.popup(addin, explorer, new int[] { 4 }).toString());
    assertEquals("[]", JUnitRunJobTest.popup(addin, explorer, new int[] { 1, 3 }).toString());
    assertEquals("[]", JUnitRunJobTest.popup(addin, explorer, new int[] { 4, 1 }).toString());
    assertEquals("[]", JUnitRunJobTest.popup(addin, explorer, new int[] { 0, 1 }).toString());
  }
}
