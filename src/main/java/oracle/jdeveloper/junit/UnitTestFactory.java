/*
 * Generates JUnit source files in an IDE project and wraps the results in test-suite, test-case
 * and fixture objects. Each public create method fills in defaults through its overload chain,
 * builds a CreateCommand subclass for the package and class name, and runs it through the IDE
 * CommandProcessor. Each subclass's doCreateContents writes the package, imports, a public class
 * and its members into a new SourceFile. After the command runs, getGeneratedClass rebuilds the
 * same file URL with toURL, reads the file back through JavaManager, and returns its first class
 * for wrapping. createTestCaseFromClass and createTestFixtureFromClass skip generation and wrap an
 * existing class.
 */
package oracle.jdeveloper.junit;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import oracle.ide.Ide;
import oracle.ide.controller.CommandProcessor;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.audit.java.CreateJavaFileCommand;
import oracle.jdevimpl.junit.UnitTestCaseClassImpl;
import oracle.jdevimpl.junit.UnitTestCaseMethodImpl;
import oracle.jdevimpl.junit.UnitTestCaseSuiteImpl;
import oracle.jdevimpl.junit.UnitTestFixtureImpl;
import oracle.jdevimpl.junit.UnitTestSuiteImpl;

/**
 *    Creates JUnit test suites, test cases and test fixtures.
 *
 */
public class UnitTestFactory {

	  //--- JUnit command names
	  protected static String CREATE_TEST_SUITE_COMMAND_NAME = "create-unit-test-suite-command";
	  protected static String CREATE_TEST_CASE_COMMAND_NAME = "create-unit-test-case-command";
	  protected static String CREATE_TEST_CASE_CLASS_COMMAND_NAME = "create-test-case-class-command";
	  protected static String CREATE_TEST_FIXTURE_COMMAND_NAME = "create-test-fixture-command";
	  

    /**
     * Shortest overload: no main method and no runner.
     */
    public static UnitTestSuite createTestSuite(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName)
        throws Exception {
        return createTestSuite(project, workspace, sPackage, sClassName, false);
    }

    /**
     * Passes a null runner, so a requested main gets an empty body, because createMainMethod fills
     * the body only when a runner is given.
     */
    public static UnitTestSuite createTestSuite(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain)
        throws Exception {
        return createTestSuite(
            project,
            workspace,
            sPackage,
            sClassName,
            generateMain,
            null);
    }

    public static UnitTestSuite createTestSuite(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain,
        UnitTestRunnerChoice runner)
        throws Exception {
        // The command takes the same package and class name that getGeneratedClass later uses to
        // find the file, so the returned suite wraps the class this command wrote.
        CreateTestSuiteCommand cmd =
            new CreateTestSuiteCommand(
                sPackage,
                sClassName,
                project,
                workspace,
                generateMain,
                runner);
        CommandProcessor.getInstance().invoke(cmd);
        // Relies on the command having created the file at toURL(sPackage, sClassName);
        // getGeneratedClass returns the first class found there.
        return new UnitTestSuiteImpl(project, cmd.getGeneratedClass());
    }

    public static UnitTestCase createClassTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName)
        throws Exception {
        return createClassTestCase(
            project,
            workspace,
            sPackage,
            sClassName,
            false);
    }

    public static UnitTestCase createClassTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain)
        throws Exception {
        return createClassTestCase(
            project,
            workspace,
            sPackage,
            sClassName,
            generateMain,
            null);
    }

    /**
     * All three test-case flavours share createTestCaseClass, so the generated source is the same:
     * a public class with a String constructor calling super, plus an optional main. Only the
     * wrapper type differs.
     */
    public static UnitTestCase createClassTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain,
        UnitTestRunnerChoice runner)
        throws Exception {

        SourceClass testClass =
            createTestCaseClass(
                project,
                workspace,
                sPackage,
                sClassName,
                generateMain,
                runner);
        // The wrapper receives sClassName as passed in, not a qualified name.
        // createTestCaseFromClass passes getQualifiedName instead.
        return new UnitTestCaseClassImpl(project, testClass, sClassName);

    }

    /**
     * Method test cases never get a main method or runner; the false and null are fixed here.
     */
    public static UnitTestCase createMethodTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName)
        throws Exception {
        SourceClass testClass =
            createTestCaseClass(
                project,
                workspace,
                sPackage,
                sClassName,
                false,
                null);
        return new UnitTestCaseMethodImpl(project, testClass, sClassName);
    }

    public static UnitTestCaseSuite createSuiteTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName)
        throws Exception {
        return createSuiteTestCase(
            project,
            workspace,
            sPackage,
            sClassName,
            false);
    }

    public static UnitTestCaseSuite createSuiteTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain)
        throws Exception {
        return createSuiteTestCase(
            project,
            workspace,
            sPackage,
            sClassName,
            generateMain,
            null);
    }

    public static UnitTestCaseSuite createSuiteTestCase(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain,
        UnitTestRunnerChoice runner)
        throws Exception {
        SourceClass testClass =
            createTestCaseClass(
                project,
                workspace,
                sPackage,
                sClassName,
                generateMain,
                runner);
        // No suite() method is written into the generated source; the only difference from
        // createClassTestCase is the UnitTestCaseSuiteImpl wrapper.
        return new UnitTestCaseSuiteImpl(project, testClass, sClassName);

    }

    public static UnitTestCase createTestCaseFromClass(
        Project project,
        JavaClass testClass) {
        // The wrapper is chosen by whether the class declares a method named suite, with null
        // passed as the parameter types. A class declaring suite() is wrapped as
        // UnitTestCaseSuiteImpl, and any other class as UnitTestCaseClassImpl.
        JavaMethod method = testClass.getDeclaredMethod("suite", null);
        if (method != null) {
            return new UnitTestCaseSuiteImpl(
                project,
                testClass,
                testClass.getQualifiedName());
        } else {
            return new UnitTestCaseClassImpl(
                project,
                testClass,
                testClass.getQualifiedName());
        }
    }

    public static UnitTestFixture createTestFixtureFromClass(
        Project project,
        JavaClass fixtureClass) {

        // Wraps an existing class without generating any source.
        return new UnitTestFixtureImpl(project, fixtureClass);
    }
    public static UnitTestFixture createTestFixture(Project project, Workspace workspace, String sPackage, String sClassName) throws Exception {
		// Follows the same pattern as suites: invoke the command, then read the written class back
		// through getGeneratedClass.
		CreateTestFixtureCommand cmd = new CreateTestFixtureCommand(sPackage,sClassName,project,workspace);
		CommandProcessor.getInstance().invoke(cmd);
		return new UnitTestFixtureImpl(project, cmd.getGeneratedClass());

	}

	/**
	 * Install the JUnit library into the project
	 * @return always true
	 */
	public static boolean installJUnit(Project project) {
	  saveProjectState(project);
	  JProjectLibraries jplibs = JProjectLibraries.getInstance(project);
	  // Adds the library by the name JUnit Runtime through the project's JProjectLibraries.
	  jplibs.addLibrary("JUnit Runtime");
	  return true;

	}
	/**
	 * Captures the project's class path, source path and doc path under the keys origClsPath,
	 * origSrcPath and origDocPath. The initial capacity of 3 matches those three entries.
	 */
	protected static HashMap saveProjectState(Project proj){
	  HashMap map = new HashMap(3);
	  map.put("origClsPath",PathsConfiguration.getInstance(proj).getClassPath());
	  map.put("origSrcPath",PathsConfiguration.getInstance(proj).getSourcePath());
	  map.put("origDocPath",PathsConfiguration.getInstance(proj).getDocPath());
	  return map;
	}
	
	/**
	 * Builds the class from the file's own SourceFactory and appends it to the file's children,
	 * which places it in the compilation unit. Callers still check getSourceBody for null and
	 * create a body before adding members.
	 */
	private static SourceClass createClass(SourceFile file,
			String className) {
		SourceFactory factory = file.getFactory();

		SourceClass type = factory.createClass(0, className);

		// make it a public class
		type.setModifiers(Modifier.PUBLIC);

		// add this class to the compilation unit
		file.getChildren().add(type);

		return type;
	}

  /**
   * Shared by all three test-case factory methods. It runs CreateTestCaseClassCommand and returns
   * the class read back from the file.
   */
  private static SourceClass createTestCaseClass(
        Project project,
        Workspace workspace,
        String sPackage,
        String sClassName,
        boolean generateMain,
        UnitTestRunnerChoice runner)
        throws Exception {

        CreateTestCaseClassCommand cmd =
            new CreateTestCaseClassCommand(
                sPackage,
                sClassName,
                project,
                workspace,
                generateMain,
                runner);

        CommandProcessor.getInstance().invoke(cmd);

        return cmd.getGeneratedClass();

    }

	/**
	 * Adds public static main(String args[]) to srcClass. With a runner, the body declares args2 =
	 * {"-noloading", "<qualified name>"} and then calls <runner>.main(args2); without one, the
	 * body stays empty. For example, TEXTUI with class com.acme.FooTest gives
	 * junit.textui.TestRunner.main(args2), where args2 is {"-noloading", "com.acme.FooTest"}.
	 */
	private static void createMainMethod(
		SourceClass srcClass,
                SourceFactory factory,
		        UnitTestRunnerChoice runner) {

		SourceTypeReference paramType = factory.createType("String", 0);
		// The brackets are part of the variable name, giving the C-style declarator String args[]
		// rather than an array type.
		SourceLocalVariable param =
			factory.createLocalVariable(paramType, "args[]");

		SourceFormalParameterList parameters =
			factory.createFormalParameterList(param);

		SourceBlock methodBody = factory.createBlock();

		// construct:String[] args2 = { "-noloading", "<qualified class name>" };
		if (runner != null) {
			SourceTypeReference variableType = factory.createType("String", 0);
			String variableName = "args2[]";
			// Both doCreateContents methods that call this have set the package before creating
			// the class, so getQualifiedName here includes the package.
			SourceExpression variableAssignment =
				factory.createExpression(
					"{\"-noloading\", \""
						+ srcClass.getQualifiedName()
						+ "\"}");
			SourceLocalVariableDeclaration declaration =
				factory.createLocalVariableDeclaration(
					variableType,
					variableName,
					variableAssignment);
                  declaration.addSelf(methodBody);

			// Call the runner with the class to run as the argument
			SourceExpression caller = factory.createExpression(runner.toString());
			SourceExpression paramValue = factory.createExpression("args2");
			SourceListExpression listExpression = factory.createExpressionList(new SourceExpression[]{paramValue});

			// construct: <runner>.main(args2);
			SourceMethodCallExpression methodCall = factory.createMethodCall(caller,"main",listExpression);

                  SourceExpressionStatement statement = factory.createExpressionStatement(methodCall);

                  statement.addSelf(methodBody);

		}
	
		SourceMethod method =
			factory.createMethod(null, "main", parameters, null, methodBody);
		method.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
		// In both callers the class body has already been created if it was null, so getSourceBody
		// returns a body to attach main to.
		method.addSelf(srcClass.getSourceBody());
	}
		private static void expandArchive(String sArchive, String sTargetDir)
		throws Exception {
	  ZipFile zipFile;
		  try {
			zipFile = new ZipFile(sArchive);
		} catch (Exception ex) {
		  // A failure to open the archive is shown in an error dialog, and the method returns
		  // without throwing.
		  MessageDialog.error(Ide.getMainWindow(),ex.getMessage(),"",null);
				return;
		}
				Enumeration e = zipFile.entries();
	
		while (e.hasMoreElements()) {
			ZipEntry entry = (ZipEntry)e.nextElement();
	
					String sTarget = sTargetDir + File.separator + entry.getName();
			File file = new File(sTarget);
					// An entry is skipped when a file already exists at the target with the same
					// length as the entry's recorded size.
					if (file.exists() && file.length() == entry.getSize()) {
				continue;
			}
	
					if (entry.isDirectory()) {
						file.mkdirs();
			}
						else {
						// An existing file of a different size is deleted before the entry is
						// rewritten in full.
						if (file.exists()) {
							file.delete();
						}
			BufferedInputStream in =
			  new BufferedInputStream(zipFile.getInputStream(entry));
	
					FileOutputStream outstrm = new FileOutputStream(sTarget);
	
					byte[] bytes = in.readAllBytes();
	
					outstrm.write(bytes);
			outstrm.flush();
			outstrm.close();
			in.close();
		}
		}
	zipFile.close();
	
			}
	/**
	 * Each command name gets its own ID.
	 */
	private static int id(String name){
	  // findOrCreateCmdID looks the name up, so repeated commands of one kind share the same ID.
	  return Ide.findOrCreateCmdID(name);
		}
	
	
	/**
	 * Builds the .java file URL under the first source-path entry, appending the root path, the
	 * package with dots turned into '/', a separator, the class name and ".java". For example,
	 * root /p/src/, package com.acme and class FooTest give /p/src/com/acme/FooTest.java. The root
	 * is used as is, so no separator is inserted between it and the package.
	 */
	private static URL toURL(String pkg, String cls, Project project){
	  URL sourceRoot = PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry();  
	  String path = sourceRoot.getPath()+pkg.replace('.','/')+File.separator+cls+".java";                                                  
	  return URLFactory.newFileURL(path);   
	}
	
	/**
	   * CreateCommand generically supports the instantiation of a command
	   */
	  private abstract static class CreateCommand extends CreateJavaFileCommand  {
	
	    /**
	     * The package and class name are kept so getGeneratedClass can rebuild the same URL the
	     * command was constructed with.
	     */
	    String packageName;
	    String className;
	    boolean generateMain;
	    UnitTestRunnerChoice runner;
	    SourceClass generatedSourceClass;
	    Project project;
	
	    CreateCommand(String cmdID, String pkg, String cls,
	    		boolean generateMain, UnitTestRunnerChoice runner,
                      Project project, Workspace workspace) {
	      // toURL is called twice with the same inputs, so the label and the target refer to one
	      // file. The label is "Create " followed by URLFileSystem.getName of that URL.
	      super(id(cmdID), "Create "+URLFileSystem.getName(toURL(pkg,cls,project)), toURL(pkg,cls,project), project, workspace);
	      packageName = pkg;
	      className = cls;
	      this.project = project;
	      this.generateMain = generateMain;
	      this.runner = runner;
	    }
	
	    /**
	     * After post processing, this gets (any) generated class
	     */
	    public SourceClass getGeneratedClass() {
		  JavaManager jm = JavaManager.getJavaManager(project);
		  // The file is fetched through the project's JavaManager by the URL, not from a field, so
		  // it reflects what the command wrote.
		  SourceFile file = jm.getSourceFile(toURL(packageName, className, project));
		  Object []classes = file.getClasses().toArray();
		  // The generated files hold a single class, so the first one is taken. A file with no
		  // classes makes classes[0] throw ArrayIndexOutOfBoundsException.
		  return (SourceClass) classes[0];
	    }
	    public int getType(){
	      return 2;
	    }
	  }

	  /**
	   * Create a test suite
	   */
	  private static class CreateTestSuiteCommand extends CreateCommand {

	    CreateTestSuiteCommand(
	        String pkg,
	        String cls,
	        Project project, Workspace workspace, 
	        boolean generateMain,
	        UnitTestRunnerChoice runner) {
	      super(CREATE_TEST_SUITE_COMMAND_NAME,
	    		  pkg, cls, generateMain, runner, project, workspace);
	    }

		/**
		 * Writes the package, imports junit.framework.Test and TestSuite, adds the public class
		 * and its suite method, then adds an optional main. For class AllTests the method body is:
		 * TestSuite suite; suite = new TestSuite("AllTests"); return suite;
		 */
		protected void doCreateContents(SourceFile file, Project project, Workspace workspace) {
            SourceFactory factory = file.getFactory();
        
            // An empty package name leaves the file in the default package.
            if (packageName.length() > 0) {
                file.setPackageName(packageName);
            }
        
            /* add some imports */
            List imports = file.getSourceImports();
            imports.add(factory.createImportDeclaration("junit.framework.Test"));
            imports.add(
                factory.createImportDeclaration("junit.framework.TestSuite"));
        
            SourceClass sourceClass = createClass(file, className);
        
            SourceTypeReference methodType = factory.createType("Test");
            SourceBlock methodBody = factory.createBlock();
        
            SourceTypeReference varType = factory.createType("TestSuite");
            // Declared without an initializer; the next statement does the assignment.
            SourceLocalVariableDeclaration var =
                factory.createLocalVariableDeclaration(varType, "suite");
            var.addSelf(methodBody);
        
            // The suite is named with the simple class name as given, not the qualified name.
            String expressionText =
                "suite = new TestSuite(\"" + className + "\")";
            SourceExpression expr = factory.createExpression(expressionText);
            SourceExpressionStatement statement =
                factory.createExpressionStatement(expr);
            statement.addSelf(methodBody);
        
            SourceReturnStatement returnStatement =
                factory.createReturnStatement(
                    factory.createExpression("suite"));
            returnStatement.addSelf(methodBody);
        
            SourceMethod method =
                factory.createMethod(
                    methodType,
                    "suite",
                    null,
                    null,
                    methodBody);
            method.setModifiers(Modifier.PUBLIC | Modifier.STATIC);
        
            // A freshly created class can lack a body, so one is created and attached before the
            // method is added to it.
            SourceClassBody body = sourceClass.getSourceBody();
            if (body == null) {
                body = factory.createClassBody();
                body.addSelf(sourceClass);
            }
            method.addSelf(body);
        
            // Generate main if requested
            if (generateMain) {
                // Main is added after suite, so it follows suite in the class body.
                createMainMethod(sourceClass, factory, runner);
            }
	    }
	  }
      

	  /**
	   * Create a test case class
	   */
	  private static class CreateTestCaseClassCommand extends CreateCommand {
	    CreateTestCaseClassCommand(
	        String pkg,
	        String cls,
	        Project project, Workspace workspace,
	        boolean generateMain,
	        UnitTestRunnerChoice runner) {
	      super(CREATE_TEST_CASE_CLASS_COMMAND_NAME,
	    		  pkg, cls, generateMain, runner, project, workspace);
	    }


		/**
		 * Writes the package and a public class whose only member is public <className>(String
		 * sTestName) { super(sTestName); }, plus main when requested. No imports are added.
		 */
		protected void doCreateContents(SourceFile file, Project project, Workspace workspace) {
		    SourceFactory factory = file.getFactory();
		        
            if (packageName.length() > 0) {
                file.setPackageName(packageName);
            }

            SourceClass sourceClass = createClass(file, className);
        
            // construct:  public <className>(String sTestName)
            SourceFormalParameterList constructorParam =
                factory.createFormalParameterList(
                    factory.createLocalVariable(
                        factory.createType("String"),
                        "sTestName"));
            SourceBlock constrBody = factory.createBlock();
        
            // construct:   super(sTestName);
            SourceExpression methodParm =
                factory.createExpression("sTestName");
            SourceListExpression paramList =
                factory.createExpressionList(new SourceExpression[] { methodParm });
            SourceMethodCallExpression mCallExpr =
                factory.createMethodCall(null, "super", paramList);
            SourceExpressionStatement exprStatement =
                factory.createExpressionStatement(mCallExpr);
            exprStatement.addSelf(constrBody);
        
            SourceMethod constructor =
                factory.createConstructor(
                    constructorParam,
                    null,
                    constrBody);
            constructor.setModifiers(Modifier.PUBLIC);
        
            SourceClassBody body = sourceClass.getSourceBody();
            if (body == null) {
                body = factory.createClassBody();
                body.addSelf(sourceClass);
            }
            constructor.addSelf(body);
        
            // Generate main if requested
            if (generateMain) {
                createMainMethod(sourceClass, factory, runner);
            }
		}

	  }

	  /**
	   * Create a test fixture
	   */
	  private static class CreateTestFixtureCommand extends CreateCommand {

	    CreateTestFixtureCommand(
	          String pkg,
	          String cls,
	          Project project,
	          Workspace workspace) {
	      // Fixtures never get a main method; the false and null are fixed here.
	      super(CREATE_TEST_FIXTURE_COMMAND_NAME,
	    		  pkg, cls, false, null, project, workspace);
	    }

		/**
		 * Writes the package and a public class with an empty public no-argument constructor and
		 * empty public setUp and tearDown methods. Here the body is ensured before any member is
		 * added, and no imports are written.
		 */
		protected void doCreateContents(SourceFile file, Project project, Workspace workspace) {
		    SourceFactory factory = file.getFactory();
	        
            if (packageName.length() > 0) {
                file.setPackageName(packageName);
            }

            SourceClass sourceClass = createClass(file, className);
        
            SourceClassBody body = sourceClass.getSourceBody();
            if (body == null) {
                body = factory.createClassBody();
                body.addSelf(sourceClass);
            }
        
            // construct:    public <className>()
            SourceMethod constr = factory.createConstructor(null, null, factory.createBlock());
            constr.setModifiers(Modifier.PUBLIC);
            constr.addSelf(body);
				
            // construct:    public setUp()
            SourceMethod setup = factory.createMethod(null, "setUp", null, null, factory.createBlock());
            setup.setModifiers(Modifier.PUBLIC);
            setup.addSelf(body); 
        
            // construct:    public tearDown()
            SourceMethod tearDown = factory.createMethod(null, "tearDown", null, null, factory.createBlock());
            tearDown.setModifiers(Modifier.PUBLIC);
            tearDown.addSelf(body); 
		}
	  }
}
