/*
 * Exercises the addin's two editor commands, New Method Test as popup item 0 and Refresh Test
 * Suite as item 1. They run in a temporary JUnit project holding a plain class, a TestCase base
 * class and subclass in com.acme, a subclass in the default package, and a suite. Each test opens
 * a file in the code editor, places the caret, gathers the popup items for that context, updates
 * the chosen action and then calls handleEvent. Gui.onNextDialog queues the steps for each dialog
 * in the order the dialogs open, and Gui.checkDialogs is called afterwards. The generated or
 * edited source is then read back from disk.
 */
package oracle.jdevimpl.wizard.junit;

import java.io.File;
import java.io.IOException;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JMenuItem;

import junit.framework.TestCase;

import oracle.ide.Context;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.IdeAction;
import oracle.ide.editor.EditorManager;
import oracle.ide.net.URLFactory;

import testsupport.Gui;
import testsupport.TempProject;

/**
 * The addin's editor commands New Method Test and Refresh Test Suite, run as the host runs them:
 * the code editor's popup items, update and then handleEvent with the editor's context.
 */
public class JUnitAddinTest extends TestCase {
  private TempProject _p;
  private JUnitAddin _addin;

  protected void setUp() throws Exception {
    // Calc has a public constructor, a public add and a private twice, which give the enabled and
    // disabled cases. MyTest and LooseTest extend MyBaseTest rather than TestCase, and AllTests
    // has a suite() with nothing added yet.
    _p = new TempProject(TempProject.JUNIT,
        "src/com/acme/Calc.java",
        "package com.acme;\n\npublic class Calc {\n  public Calc() {\n  }\n\n" +
        "  public int add(int a, int b) {\n    return a + b;\n  }\n\n" +
        "  private int twice(int a) {\n    return 2 * a;\n  }\n}\n",
        "src/com/acme/MyBaseTest.java",
        "package com.acme;\n\nimport junit.framework.TestCase;\n\n" +
        "public class MyBaseTest extends TestCase {\n  public MyBaseTest(String name) {\n" +
        "    super(name);\n  }\n}\n",
        "src/com/acme/MyTest.java",
        "package com.acme;\n\npublic class MyTest extends MyBaseTest {\n" +
        "  public MyTest(String name) {\n    super(name);\n  }\n\n  public void testOne() {\n  }\n}\n",
        "src/LooseTest.java",
        "import com.acme.MyBaseTest;\n\npublic class LooseTest extends MyBaseTest {\n" +
        "  public LooseTest(String name) {\n    super(name);\n  }\n\n  public void testOne() {\n  }\n}\n",
        "src/com/acme/AllTests.java",
        "package com.acme;\n\nimport junit.framework.Test;\nimport junit.framework.TestSuite;\n\n" +
        "public class AllTests {\n  public static Test suite() {\n" +
        "    TestSuite suite = new TestSuite(\"AllTests\");\n    return suite;\n  }\n\n" +
        "  public static void main(String[] args) {\n  }\n}\n");
    _addin = new JUnitAddin();
  }

  private String read(String path) throws IOException {
    // Paths in these tests are relative to the src folder.
    return _p.read("src/" + path);
  }

  /** The code editor's context with the file open and the caret just after the text at. */
  private Context editorContext(String path, String at) throws IOException {
    CodeEditor editor = (CodeEditor)EditorManager.getEditorManager()
      .openDefaultEditorInFrame(URLFactory.newFileURL(new File(_p.dir(), "src/" + path).getPath()));
    // The caret goes right after the first occurrence of at; for example, "int ad" puts it inside
    // the name add.
    editor.setCaretPosition(read(path).indexOf(at) + at.length());
    return editor.getContext();
  }

  /** The action of the index-th item the addin puts into the editor's popup, updated for ctx. */
  private IdeAction action(int index, Context ctx) {
    // The tests treat index 0 as New Method Test and index 1 as Refresh Test Suite.
    JComponent[] items = _addin.gatherDynamicActions(ctx);
    IdeAction action = (IdeAction)((JMenuItem)items[index]).getAction();
    // update runs before the action is returned, so isEnabled reflects ctx.
    _addin.update(action, ctx);
    return action;
  }

  public void testNewMethodTestCreatesTestCase() throws Exception {
    Context ctx = editorContext("com/acme/Calc.java", "int ad");
    IdeAction newMethodTest = action(0, ctx);
    assertTrue(newMethodTest.isEnabled());
    // Takes the dialog's defaults by clicking OK.
    Gui.onNextDialog(d -> Gui.click(d, "OK"));
    assertTrue(_addin.handleEvent(newMethodTest, ctx));
    Gui.checkDialogs();
    String test = read("test/com/acme/CalcTest.java");
    // By default the test goes under src/test, in a package named test followed by the class's
    // package.
    assertTrue(test, test.contains("package test.com.acme;"));
    // The superclass may be written either qualified or imported.
    assertTrue(test, test.matches("(?s).*class CalcTest extends (junit\\.framework\\.)?TestCase .*"));
    assertTrue(test, test.contains("@see com.acme.Calc#add(int, int)"));
    assertTrue(test, test.contains("public void testAdd()"));
  }

  /** The existing class is one of the default package. */
  public void testNewMethodTestAddsToExistingClassKeepingItsSuperclass() throws Exception {
    Context ctx = editorContext("com/acme/Calc.java", "int ad");
    IdeAction newMethodTest = action(0, ctx);
    // Picks the existing-class option, and through Gui.later opens the class browser and then
    // confirms the first dialog.
    Gui.onNextDialog(d -> {
      Gui.click(d, "Add to Existing TestCase Class");
      Gui.later(d, w -> {
        Gui.click(w, "Browse...");
        Gui.click(w, "OK");
      });
    });
    Gui.onNextDialog(d -> {
      ((JList)Gui.find(d, JList.class, 0)).setSelectedValue("LooseTest", true);
      Gui.click(d, "OK");
    });
    _addin.handleEvent(newMethodTest, ctx);
    Gui.checkDialogs();
    String test = read("LooseTest.java");
    // The existing class keeps MyBaseTest as its superclass and keeps its testOne; testAdd is
    // added next to it.
    assertTrue(test, test.contains("class LooseTest extends MyBaseTest"));
    assertTrue(test, test.contains("public void testOne()"));
    assertTrue(test, test.contains("public void testAdd()"));
    // No new test class was created.
    assertFalse(new File(_p.dir(), "src/test/com/acme/CalcTest.java").exists());
  }

  public void testRefreshTestSuiteAddsChosenClassOnce() throws Exception {
    Context ctx = editorContext("com/acme/AllTests.java", "class ");
    IdeAction refresh = action(1, ctx);
    assertTrue(refresh.isEnabled());
    // The dialog steps are queued before handleEvent, which opens the dialogs.
    chooseInRefreshDialog("com.acme.MyTest");
    assertTrue(_addin.handleEvent(refresh, ctx));
    Gui.checkDialogs();
    String suite = read("com/acme/AllTests.java");
    // The addTestSuite line, with the qualified class name, goes directly before return suite.
    assertTrue(suite, suite.matches("(?s).*suite\\.addTestSuite\\(com\\.acme\\.MyTest\\.class\\);\\s*return suite;.*"));

    // The same class again: nothing is added, and the user is told so.
    ctx = editorContext("com/acme/AllTests.java", "class ");
    refresh = action(1, ctx);
    chooseInRefreshDialog("com.acme.MyTest");
    // A one-element array lets the dialog lambda hand back the message text.
    final String[] message = new String[1];
    // A third dialog follows the class browser this time: a message box whose text is captured.
    Gui.onNextDialog(d -> {
      message[0] = Gui.text(d);
      Gui.click(d, "OK");
    });
    _addin.handleEvent(refresh, ctx);
    Gui.checkDialogs();
    assertTrue(message[0], message[0].contains("The test suite is up to date."));
    // The file is left unchanged, character for character.
    assertEquals(suite, read("com/acme/AllTests.java"));
  }

  // Browse, choose the class in the class browser, then OK in the Refresh Test Suite dialog.
  private void chooseInRefreshDialog(final String className) {
    // The Refresh Test Suite dialog comes first, with Browse and OK deferred through Gui.later;
    // the class browser comes second and gets the class name.
    Gui.onNextDialog(d -> Gui.later(d, w -> {
      Gui.click(w, "Browse...");
      Gui.click(w, "OK");
    }));
    Gui.onNextDialog(d -> {
      ((JList)Gui.find(d, JList.class, 0)).setSelectedValue(className, true);
      Gui.click(d, "OK");
    });
  }

  public void testCommandsDisabledWhereNoTestCanBeMade() throws Exception {
    // The caret is inside twice, a private method, so no test can be made for it.
    assertFalse("private method", action(0, editorContext("com/acme/Calc.java", "int tw")).isEnabled());
    // The caret is inside the constructor's name.
    assertFalse("constructor", action(0, editorContext("com/acme/Calc.java", "public Ca")).isEnabled());
    // A method of a TestCase subclass gets no method test.
    assertFalse("method of a TestCase",
                action(0, editorContext("com/acme/MyTest.java", "void testO")).isEnabled());
    // A file with suite() gets no method test, even on its main method.
    assertFalse("file with suite()",
                action(0, editorContext("com/acme/AllTests.java", "void ma")).isEnabled());
    // Refresh is disabled in a file without suite().
    assertFalse("refresh in a file without suite()",
                action(1, editorContext("com/acme/Calc.java", "int ad")).isEnabled());
  }
}
