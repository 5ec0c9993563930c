/*
 * Holds the choices made across the test suite wizard pages and, once the wizard finishes,
 * generates the suite class from them. Pages store the selected classes, the main-method and
 * runner options, and the base class. wizardFinished asks UnitTestFactory for a suite and edits
 * its source inside a SourceTransaction to set the superclass. It then adds a test case per
 * selected class, commits, saves the file as a JavaSourceNode, adds it to the project and opens an
 * editor. Any exception on that path is shown in a dialog.
 */
package oracle.jdevimpl.wizard.junit.testsuite;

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
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.junit.UnitTestRunnerChoice;
import oracle.jdeveloper.junit.UnitTestSuite;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.wizard.junit.CommonWizardState;

/**
 * Class containing the state information for the
 * new test suite wizard.
 */
public class TestSuiteWizardState extends CommonWizardState
        implements WizardListener
{

    /**
     * Selected test case classes
     */
    private Vector _selectedTestCases;

    /**
     * Being static, this runner choice is shared by every instance and kept between wizard runs,
     * as are the main and runner-statement flags below.
     */
    private static UnitTestRunnerChoice _runner;

    /**
     * Generate a main method
     */
    private static boolean _generateMain;

    /**
     * Generate a test runner choice  statement
     */
    private static boolean _generateRunnerStatement;

    /**
     * Generate a setup method
     */
    private boolean _generateSetUp;

    /**
     * Generate a teardown method
     */
    private boolean _generateTearDown;

    public static final List RUNNER_VALUES = UnitTestRunnerChoice.VALUES;

    //
    // TestSuiteWizardState(Wizard)
    //
    /**
     * Public constructor
     *
     * @param wizard the wizard
     */
    public TestSuiteWizardState(TestSuiteWizard wizard, Context context)
    {
        super(wizard,context);
        // Registering as the wizard's listener is what makes wizardFinished run when the user
        // finishes.
        wizard.addWizardListener(this);

        // Starts as an empty vector, so wizardFinished can iterate even if the test page never
        // validated.
        _selectedTestCases = new Vector();
    }

    //
    // Method setSelectedTestCases(Vector)
    //
    /**
     * Sets the selected test case classes
     *
     * @param classes the selected classes
     */
    public void setSelectedTestCases(Vector classes)
    {
        // Keeps the caller's vector itself rather than a copy; the test information page passes
        // the panel's selection here on validation.
        _selectedTestCases = classes;
    }

    //
    // Method getSelectedTestCases()
    //
    /**
     * Returns the selected test case classes
     *
     * @return the selected classes
     */
    public Vector getSelectedTestCases()
    {
        return _selectedTestCases;
    }

    public void setGenerateMain(boolean generateMain)
    {
        _generateMain = generateMain;
    }

    public boolean isGenerateMain()
    {
        return _generateMain;
    }

    public void setGenerateRunnerStatement(boolean generateTestRunnerChoiceStatement)
    {
        _generateRunnerStatement = generateTestRunnerChoiceStatement;
    }

    public boolean isGenerateRunnerStatement()
    {
        return _generateRunnerStatement;
    }

    public boolean isGenerateSetUp()
    {
        return this._generateSetUp;
    }

    public void setGenerateSetUp(boolean generateSetUp)
    {
        this._generateSetUp = generateSetUp;
    }

    public boolean isGenerateTearDown()
    {
        return this._generateTearDown;
    }

    public void setGenerateTearDown(boolean generateTearDown)
    {
        this._generateTearDown = generateTearDown;
    }

    public void setRunner(UnitTestRunnerChoice runner)
    {
        this._runner = runner;
    }

    public UnitTestRunnerChoice getRunner()
    {
        return this._runner;
    }

    public void wizardApplyState(WizardEvent ev)
    {
    }

    public void wizardCanceled(WizardEvent ev)
    {
    }

    public void wizardSelectionChanged(WizardEvent ev)
    {
    }

    //
    // Method wizardFinished(WizardEvent)
    //
    /**
     * Finished listener
     */
    public void wizardFinished(WizardEvent ev)
    {
        try
        {
            // A runner is passed only when the runner statement option is on; otherwise null is
            // passed.
            UnitTestRunnerChoice runner = isGenerateRunnerStatement() ? getRunner() : null;
            UnitTestSuite suite = UnitTestFactory.createTestSuite(getProject(), getContext().getWorkspace(), getPackage(), getClassName(),
                                                                  isGenerateMain(), runner);
            SourceClass sourceClass = (SourceClass)suite.getJavaClass();
            SourceFile file = sourceClass.getOwningSourceFile();
            SourceFactory factory = file.getFactory();
            SourceTransaction transaction = file.getTransaction();
            // Reuses a transaction already open on the file, and begins a new one only when none
            // exists.
            if(transaction == null)
            {
                transaction = file.beginTransaction();
            }
            try {
                String superName = getBaseClassName();
                // A superclass is set only for a non-empty name other than java.lang.Object. For
                // example, a base of "my.pkg.Base" becomes the superclass and gets an import,
                // while "junit.framework.TestSuite" becomes the superclass with no import added.
                if(superName != null && !superName.equals("") && !superName.equals("java.lang.Object"))
                {
                    SourceTypeReference superclass = factory.createType(superName);
                    sourceClass.setSourceSuperclass(superclass);
                    if(!superName.equals("junit.framework.Test") && !superName.equals("junit.framework.TestSuite"))
                    {
                        List imports = file.getSourceImports();
                        imports.add(factory.createImportDeclaration(superName));
                    }
                }
                // Each selected class becomes a test case whose changes are committed before it is
                // added to the suite, and the suite itself is committed before the transaction.
                Iterator itTestCases =  _selectedTestCases.iterator();
                while(itTestCases.hasNext()) {
                   JavaClass jClass = (JavaClass)itTestCases.next();
                   UnitTestCase testCase = UnitTestFactory.createTestCaseFromClass(getProject(), jClass);
                   testCase.commitChanges();
                   suite.addTestCase(testCase);
                }
                suite.commitChanges();
                transaction.commit();
                // Nulling the transaction after commit marks success, so the finally block aborts
                // only when an exception left it open.
                transaction = null;
            }
            finally
            {
                if(transaction != null) {
                    transaction.abort();
                    transaction = null;
                }
            }
            URL url = file.getURL();
            // The JavaSourceNode class is looked up by name once and then cached; the node for the
            // generated file's URL is found or created, saved, added to the project's Java content
            // set and opened in its default editor.
            JavaSourceNode node = (JavaSourceNode)NodeFactory.findOrCreate(javaSourceNodeClass == null ? (javaSourceNodeClass = classForName("oracle.jdeveloper.model.JavaSourceNode")) : javaSourceNodeClass, url);
            node.save();
            getProject().add(node, PathsConfiguration.JAVA_CONTENT_SET_KEY);
            EditorUtil.openExplicitDefaultEditorInFrame(node);
        }
        catch(Exception ex)
        {
            // Failures anywhere, including in the source edits, are reported in a dialog over the
            // main window rather than thrown back to the wizard.
            ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
        }
    }

    /**
      * Loads a class by name, turning a missing class into NoClassDefFoundError.
      * @param className Name
      * @return Class
      */
     static Class classForName(String className)
     {
         // Because the error is unchecked, this method can be called inline in the expression that
         // fills javaSourceNodeClass.
         try
         {
             return Class.forName(className);
         }
         catch(ClassNotFoundException e)
         {
             throw new NoClassDefFoundError(e.getMessage());
         }
     }
     /**
      * Null until wizardFinished first needs it, then reused on later calls.
      */
     private static Class javaSourceNodeClass;

}
