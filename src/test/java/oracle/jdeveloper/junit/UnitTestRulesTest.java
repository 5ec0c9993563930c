/*
 * Pins down single generation rules of the JUnit factory, each on a fresh temporary project with
 * JUnit installed. The rules covered are how test method names stay unique across overloads, how
 * repeated fixture installs get numbered fields and shared setUp and tearDown calls, which cases a
 * suite adds and where, and how a case backed by another suite is called. extendTestCase stands in
 * for the wizards by making a generated class extend TestCase in a transaction of its own.
 */
package oracle.jdeveloper.junit;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import junit.framework.TestCase;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaSourceNode;

import testsupport.TempProject;

/**
 * The rules the public API job rests on: test method names on a clash, fixture field names,
 * where a suite puts its tests, and how a suite-backed test case is called.
 */
public class UnitTestRulesTest extends TestCase {
  private TempProject _tp;
  private Project _p;

  protected void setUp() throws Exception {
    _tp = new TempProject();
    _p = _tp.project();
    // Done for every test, so the generated classes can compile against junit.framework.
    UnitTestFactory.installJUnit(_p);
  }

  protected void tearDown() {
    _tp.delete();
  }

  public void testTestMethodNameClashes() throws Exception {
    // Two overloads of foo and three of foo2 give the naming rule clashes to resolve.
    _tp.write("src/p/Foo.java",
              "package p;\npublic class Foo {\n  void foo() {}\n  void foo(int i) {}\n" +
              "  void foo2() {}\n  void foo2(int i) {}\n  void foo2(String s) {}\n}\n");
    UnitTestCase tc = UnitTestFactory.createClassTestCase(_p, null, "p", "FooTest");
    extendTestCase(tc);
    JavaClass foo = JavaManager.getJavaManager(_p).getClass("p.Foo");
    for (Iterator i = foo.getDeclaredMethods().iterator(); i.hasNext(); )
      tc.addTestMethod((JavaMethod)i.next());
    tc.commitChanges();

    List names = new ArrayList();
    for (Iterator i = tc.getJavaClass().getDeclaredMethods().iterator(); i.hasNext(); )
      names.add(((JavaMethod)i.next()).getName());
    // Worked through: foo gives testFoo and foo(int) gives testFoo1; foo2 gives testFoo2, whose
    // name ends in a digit, and its overloads get testFoo2_1 and testFoo2_2, with an underscore.
    assertEquals("[testFoo, testFoo1, testFoo2, testFoo2_1, testFoo2_2]", names.toString());

    // The edits made outside a transaction reach the disk through the node's save.
    SourceFile file = ((SourceClass)tc.getJavaClass()).getOwningSourceFile();
    NodeFactory.findOrCreate(JavaSourceNode.class, file.getURL()).save();
    String text = _tp.read("src/p/FooTest.java");
    // Each generated method's Javadoc ends with a @see to its tested overload, directly above the
    // declaration.
    assertTrue(text, text.contains("@see p.Foo#foo2(String)\n     */\n    public void testFoo2_2() {"));
    assertEquals("", _tp.compile());
  }

  public void testFixtureInstalledTwiceGetsTwoFields() throws Exception {
    UnitTestCase tc = UnitTestFactory.createClassTestCase(_p, null, "t", "BarTest");
    UnitTestFixture fixture = UnitTestFactory.createTestFixture(_p, null, "t", "BarFixture");
    // The same fixture is installed twice, which must yield two distinct fields, fixture1 and
    // fixture2.
    tc.addTestFixture(fixture);
    tc.addTestFixture(fixture);
    tc.commitChanges();

    String text = _tp.read("src/t/BarTest.java");
    // The newer field is declared above the older one, so fixture2 comes before fixture1 in the
    // text.
    assertTrue(text, text.indexOf("BarFixture fixture2 = new BarFixture();") <
                     text.indexOf("BarFixture fixture1 = new BarFixture();"));
    // The calls, though, run in numbering order, inside one shared setUp and one shared tearDown.
    assertTrue(text, text.contains("public void setUp() throws Exception {\n" +
                                   "        fixture1.setUp();\n        fixture2.setUp();\n    }"));
    assertTrue(text, text.contains("public void tearDown() throws Exception {\n" +
                                   "        fixture1.tearDown();\n        fixture2.tearDown();\n    }"));
    // Equal first and last positions mean that only one setUp method was generated.
    assertEquals(text.indexOf("void setUp()"), text.lastIndexOf("void setUp()"));
    // With the fixture and the case both in package t, the text has no import line at all.
    assertFalse(text, text.contains("import"));
    // The next name handed out is fixture3: numbering continues after the two fields already in
    // the class.
    assertEquals("fixture3", fixture.getVariableNameInTest(tc));
  }

  public void testSuiteAddsTestsBeforeReturnOnce() throws Exception {
    UnitTestSuite suite = UnitTestFactory.createTestSuite(_p, null, "t", "AllTests");
    UnitTestCase a = UnitTestFactory.createClassTestCase(_p, null, "t", "ATest");
    UnitTestCase b = UnitTestFactory.createClassTestCase(_p, null, "t", "BTest");
    // A method test case, which the suite is expected to leave out.
    UnitTestCase m = UnitTestFactory.createMethodTestCase(_p, null, "t", "MTest");
    extendTestCase(a);
    extendTestCase(b);
    extendTestCase(m);
    // Added in the order a, m, b; the result lists ATest and then BTest, with MTest skipped.
    suite.addTestCase(a);
    suite.addTestCase(m);
    suite.addTestCase(b);
    suite.commitChanges();
    // The second commit must not repeat the addTestSuite lines.
    suite.commitChanges();

    String text = _tp.read("src/t/AllTests.java");
    assertTrue(text, text.contains("suite = new TestSuite(\"AllTests\");\n" +
                                   "        suite.addTestSuite(ATest.class);\n" +
                                   "        suite.addTestSuite(BTest.class);\n" +
                                   "        return suite;\n"));
    assertFalse(text, text.contains("MTest"));
    assertEquals("", _tp.compile());
  }

  public void testSuiteBackedCaseAddsQualifiedSuiteCall() throws Exception {
    UnitTestSuite outer = UnitTestFactory.createTestSuite(_p, null, "t", "AllTests");
    UnitTestSuite inner = UnitTestFactory.createTestSuite(_p, null, "q", "InnerSuite");
    // Made from the inner suite's class, the case is a UnitTestCaseSuite named by its qualified
    // class name.
    UnitTestCase tc = UnitTestFactory.createTestCaseFromClass(_p, inner.getJavaClass());
    assertTrue(tc instanceof UnitTestCaseSuite);
    assertEquals("q.InnerSuite", tc.getName());
    outer.addTestCase(tc);
    outer.commitChanges();

    String text = _tp.read("src/t/AllTests.java");
    // A suite-backed case is added with addTest and a fully qualified call to its suite(), not
    // with addTestSuite, just before return.
    assertTrue(text, text.contains("suite.addTest(q.InnerSuite.suite());\n        return suite;"));
    assertEquals("", _tp.compile());
  }

  // As the wizards do: the test class extends junit.framework.TestCase.
  private static void extendTestCase(UnitTestCase tc) {
    SourceClass cls = (SourceClass)tc.getJavaClass();
    SourceFile file = cls.getOwningSourceFile();
    SourceTransaction t = file.beginTransaction();
    // A fully qualified type needs no import; the edit is committed on its own before the caller
    // adds methods or puts the case in a suite.
    cls.setSourceSuperclass(file.getFactory().createType("junit.framework.TestCase"));
    t.commit();
  }
}
