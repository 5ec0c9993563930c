package oracle.jdevimpl.junit;

import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.doc.SourceDocBlockTag;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;
import oracle.javatools.parser.java.v2.model.doc.SourceDocReference;
import oracle.javatools.parser.java.v2.model.doc.SourceDocTagName;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestContainer;
import oracle.jdeveloper.junit.UnitTestFixture;

/**
 * A test case that collects fixtures and target methods, then writes them into the test class
 * source when changes are committed.
 */
public class BaseUnitTestCase extends CommonUnitTestCase implements UnitTestCase
{
  public BaseUnitTestCase(Project project, JavaClass srcClass, String sName)
  {
    super(project, srcClass);
    // Both lists start empty. Entries reach the source only through commitChanges, in the order
    // they were added.
    _fixtures = new ArrayList(); 
    _methods = new ArrayList();
    _name = sName;
  }
  
  public void addTestFixture(UnitTestFixture newFixture)
  {
    _fixtures.add(newFixture);
  }
  
  public void addTestMethod(JavaMethod method)
  {
    _methods.add(method);
  }
  
  /**
   * By default a test case contributes nothing to a suite method; subclasses that should appear in
   * a suite override this.
   */
  public void addToSuiteMethod(UnitTestContainer suite, 
                               SourceMethod        method)
  {
    // Empty by default; subclasses override.
  }
  
  public String getName()
  {
    return _name;
  }
  
  public void commitChanges()
  {
    // Fixtures are installed before the test methods are generated.
    commitTestFixtures();
    commitTestMethods();
  }
  
  protected void commitTestMethods()
  {
    // Get java class
    JavaClass javaClass = getJavaClass();
    // Only a source class can be edited. For any other class no test methods are generated.
    if(!javaClass.isSourceElement()) return;
    SourceClass cls = (SourceClass)javaClass;
    // Get the source file
    SourceFile file = cls.getOwningSourceFile();
    // Get the source factory
    SourceFactory factory = file.getFactory();
    // Get the Source Class Body
    SourceClassBody body= cls.getSourceBody();
    // If it is null then create and insert the body
    if( body == null )
    {
      // First create the body
      body = factory.createClassBody();
      // Add the body to the source class
      body.addSelf(cls);
    }
    // Now add the method that we need
    Iterator iter = _methods.iterator();
    while( iter.hasNext() )
    {
      // Get the method
      JavaMethod method = (JavaMethod)iter.next();
      // Get the name of the method
      String sMethodName = method.getName();
      // Transform it to a test method name and check if overloading is needed
      String sTestMethodName = toTestMethod(sMethodName);
      // Generated test methods take no arguments, so a name clash is checked against the
      // no-argument signature only.
      JavaMethod existingMethod = cls.getMethod(sTestMethodName, new JavaType[0]);
      if( existingMethod != null )
      {
        int suffix = 1;
        int len = sTestMethodName.length();
        String incrementedName;
        // A name ending in a digit gets an underscore before every suffix tried. For example,
        // testFoo2 becomes testFoo2_1, then testFoo2_2, while testFoo becomes testFoo1.
        if(Character.isDigit(sTestMethodName.charAt(len-1)))
          incrementedName = sTestMethodName + "_" + suffix;
        else
          incrementedName = sTestMethodName + suffix;
        while(true)
        {
          JavaMethod jm = cls.getMethod(incrementedName, new JavaType[0]);
          if( jm != null ) 
            incrementedName = incrementedName.replaceFirst("[0-9]+$", "") + (++suffix);
          else
          {
            sTestMethodName = incrementedName;
            break;
          }
        }
      }
      
      // Creat the method body and the method skeleton
      SourceBlock methodBody = factory.createBlock();
      SourceMethod testMethod = 
        factory.createMethod(null,sTestMethodName,null,null,methodBody);
      // Make the test method public
      testMethod.setModifiers(Modifier.PUBLIC);
      // Add the Source Method to the Source Class Body
      testMethod.addSelf(body);
      // Now create the doc to link to the actual method
      // Create the doc comment that will be added to the test method
      SourceDocComment comment = factory.createDocComment();
      // Add the comment to the test method
      comment.addSelf(testMethod);
      // Create the Tag Name (i.e. @see)
      SourceDocTagName tagName = factory.createDocTagName("@see");
      // The SourceDocMethodReference needs specific information
      String className = method.getOwningClass().getQualifiedName();
      // The parameter types make the @see tag point at the exact overload that was tested.
      String[] parameterTypes = getParameterTypes(method);
      // Create the actual reference
      SourceDocReference reference = 
        factory.createDocMethodReference(className,sMethodName,parameterTypes);
      // Create the actual tag
      SourceDocBlockTag seeTag = 
        factory.createDocBlockTag(tagName,reference,null);
      // Finally add this to the doc comment
      seeTag.addSelf(comment);
    }
  }
  
  /**
   * Each fixture edits this test case's source itself, in the order it was added.
   */
  protected void commitTestFixtures()
  {
    Iterator iter = _fixtures.iterator();
    while( iter.hasNext() )
    {
      UnitTestFixture fixture = (UnitTestFixture)iter.next();
      fixture.installToTestCase(this);
    }
  }
    
  /**
   * Remove the package part of the class name (everything up to and including
   * the right-most period).
   * 
   * @param clsName A String representing the fully-qualified class name.
   * @return  A String representing the class name with its package removed.
   */
  protected String trimPackage(String clsName)
  {
    // The name is cut only at a dot after position 0, so "java.lang.String" gives "String". A name
    // with no dot, or whose only dot comes first, is returned unchanged.
    int dotIndex = clsName.lastIndexOf('.');
    if(dotIndex > 0)
      clsName = clsName.substring(dotIndex+1);
    return clsName;
  }

  /**
   * Builds a display signature with package names trimmed, e.g. "String format(int, Object)". A
   * null parameter is shown as "Unknown Type".
   */
  protected String getMethodSignature(JavaMethod method)
  {
    // Create the result
    StringBuffer result = new StringBuffer(1024);
    // Append its return type
    result.append(trimPackage(method.getReturnType().getName()));
    result.append(" ");
    // Append its name
    result.append(method.getName()).append("(");
    // Iterate throug its parameters to append them to the method signature
    Collection params = method.getParameters();
    Iterator paramIterator = params.iterator();
    int counter = 1;
    int length = params.size();
    while( paramIterator.hasNext() )
    {
      // Get the next variable
      JavaVariable var = (JavaVariable)paramIterator.next();
      // Get its type
      result.append(trimPackage(var != null ? var.getResolvedType().getName() : "Unknown Type"));
      // Figure out if it is the last variable
      if( counter < length ) result.append(", ");
      // Increase the counter
      counter++;
    }
    // Append the last parenthesis
    result.append(")");
    // Return the result as a String
    return result.toString();
  }
    
  /**
   * Maps "foo" to "testFoo". An empty name gives just "test".
   */
  private String toTestMethod(String methodName)
  {
    String test = "test";
    if( methodName.length() > 0 )
    {
      return test + Character.toUpperCase(methodName.charAt(0)) +
             methodName.substring(1);
    }
    return test;
  }
  
  /**
   * For the given method, return an array of parameter type names.
   * @param method The method whose parameter types we want to retrieve.
   * @return An array of parameter type names for the given method.
   */
  private String[] getParameterTypes(JavaMethod method)
  {
    // Need to get any parameters that this method might have
    Collection params = method.getParameters();
    // One slot per parameter, in declaration order. A method with no parameters gives an empty
    // array. Names are used untrimmed, unlike in getMethodSignature.
    String[] parameterTypes = new String[params.size()];
    int x = 0;
    Iterator paramIterator = params.iterator();
    while( paramIterator.hasNext() )
    {
      JavaVariable p = (JavaVariable)paramIterator.next();
      parameterTypes[x++] = p.getResolvedType().getName();
    }
    return parameterTypes;
  }
  
  private String _name;
  private ArrayList _fixtures;
  private ArrayList _methods;
}
