/*
 * Drives the one-page Custom Test Fixture wizard from Dao.java, an abstract class with one
 * abstract method. Each test registers its dialog handlers before invoking the addin: the first
 * accepts the proposed names, the second empties Extends, and the third enters an invalid name and
 * cancels after the message. The written fixture is checked and compiled; a cancelled run must
 * leave invoke returning false and no file.
 */
package oracle.jdevimpl.wizard.junit.testfixture;

import java.io.File;

import junit.framework.TestCase;

import testsupport.Gui;
import testsupport.TempProject;

/** The Custom Test Fixture wizard (J4), a one-page wizard. */
public class TestFixtureWizardTest extends TestCase {
  private TempProject _p;

  protected void setUp() throws Exception {
    _p = new TempProject("libraries=JUnit Runtime\n", "src/com/acme/Dao.java",
                         "package com.acme;\n\npublic abstract class Dao {\n" +
                         "  public abstract String load(int id) throws java.io.IOException;\n\n" +
                         "  public void close() {\n  }\n}\n");
  }

  /** From Dao.java: the fixture extends Dao and gets a stub for its abstract method. */
  public void testWizardWritesFixture() throws Exception {
    Gui.onNextDialog(d -> {
      ClassInfoPanel info = (ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0);
      assertEquals("UnitTestFixture", info.getClassName());
      // The project sets no default package, yet the test expects test.com.acme, Dao's own package
      // with test. in front.
      assertEquals("test.com.acme", info.getPackageName());
      assertEquals("com.acme.Dao", info.getBaseClassName());
      Gui.click(d, "OK");
    });
    assertTrue(new TestFixtureWizardAddin().invoke(_p.context("src/com/acme/Dao.java")));
    Gui.checkDialogs();

    String text = _p.read("src/test/com/acme/UnitTestFixture.java");
    assertTrue(text, text.contains("class UnitTestFixture extends com.acme.Dao"));
    assertTrue(text, text.contains("public void setUp()"));
    assertTrue(text, text.contains("public void tearDown()"));
    // load is abstract in Dao, so a fixture extending it only compiles with this stub.
    assertTrue(text, text.contains("String load(int"));
    _p.assertCompiles();
  }

  /** An emptied Extends gives a fixture with no superclass. */
  public void testEmptyExtendsWritesFixture() throws Exception {
    Gui.onNextDialog(d -> {
      ((ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0)).setBaseClassName("");
      Gui.click(d, "OK");
    });
    assertTrue(new TestFixtureWizardAddin().invoke(_p.context("src/com/acme/Dao.java")));
    Gui.checkDialogs();
    String text = _p.read("src/test/com/acme/UnitTestFixture.java");
    assertTrue(text, text.contains("public class UnitTestFixture {"));
    _p.assertCompiles();
  }

  /** An invalid class name shows its message and keeps the dialog; Cancel then writes nothing. */
  public void testInvalidNameKeepsDialog() throws Exception {
    Gui.onNextDialog(d -> {
      ((ClassInfoPanel)Gui.find(d, ClassInfoPanel.class, 0)).setClassName("9Fixture");
      // The steps after the name change run through Gui.later; clicking OK with the bad name
      // brings up the message answered by the second handler, and the wizard must still be showing
      // before Cancel.
      Gui.later(d, w -> {
        Gui.click(w, "OK");
        assertTrue(w.isShowing());
        Gui.click(w, "Cancel");
      });
    });
    Gui.onNextDialog(m -> {
      assertTrue(Gui.text(m), Gui.text(m).contains("\"9Fixture\" is not a valid class name"));
      Gui.click(m, "OK");
    });
    assertFalse(new TestFixtureWizardAddin().invoke(_p.context("src/com/acme/Dao.java")));
    Gui.checkDialogs();
    assertFalse(new File(_p.dir(), "src/test/com/acme/9Fixture.java").exists());
  }
}
