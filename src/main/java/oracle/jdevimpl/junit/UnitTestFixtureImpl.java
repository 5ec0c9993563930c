package oracle.jdevimpl.junit;

import java.lang.reflect.Modifier;
import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaField;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestFixture;

/**
 * A fixture class that installs itself into a test case as a field, plus calls in setUp() and
 * tearDown().
 */
public class UnitTestFixtureImpl extends CommonUnitTestCase 
  implements UnitTestFixture
{
  public UnitTestFixtureImpl(Project project, JavaClass javaClass)
  {
    super(project, javaClass);
    // The default prefix yields field names fixture1, fixture2 and so on.
    _variablePrefix = "fixture";
  }
  
  public String getVariableNamePrefix()
  {
    return _variablePrefix;
  }
  
  public void setVariableNamePrefix(String sPrefix)
  {
    _variablePrefix = sPrefix;
  }
  
  public void configureProject(Project project)
  {
  }
  
  /**
   * Returns the first prefix+N, with N starting at 1, for which no field is declared in the test
   * class. With fixture1 and fixture2 present it returns fixture3.
   */
  public String getVariableNameInTest(UnitTestCase testCase)
  {
    JavaClass sourceClass = testCase.getJavaClass();
    int     nIndex = 1;
    JavaField  field = sourceClass.getDeclaredField(getVariableNamePrefix() + nIndex);
    while(field != null)
    {
      nIndex++;
      field = sourceClass.getDeclaredField(getVariableNamePrefix() + nIndex);
    }
    return getVariableNamePrefix() + nIndex;
  }
  
  public void installToTestCase(UnitTestCase testCase)
  {
    // Get the source class for the unit test
    SourceClass testCaseSourceClass = (SourceClass)testCase.getJavaClass();
    // Get the source file for this test case
    SourceFile file = testCaseSourceClass.getOwningSourceFile();
    // Get a transaction
    SourceTransaction transaction = file.getTransaction();
    // An open transaction is joined. Only a transaction begun here is committed here.
    boolean commitTransaction;
    if(transaction == null)
    {
      transaction = file.beginTransaction();
      commitTransaction = true;
    }
    else
      commitTransaction = false;    
    // The variable name is computed before the field is added, so it differs from every field
    // declared at that point. The field is inserted at index 0 of the class body.
    try
    {
      // Get the source factory
      SourceFactory factory = file.getFactory();
      // Get the package of the test fixture.
      String sFixturePackage = getJavaClass().getPackageName();
      // A test case in the same package needs no import. Otherwise the fixture's package plus its
      // simple name is imported.
      if(!testCaseSourceClass.getPackageName().equals(sFixturePackage))
      {
        // Get imports and add the import for this test fixture at the package level.
        List imports = file.getSourceImports();
        String sFixtureClassName = getJavaClass().getName();
        imports.add(factory.createImportDeclaration(sFixturePackage + "." + sFixtureClassName));
      }
      // Get the class body of the test case
      SourceClassBody classBody = testCaseSourceClass.getSourceBody();    
      // Create the field declaration for this test fixture
      String  fixtureClassName = getJavaClass().getName();
      // Create the type that will go in the field with the proper name
      SourceTypeReference varType = factory.createType(fixtureClassName);
      // Create the initializer expression
      SourceExpression initializer = 
        factory.createExpression("new " + fixtureClassName + "()");
      // Get the actual variable name for this test fixture in this test case
      String  variableName = getVariableNameInTest(testCase);
      // Create the field declaration
      SourceFieldDeclaration fieldDeclaration = 
        factory.createFieldDeclaration(varType,variableName,initializer);
      // Add the field to the first of the class body (hopefully)
      classBody.getChildren().add(0,fieldDeclaration);
             
      // ##### Now creating the fixture.setUp()
      // create the statement
      SourceExpressionStatement setupExpr = 
        factory.createExpressionStatement(
          factory.createExpression(variableName+".setUp()"));
      // Look up the declared setUp() method
      JavaMethod setUpMethod = 
        testCaseSourceClass.getDeclaredMethod("setUp",new oracle.javatools.parser.java.v2.model.JavaType[0]);
      // When no setUp() is declared, a public setUp() that throws Exception is created to hold the
      // call.
      if(setUpMethod == null)
      {
        // Create and add the setup method
        SourceThrowsClause throwsClause = factory.createThrowsClause(factory.createType("Exception"));
        SourceMethod setUp = factory.createMethod(null,
                                                  "setUp",
                                                  null,
                                                  throwsClause,
                                                  factory.createBlock());
        // Make the method public
        setUp.setModifiers(Modifier.PUBLIC);
        // Adding it to the body
        setUp.addSelf(classBody);
        // Add this statement to the body
        setupExpr.addSelf(setUp.getBlock());
      }
      else if(setUpMethod.isSourceElement())
      {
        // Reached only when setUp() exists as a source element. A setUp() that is not a source
        // element gets no call.
        SourceMethod sourceMethod = (SourceMethod)setUpMethod.getSourceElement();
        // Add this statement to the method body
        setupExpr.addSelf(sourceMethod.getBlock());
      }
      // ##### Now creating the fixture.tearDown()
      SourceExpressionStatement tearDownExpr =
        factory.createExpressionStatement(
          factory.createExpression(variableName+".tearDown()"));
      JavaMethod tearDownMethod = 
        testCaseSourceClass.getDeclaredMethod("tearDown", new oracle.javatools.parser.java.v2.model.JavaType[0]);
      // When no tearDown() is declared, a public tearDown() that throws Exception is created, as
      // for setUp().
      if(tearDownMethod == null)
      {
        // Create and add the tearDown method
        SourceThrowsClause throwsClause =
          factory.createThrowsClause(factory.createType("Exception"));
        SourceMethod tearDown = factory.createMethod(null,
                                                     "tearDown",
                                                     null,
                                                     throwsClause,
                                                     factory.createBlock());
        // Make the method public
        tearDown.setModifiers(Modifier.PUBLIC);
        // Adding it to the body
        tearDown.addSelf(classBody);
        // Add this statement to the body
        tearDownExpr.addSelf(tearDown.getBlock());
      }
      else if( tearDownMethod.isSourceElement() )
      {
        // A tearDown() that is not a source element gets no call.
        SourceMethod method = (SourceMethod)tearDownMethod.getSourceElement();
        // Add this statement to the method body
        tearDownExpr.addSelf(method.getBlock());
      }
      // Commit the transaction
      if(commitTransaction) transaction.commit();
    } catch( Exception e )
    {   
      // A failure aborts only a transaction begun here, and is passed on to the caller.
      if(commitTransaction) transaction.abort();
      throw new IllegalStateException(e);
    }
  }

  private String _variablePrefix;
}
