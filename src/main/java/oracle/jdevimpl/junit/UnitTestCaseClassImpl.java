package oracle.jdevimpl.junit;

import java.util.List;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.junit.UnitTestCaseClass;
import oracle.jdeveloper.junit.UnitTestContainer;

/**
 * A test case backed by its own class, which it registers in a suite by class literal.
 */
public class UnitTestCaseClassImpl extends BaseUnitTestCase implements UnitTestCaseClass
{
  public UnitTestCaseClassImpl(Project project, 
                               JavaClass sourceClass, 
                               String sName)
  {
    super(project, sourceClass, sName);
  }

  /**
   * For example, a name of "FooTest" yields "FooTest.class".
   */
  protected String getConstructorExpression()
  {
    return getName()+".class";    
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
    // An already open transaction is joined. Only a transaction begun here is committed here.
    boolean shouldCommit;
    if(transaction == null)
    {
      transaction = file.beginTransaction();
      shouldCommit = true;
    }
    else
      shouldCommit = false;
    // Emits suite.addTestSuite(<name>.class); into the suite method. It goes before the last code
    // element of the body: at index 2 when there are 3 elements, or at index 0 when the body is
    // empty.
    try
    {
      // Create the arguments of our method.
      SourceExpression arg = 
        factory.createExpression(getConstructorExpression());
      // Create the list of argument expressions
      SourceListExpression args = 
        factory.createExpressionList(new SourceExpression[] {arg});
      // Create the method call expression
      SourceMethodCallExpression methodCallExpression = 
        factory.createMethodCall(factory.createExpression("suite"),
                                 "addTestSuite",
                                 args);
      // Create the expression statement
      SourceExpressionStatement methodCall = 
        factory.createExpressionStatement(methodCallExpression);
      // Get the method body
      SourceBlock methodBody = method.getBlock();
      // Get the code elements of this method body
      List contents = methodBody.getCodeElements();
      // Check if it is empty
      int length = contents.size();
      // Set the position where the method call will be added
      int pos = length == 0 ? 0 : length - 1;
      // Add the statement before the last element
      contents.add(pos,methodCall);
      // Commit the transaction
      if(shouldCommit) transaction.commit();
    } catch( Exception e ) 
    { 
      // An exception aborts only a transaction begun here, and is passed on to the caller.
      if(shouldCommit) transaction.abort(); 
      throw new IllegalStateException(e);
    }
  }

}
