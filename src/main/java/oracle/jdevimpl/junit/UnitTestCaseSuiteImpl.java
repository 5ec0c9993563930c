package oracle.jdevimpl.junit;

import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.junit.UnitTestCaseSuite;
import oracle.jdeveloper.junit.UnitTestContainer;
import oracle.jdeveloper.junit.UnitTestFixture;

public class UnitTestCaseSuiteImpl extends BaseUnitTestContainer implements UnitTestCaseSuite
{
  public UnitTestCaseSuiteImpl(Project project, JavaClass sourceClass, 
                               String sName) 
  {
    super(project, sourceClass);
    _name = sName;
  }

  /**
   * Uses the qualified class name, e.g. "test.AllTests.suite()", so a suite in another package
   * needs no import.
   */
  protected String getConstructorExpression()
  {
    return getJavaClass().getQualifiedName()+".suite()";    
  }
  
  public void addToSuiteMethod(UnitTestContainer suite, 
                               SourceMethod        method)
  {
    // Get the source file
    SourceFile file = method.getOwningSourceFile();
    // Get the source factory
    SourceFactory factory = file.getFactory();
    // Get a transaction
    SourceTransaction transaction = file.getTransaction();
    // An open transaction is joined. Only a transaction begun here is committed here.
    boolean shouldCommit;
    if(transaction == null)
    {
      transaction = file.beginTransaction();
      shouldCommit = true;
    }
    else
      shouldCommit = false;
    // Emits suite.addTest(<Class>.suite()); before the last child of the body, or at index 0 when
    // the body has no children. This counts children, whereas UnitTestCaseClassImpl counts code
    // elements.
    try
    {
      SourceMethodCallExpression methodCall = 
        factory.createMethodCall(
          factory.createExpression("suite"),
          "addTest",
          factory.createExpressionList(new SourceExpression[] {
            factory.createExpression(getConstructorExpression())}));
      // Wrap the call in a statement
      SourceExpressionStatement methodCallStatement =
        factory.createExpressionStatement(methodCall);
      // Get the method body
      SourceBlock methodBody = method.getBlock();
      // Get the children elements of this method body
      List elements = methodBody.getChildren();
      // Check if it is empty
      int size = elements.size();
      // Set the position where the method call will be added
      int pos = size > 0 ? size - 1 : 0;
      // Add the statement before the last element
      elements.add(pos,methodCallStatement);
      // Commit the transaction
      if(shouldCommit) transaction.commit();
    } catch( Exception e ) 
    { 
      // An exception aborts only a transaction begun here, and is passed on to the caller.
      if(shouldCommit) transaction.abort(); 
      throw new IllegalStateException(e);
    }    
  }
  
  /**
   * Returns the name given to the constructor, not the class name.
   */
  public String getName()
  {
    return _name;
  }

  /**
   * Suites hold no fixtures or test methods of their own, so both adds are no-ops.
   */
  public void addTestFixture(UnitTestFixture newFixture)
  {
    // We ignore Test Fixtures for suites
  }
  
  public void addTestMethod(JavaMethod method)
  {
    // We ignore Test Methods for suites
  }
  
  private String _name;
}
