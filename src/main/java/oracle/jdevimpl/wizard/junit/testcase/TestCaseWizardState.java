/*
 * Holds the choices made in the JUnit test case wizard and, when the wizard finishes, turns them
 * into a new test case source file. The panels push their selections in through the setters: the
 * class under test, the methods to test, the fixture classes, and flags for main, a runner
 * statement, setUp and tearDown. The instance registers itself as a listener on the wizard, so
 * wizardFinished does the generation. It builds the class through UnitTestFactory and edits its
 * source inside a transaction. It then saves the file, adds it to the project and opens it in an
 * editor. The flags and the runner are static, so every instance shares them and they carry over
 * to the next wizard opened in the same JVM.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.NodeFactory;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.junit.UnitTestFixture;
import oracle.jdeveloper.junit.UnitTestRunnerChoice;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.wizard.junit.CommonWizardState;

public class TestCaseWizardState extends CommonWizardState implements WizardListener {
  /**
   * Fixture classes held as JavaClass elements, each turned into a UnitTestFixture at finish;
   * starts empty, so finishing without a selection adds no fixtures.
   */
  private Vector            _selectedTestFixtures;
  /**
   * JavaMethod elements added to the test case as test methods; the setter stores the caller's
   * vector itself, so later changes the caller makes to it are seen here.
   */
  private Vector            _selectedMethods;
  /**
   * Class under test; when non-null its qualified name is imported into the generated file.
   */
  private JavaClass         _selectedTestClass;

  /**
   * Static, unlike the three fields above: every TestCaseWizardState reads and writes the same
   * runner and generation flags, so a value set in one wizard is what the next one starts with.
   */
  private static UnitTestRunnerChoice _runner;
  private static boolean    _generateMain;
  private static boolean    _generateRunnerStatement;
  private static boolean    _generateSetUp;
  private static boolean    _generateTearDown;

  public static final List RUNNER_VALUES =
                                                  UnitTestRunnerChoice.VALUES;

  /**
   * With a null wizard no listener is registered, so wizardFinished runs only if called directly.
   * Base class and superclass type both start as the JUnit TestCase name from Util, which the
   * finish step then writes as the superclass.
   */
  public TestCaseWizardState(TestCaseWizard wizard, Context context) {
    super(wizard, context);
    if (wizard != null) {
      wizard.addWizardListener(this);
    }
    _selectedTestFixtures = new Vector(0);
    _selectedMethods = new Vector(0);

    setBaseClassName(Util.JUNIT_FRAMEWORK_TESTCASE);
    setTypeForSuperClass(Util.JUNIT_FRAMEWORK_TESTCASE);
  }

  public void setSelectedTestClass(JavaClass selClass) {
    _selectedTestClass = selClass;
  }


  public JavaClass getSelectedTestClass() {
    return _selectedTestClass;
  }

  public void setSelectedMethods(Vector methods) {
    _selectedMethods = methods;
  }

  public void setSelectedTestFixtures(Vector classes) {
    _selectedTestFixtures = classes;
  }

  public Vector getSelectedFixtures() {
    return _selectedTestFixtures;
  }

  public void setGenerateMain(boolean generateMain) {
    _generateMain = generateMain;
  }

  public boolean isGenerateMain() {
    return _generateMain;
  }

  public void setGenerateRunnerStatement(boolean generateTestRunnerStatement) {
    _generateRunnerStatement = generateTestRunnerStatement;
  }

  public boolean isGenerateRunnerStatement() {
    return _generateRunnerStatement;
  }

  public void setGenerateSetup(boolean generateSetup) {
    this._generateSetUp = generateSetup;
  }

  public boolean isGenerateSetup() {
    return _generateSetUp;
  }

  public void setGenerateTearDown(boolean generateTearDown) {
    this._generateTearDown = generateTearDown;
  }

  public boolean isGenerateTearDown() {
    return _generateTearDown;
  }

  public void setRunner (UnitTestRunnerChoice runner) {
    _runner = runner;
  }

  public UnitTestRunnerChoice getRunner() {
    return _runner;
  }

  /**
   * Apply, cancel and selection changes need no work here; all generation waits for finish.
   */
  public void wizardApplyState(WizardEvent event) {
  }

  public void wizardCanceled(WizardEvent event) {
  }

  public void wizardSelectionChanged(WizardEvent event) {
  }

  public void wizardFinished(WizardEvent event) {
    try {
      // The runner reaches the factory only when the runner-statement flag is set; with the flag
      // off the factory gets null even if a runner was chosen.
      UnitTestRunnerChoice runner = isGenerateRunnerStatement() ? getRunner() : null;

      UnitTestCase testCase =
                   UnitTestFactory.createClassTestCase(
                                                      getProject(),
                                                      getContext().getWorkspace(),
                                                      getPackage(),
                                                      getClassName(),
                                                      isGenerateMain(),
                                                      runner);
      SourceClass testCaseClass = (SourceClass)testCase.getJavaClass();
      SourceFile file   = testCaseClass.getOwningSourceFile();
      SourceFactory factory = file.getFactory();
      // An already open transaction on the file is reused, otherwise one is begun here; either way
      // it is committed or aborted below.
      SourceTransaction transaction = file.getTransaction();
      if(transaction == null)
        transaction = file.beginTransaction();
      try {
        // Add the user's superclass to testcase class

        List imports = file.getSourceImports();
        // The superclass is replaced only for a non-empty name other than java.lang.Object;
        // otherwise the class keeps the superclass the factory gave it. Example: a base name
        // my.pkg.BaseTest adds an import for my.pkg.BaseTest and sets it as the superclass.
        String superName = getBaseClassName();
        if (superName != null && !superName.equals("") &&
            !superName.equals("java.lang.Object")) {
          imports.add(factory.createImportDeclaration(superName));
          SourceTypeReference superType = factory.createType(superName);
          testCaseClass.setSourceSuperclass(superType);
        }

        // Add a class selection import
        JavaClass javaClass = getSelectedTestClass();
        if (javaClass != null)
          imports.add(factory.createImportDeclaration(javaClass.getQualifiedName()));

        // Add methods setUp and tearDown to User TestCase Class

        SourceClassBody classBody = testCaseClass.getSourceBody();
        // A class without a body first gets an empty one, because the setUp and tearDown methods
        // are attached to the body.
        if (classBody == null) {
          classBody = factory.createClassBody();
          classBody.addSelf(testCaseClass);
        }

        // Generates a protected setUp whose body is the single statement super.setUp(); and which
        // declares throws java.lang.Exception.
        if (isGenerateSetup()) {
          String callerName = "super";
          String methodName = "setUp";

          SourceBlock methodBody = factory.createBlock();
          SourceExpression caller = factory.createExpression(callerName);
          SourceMethodCallExpression mCallExpr = factory.createMethodCall(caller, methodName, null);
          SourceExpressionStatement exprStatement = factory.createExpressionStatement(mCallExpr);
          exprStatement.addSelf(methodBody);
          SourceThrowsClause throwsClause = factory.createThrowsClause(factory.createType("java.lang.Exception"));
          SourceMethod method = factory.createMethod(null, methodName,
                                null, throwsClause, methodBody);
          method.setModifiers(Modifier.PROTECTED);
          method.addSelf(classBody);
        }

        // Same shape as the setUp block above, producing a protected tearDown that calls
        // super.tearDown().
        if (isGenerateTearDown()) {
          String callerName = "super";
          String methodName = "tearDown";

          SourceBlock methodBody = factory.createBlock();
          SourceExpression caller = factory.createExpression(callerName);
          SourceMethodCallExpression mCallExpr = factory.createMethodCall(caller, methodName, null);
          SourceExpressionStatement exprStatement = factory.createExpressionStatement(mCallExpr);
          exprStatement.addSelf(methodBody);
          String exType = "java.lang.Exception";
          SourceThrowsClause throwsClause = factory.createThrowsClause(factory.createType(exType));
          SourceMethod method = factory.createMethod(null, methodName,
                                null, throwsClause, methodBody);
          method.setModifiers(Modifier.PROTECTED);
          method.addSelf(classBody);
        }

        // Add test fixtures to the test case.

        Iterator itFixtures = _selectedTestFixtures.iterator();
        while (itFixtures.hasNext()) {
          JavaClass testClass = (JavaClass)itFixtures.next();
          UnitTestFixture testFixture =
                          UnitTestFactory.createTestFixtureFromClass(getProject(), testClass);
          testCase.addTestFixture(testFixture);
        }
        // Add test methods to the test case.

        Iterator itTestMethods = _selectedMethods.iterator();
        while (itTestMethods.hasNext()) {
          JavaMethod method = (JavaMethod)itTestMethods.next();
          testCase.addTestMethod(method);
        }
        // The test case writes its pending changes before the transaction commits. Clearing the
        // variable afterwards tells the finally block the commit went through, so only a failure
        // before this point aborts the transaction.
        testCase.commitChanges();
        transaction.commit();
        transaction=null;
      } finally {
        if(transaction != null) {
          transaction.abort();
          transaction = null;
        }
      }

      // Save changes to file node, add to content set, and open it
      // in the editor.

      URL url = file.getURL();
      // The IDE node for the file's URL is found or created, saved, added to the project's Java
      // content set and opened in its default editor.
      JavaSourceNode node = (JavaSourceNode)NodeFactory.findOrCreate(JavaSourceNode.class, url);
      node.save();
      getProject().add(node, PathsConfiguration.JAVA_CONTENT_SET_KEY);
      EditorUtil.openExplicitDefaultEditorInFrame(node);
    } catch (Exception ex) {
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
    }
  }
  
}
