/*
 * Drives the Test Case wizard against a project made in setUp that holds the subject class Calc
 * and the fixture class DbFix. The first test goes through the dialog as a user would: it ticks
 * two methods, renames the class and checks that the name survives Back, picks stubs and the text
 * runner, and chooses the fixture in a browse dialog answered by a second handler; the written
 * source is then checked and compiled. The second test steps the wizard through next directly,
 * checking page titles against help topics and each refusal on the Class page. tick, check and
 * runnerCombo find controls by text or item type and fail when nothing matches.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Container;
import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.JTree;

import junit.framework.TestCase;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.ide.help.HelpSystem;
import oracle.jdeveloper.junit.UnitTestRunnerChoice;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

import testsupport.Gui;
import testsupport.TempProject;

/** The Test Case wizard (J2): its pages, as a user goes through them, and the rules of its Class page. */
public class TestCaseWizardTest extends TestCase {
  private static final String CALC =
    "package com.acme;\n\npublic class Calc {\n  public int add(int a, int b) {\n    return a + b;\n  }\n\n" +
    "  public void reset() {\n  }\n}\n";
  private static final String FIXTURE =
    "package com.acme.fix;\n\npublic class DbFix {\n  public void setUp() {\n  }\n\n  public void tearDown() {\n  }\n}\n";

  private TempProject _p;

  protected void setUp() throws Exception {
    _p = new TempProject("default.package=com.acme\nlibraries=JUnit Runtime\n", "src/com/acme/Calc.java", CALC,
                         "src/com/acme/fix/DbFix.java", FIXTURE);
  }

  /** Subject Calc with add and reset ticked, an edited class name, all stubs, the fixture DbFix. */
  public void testWizardWritesTestCase() throws Exception {
    Gui.onNextDialog(d -> {
      Gui.click(d, "Next >");
      // Prefixes ending in "(" pick method rows by the whole name, so "add(" matches add(int, int)
      // and no other name that starts with add.
      tick(d, "add(");
      tick(d, "reset(");
      Gui.click(d, "Next >");
      ClassInfoPanel info = (ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0);
      assertEquals("CalcTest", info.getClassName());
      info.setClassName("CalcCheck");
      Gui.click(d, "< Back");
      Gui.click(d, "Next >");
      assertEquals("edits survive Back and Next", "CalcCheck", info.getClassName());
      check(d, "public static void main(String[] args)");
      check(d, "Add TestRunner statement for:");
      check(d, "setUp()");
      check(d, "tearDown()");
      // Picking the text runner is what makes the source call junit.textui.TestRunner.main, as
      // checked below.
      runnerCombo(d).setSelectedItem(UnitTestRunnerChoice.TEXTUI);
      Gui.click(d, "Next >");
      // The steps on the last pages run through Gui.later; the Browse click there is answered by
      // the second onNextDialog handler, which selects DbFix.
      Gui.later(d, w -> {
        Gui.click(w, "Browse...");
        Gui.click(w, "Next >");
        assertTrue(Gui.text(w), Gui.text(w).contains("Class: test.com.acme.CalcCheck"));
        Gui.click(w, "Finish");
      });
    });
    Gui.onNextDialog(b -> {
      ((JTextField)Gui.find(b, JTextField.class, 0)).setText("DbFix");
      ((JList)Gui.find(b, JList.class, 0)).setSelectedValue("com.acme.fix.DbFix", true);
      Gui.click(b, "OK");
    });
    assertTrue(new TestCaseWizardAddin().invoke(_p.context("src/com/acme/Calc.java")));
    Gui.checkDialogs();

    String text = _p.read("src/test/com/acme/CalcCheck.java");
    assertTrue(text, text.startsWith("package test.com.acme;"));
    assertTrue(text, text.contains("import com.acme.fix.DbFix;"));
    assertTrue(text, text.contains("class CalcCheck extends junit.framework.TestCase"));
    assertTrue(text, text.contains("junit.textui.TestRunner.main(args2);"));
    assertTrue(text, text.contains("fixture1.setUp();"));
    assertTrue(text, text.contains("fixture1.tearDown();"));
    int add = text.indexOf("@see com.acme.Calc#add(int, int)");
    int reset = text.indexOf("@see com.acme.Calc#reset()");
    // add > 0 shows the add tag was found, and reset > add that the tags follow the order of the
    // methods in Calc; each test stub must then come after its own tag.
    assertTrue(text, add > 0 && reset > add);
    assertTrue(text, text.indexOf("public void testAdd()") > add);
    assertTrue(text, text.indexOf("public void testReset()") > reset);
    _p.assertCompiles();
  }

  /**
   * The page titles match their help topics; an invalid class or package name, or a superclass
   * that is not a TestCase, keeps the Class page with its message; an existing file asks to be
   * replaced: No keeps the page, Yes goes on with the stub choices made on the page.
   */
  public void testClassPageRules() throws Exception {
    // The existing CalcTest.java makes the wizard propose CalcTest1, and setting the name back to
    // CalcTest later brings up the replace question.
    _p.write("src/test/com/acme/CalcTest.java", "package test.com.acme;\n\npublic class CalcTest {\n}\n");
    TestCaseWizard w = new TestCaseWizard(_p.context("src/com/acme/Calc.java"));
    w.start();
    w.next();
    assertPage(w, 17, 62);
    w.next();
    assertPage(w, 25, 63);
    // The panel and its state are reached through the current page, so fields are set on the panel
    // directly and the state is read back after the question.
    ClassInfoPanel panel = (ClassInfoPanel)((ImageWizardPage)w.getCurrentPage()).getInteractiveArea();
    TestCaseWizardState state = (TestCaseWizardState)panel.getWizardState();
    assertEquals("CalcTest1", panel.getClassName());

    panel.setClassName("1Calc");
    assertFalse(Gui.nextAnswering(w, "\"1Calc\" is not a valid class name", "OK"));
    panel.setClassName("CalcTest");
    panel.setPackageName("test..acme");
    assertFalse(Gui.nextAnswering(w, "\"test..acme\" is not a valid package name", "OK"));
    panel.setPackageName("test.com.acme");
    panel.setBaseClassName("com.acme.Calc");
    assertFalse(Gui.nextAnswering(w, "must extend \"junit.framework.TestCase\"", "OK"));
    panel.setBaseClassName("junit.framework.TestCase");

    // setGenerateMain(false) followed by ticking the main check box leaves main on; the test
    // expects answering Yes to keep that choice.
    state.setGenerateMain(false);
    check(panel, "public static void main(String[] args)");
    assertFalse(Gui.nextAnswering(w, "A file named \"CalcTest\" already exists. Do you want to replace it?", "No"));
    assertPage(w, 25, 63);
    assertTrue(Gui.nextAnswering(w, "A file named \"CalcTest\" already exists. Do you want to replace it?", "Yes"));
    assertTrue("the choices made on the page are kept", state.isGenerateMain());
    w.next();
    assertTrue(w.finish());
    String text = _p.read("src/test/com/acme/CalcTest.java");
    assertTrue(text, text.contains("public static void main(String"));
  }

  /**
   * Title and help are resource keys of TestCaseArb; the help string is trimmed before it is
   * compared with the topic of the page's content.
   */
  private static void assertPage(TestCaseWizard w, int title, int help) {
    ImageWizardPage page = (ImageWizardPage)w.getCurrentPage();
    assertEquals(TestCaseArb.getString(title), page.getTitle());
    assertEquals(TestCaseArb.getString(help).trim(),
                 HelpSystem.getHelpSystem().getTopic((JComponent)page.getContent()));
  }

  // Clicks the row of the showing method tree whose text starts with the prefix.
  private static void tick(Container c, String prefix) {
    // Only the first row whose text starts with the prefix gets a single MOUSE_CLICKED event at
    // the centre of its bounds, so whatever the tree does on a click happens for that row.
    JTree tree = (JTree)Gui.find(c, ClassMethodsTree.class, 0);
    for (int i = 0; i < tree.getRowCount(); i++) {
      if (tree.getPathForRow(i).getLastPathComponent().toString().startsWith(prefix)) {
        Rectangle r = tree.getRowBounds(i);
        tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0,
                                          r.x + r.width / 2, r.y + r.height / 2, 1, false));
        return;
      }
    }
    fail("no method " + prefix);
  }

  /**
   * Ticks the first button with exactly that text and never clears one, so calling it on a ticked
   * box changes nothing.
   */
  private static void check(Container c, String text) {
    List l = Gui.all(c, AbstractButton.class);
    for (int i = 0; i < l.size(); i++) {
      AbstractButton b = (AbstractButton)l.get(i);
      if (text.equals(b.getText())) {
        if (!b.isSelected())
          b.doClick();
        return;
      }
    }
    fail("no check box " + text);
  }

  /**
   * Tells the runner combo apart by the type of its first item; an empty combo's first item is
   * null and is skipped.
   */
  private static JComboBox runnerCombo(Container c) {
    List l = Gui.all(c, JComboBox.class);
    for (int i = 0; i < l.size(); i++)
      if (((JComboBox)l.get(i)).getItemAt(0) instanceof UnitTestRunnerChoice)
        return (JComboBox)l.get(i);
    throw new AssertionError("no runner combo");
  }
}
