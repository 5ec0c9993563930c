/*
 * Checks the public JUnit factory API end to end on a temporary project. setUp writes a class
 * p.Calc with two methods, and the single test installs JUnit, creates a suite, a class test case
 * and a fixture, and wires them together. It then compiles, checks the generated source text and
 * finally loads and runs the compiled suite. The case's import, superclass, test methods and
 * fixture are all edited inside one source transaction, and only then is the case added to the
 * suite, so the suite gets a class that already extends TestCase.
 */
package oracle.jdeveloper.junit;

import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Iterator;

import junit.framework.Test;
import junit.framework.TestCase;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;

import testsupport.TempProject;

/**
 * The public API job: in a temporary project, a suite, a test case for a small class under test
 * with two test methods, and a fixture, written as source that compiles and runs.
 */
public class UnitTestFactoryTest extends TestCase {
  /**
   * Created in setUp and deleted in tearDown around each test method.
   */
  private TempProject _tp;

  protected void setUp() throws Exception {
    _tp = new TempProject();
    // The class under test declares exactly two methods, add and echo; the test later expects two
    // test methods and a suite count of 2 from them.
    _tp.write("src/p/Calc.java",
              "package p;\n\npublic class Calc {\n" +
              "  public int add(int a, int b) { return a + b; }\n" +
              "  public String echo(String s) { return s; }\n}\n");
  }

  protected void tearDown() {
    _tp.delete();
  }

  public void testSuiteTestCaseAndFixtureCompileAndRun() throws Exception {
    Project p = _tp.project();
    // JUnit has to be set up in the project before anything is generated; the test stops here if
    // the install reports false.
    assertTrue(UnitTestFactory.installJUnit(p));
    // The true flag and the text UI choice are what the later checks for a main that calls
    // junit.textui.TestRunner expect.
    UnitTestSuite suite =
      UnitTestFactory.createTestSuite(p, null, "t", "AllTests", true, UnitTestRunnerChoice.TEXTUI);
    // The case goes in package t and the fixture in package f, so the case has to import the
    // fixture, which is checked below as import f.CalcFixture.
    UnitTestCase tc = UnitTestFactory.createClassTestCase(p, null, "t", "CalcTest");
    UnitTestFixture fixture = UnitTestFactory.createTestFixture(p, null, "f", "CalcFixture");

    // As the test case wizard does: superclass and fixture and methods in one transaction.
    SourceClass cls = (SourceClass)tc.getJavaClass();
    SourceFile file = cls.getOwningSourceFile();
    SourceFactory factory = file.getFactory();
    // Begun before every edit and committed only after tc.commitChanges, so the import,
    // superclass, methods and fixture are committed together.
    SourceTransaction t = file.beginTransaction();
    file.getSourceImports().add(factory.createImportDeclaration("junit.framework.TestCase"));
    cls.setSourceSuperclass(factory.createType("TestCase"));
    JavaClass calc = JavaManager.getJavaManager(p).getClass("p.Calc");
    // One test method per declared method of Calc, in declaration order: add and then echo give
    // testAdd before testEcho.
    for (Iterator i = calc.getDeclaredMethods().iterator(); i.hasNext(); )
      tc.addTestMethod((JavaMethod)i.next());
    tc.addTestFixture(fixture);
    tc.commitChanges();
    t.commit();
    // The suite is given the case only after the transaction that made it a TestCase has been
    // committed.
    suite.addTestCase(tc);
    suite.commitChanges();

    // An empty string means no compiler messages; the loader below reads the compiled classes from
    // the project's classes folder.
    assertEquals("", _tp.compile());

    String suiteText = _tp.read("src/t/AllTests.java");
    assertTrue(suiteText, suiteText.startsWith("package t;"));
    assertTrue(suiteText, suiteText.contains("import junit.framework.Test;"));
    // Order is checked by comparing indexOf results: the addTestSuite call must come after the
    // suite is built and before it is returned.
    assertTrue(suiteText, suiteText.indexOf("suite = new TestSuite(\"AllTests\");") <
                          suiteText.indexOf("suite.addTestSuite(CalcTest.class);"));
    assertTrue(suiteText, suiteText.indexOf("suite.addTestSuite(CalcTest.class);") <
                          suiteText.indexOf("return suite;"));
    assertTrue(suiteText, suiteText.contains("String[] args2 = { \"-noloading\", \"t.AllTests\" };"));
    assertTrue(suiteText, suiteText.contains("junit.textui.TestRunner.main(args2);"));

    String caseText = _tp.read("src/t/CalcTest.java");
    assertTrue(caseText, caseText.contains("import f.CalcFixture;"));
    assertTrue(caseText, caseText.contains("public class CalcTest extends TestCase {"));
    assertTrue(caseText, caseText.contains("CalcFixture fixture1 = new CalcFixture();"));
    assertTrue(caseText, caseText.contains("super(sTestName);"));
    // The fixture's setUp is the first statement of the case's setUp; the eight-space indent is
    // part of the expected text.
    assertTrue(caseText, caseText.contains("public void setUp() throws Exception {\n        fixture1.setUp();"));
    assertTrue(caseText, caseText.contains("fixture1.tearDown();"));
    // One @see per tested method, with its parameter types written as in Javadoc.
    assertTrue(caseText, caseText.contains("@see p.Calc#add(int, int)"));
    assertTrue(caseText, caseText.contains("@see p.Calc#echo(String)"));
    assertTrue(caseText, caseText.indexOf("public void testAdd() {") < caseText.indexOf("public void testEcho() {"));

    String fixtureText = _tp.read("src/f/CalcFixture.java");
    assertTrue(fixtureText, fixtureText.contains("public CalcFixture() {"));
    assertTrue(fixtureText, fixtureText.contains("public void setUp() {"));
    assertTrue(fixtureText, fixtureText.contains("public void tearDown() {"));

    // The suite runs the two test methods.
    URLClassLoader loader = new URLClassLoader(new URL[] { new File(_tp.dir(), "classes").toURI().toURL() },
                                               getClass().getClassLoader());
    // suite() is static, so invoke is given null; the loader's parent is this test's loader, so
    // junit.framework.Test is the same class on both sides and the cast holds.
    Test s = (Test)loader.loadClass("t.AllTests").getMethod("suite").invoke(null);
    // Two test methods, testAdd and testEcho; the fixture contributes no tests.
    assertEquals(2, s.countTestCases());
    junit.framework.TestResult r = new junit.framework.TestResult();
    s.run(r);
    // wasSuccessful is true only when no test failed or threw an error.
    assertTrue(r.wasSuccessful());
  }
}
