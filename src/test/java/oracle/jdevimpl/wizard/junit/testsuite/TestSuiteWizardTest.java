/*
 * Drives the Test Suite wizard from a project holding CalcTest. The first test goes through the
 * dialog: it checks the proposed AllTests in test.com.acme, ticks main and the runner statement,
 * and picks CalcTest in a browse dialog answered by a second handler; the suite must add that
 * class and start the swing runner. The second test steps the wizard directly and answers the
 * replace question for an existing AllTests.
 */
package oracle.jdevimpl.wizard.junit.testsuite;

import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JList;

import junit.framework.TestCase;

import oracle.bali.ewt.wizard.ImageWizardPage;

import testsupport.Gui;
import testsupport.TempProject;

/** The Test Suite wizard (J3): its pages as a user goes through them, and the replace question. */
public class TestSuiteWizardTest extends TestCase {
  private TempProject _p;

  protected void setUp() throws Exception {
    _p = new TempProject("default.package=com.acme\nlibraries=JUnit Runtime\n", "src/com/acme/CalcTest.java",
                         "package com.acme;\n\nimport junit.framework.TestCase;\n\n" +
                         "public class CalcTest extends TestCase {\n  public void testOne() {\n  }\n}\n");
  }

  /** AllTests with main and the runner statement, running the test case chosen with Browse. */
  public void testWizardWritesSuite() throws Exception {
    Gui.onNextDialog(d -> {
      Gui.click(d, "Next >");
      ClassInfoPanel info = (ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0);
      assertEquals("AllTests", info.getClassName());
      assertEquals("test.com.acme", info.getPackageName());
      check(d, "public static void main(String[] args)", true);
      check(d, "Add TestRunner statement for:", true);
      Gui.click(d, "Next >");
      Gui.later(d, w -> {
        Gui.click(w, "Browse...");
        Gui.click(w, "Next >");
        Gui.click(w, "Finish");
      });
    });
    Gui.onNextDialog(b -> {
      ((JList)Gui.find(b, JList.class, 0)).setSelectedValue("com.acme.CalcTest", true);
      Gui.click(b, "OK");
    });
    assertTrue(new TestSuiteWizardAddin().invoke(_p.context("src/com/acme/CalcTest.java")));
    Gui.checkDialogs();

    String text = _p.read("src/test/com/acme/AllTests.java");
    assertTrue(text, text.startsWith("package test.com.acme;"));
    assertTrue(text, text.contains("public static Test suite()"));
    assertTrue(text, text.contains("suite.addTestSuite(com.acme.CalcTest.class);"));
    // No runner is picked in this test, so the swing runner expected here is the one the wizard
    // writes when the choice is left alone.
    assertTrue(text, text.contains("junit.swingui.TestRunner.main(args2);"));
    _p.assertCompiles();
  }

  /** An existing AllTests: No keeps the Class page, Yes goes on with the main choice made on it. */
  public void testReplaceQuestion() throws Exception {
    _p.write("src/test/com/acme/AllTests.java", "package test.com.acme;\n\npublic class AllTests {\n}\n");
    TestSuiteWizard w = new TestSuiteWizard(_p.context("src/com/acme/CalcTest.java"));
    w.start();
    w.next();
    ClassInfoPanel panel = (ClassInfoPanel)((ImageWizardPage)w.getCurrentPage()).getInteractiveArea();
    // The existing AllTests.java makes the wizard propose AllTests1; naming the class AllTests
    // again leads to the replace question.
    assertEquals("AllTests1", panel.getClassName());
    panel.setClassName("AllTests");
    TestSuiteWizardState state = (TestSuiteWizardState)panel.getWizardState();
    // Main is turned off in the state and back on through its check box, and the test expects that
    // choice to be kept after Yes.
    state.setGenerateMain(false);
    check(panel, "public static void main(String[] args)", false);
    String question = "A file named \"AllTests\" already exists. Do you want to replace it?";
    assertFalse(Gui.nextAnswering(w, question, "No"));
    assertTrue(Gui.nextAnswering(w, question, "Yes"));
    assertTrue("the main choice is kept", state.isGenerateMain());
    w.next();
    assertTrue(w.finish());
    String text = _p.read("src/test/com/acme/AllTests.java");
    assertTrue(text, text.contains("public static void main(String"));
  }

  /**
   * With showing true only a showing button with that text counts; with false the first button
   * with that text is taken. A button already ticked is left as it is.
   */
  private static void check(java.awt.Container c, String text, boolean showing) {
    List l = Gui.all(c, AbstractButton.class);
    for (int i = 0; i < l.size(); i++) {
      AbstractButton b = (AbstractButton)l.get(i);
      if (text.equals(b.getText()) && (b.isShowing() || !showing)) {
        if (!b.isSelected())
          b.doClick();
        return;
      }
    }
    fail("no check box " + text);
  }
}
