/*
 * Gathers test cases, and on commitChanges hands each one this class's declared no-argument
 * suite() method so the case can write itself into it; each case decides what, if anything, it
 * adds.
 */
package oracle.jdevimpl.junit;

import java.util.Iterator;
import java.util.Vector;

import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestContainer;

public class BaseUnitTestContainer extends CommonUnitTestCase implements UnitTestContainer
{
  public BaseUnitTestContainer(Project project, JavaClass sourceClass) 
  {
    super(project, sourceClass);
    _testCases = new Vector();
  }
  
  public void addTestCase(UnitTestCase newTest)
  {
    _testCases.add(newTest);
  }
  
  public void commitChanges()
  {
    SourceClass cls = (SourceClass)getJavaClass();
    // Only a suite() declared directly on this class with no parameters is looked up; an inherited
    // one is not found.
    JavaMethod method = cls.getDeclaredMethod("suite",new JavaType[0]);
    Iterator iter = _testCases.iterator();
    while( iter.hasNext() )
    {
      UnitTestCase test = (UnitTestCase)iter.next();
      test.addToSuiteMethod(this, (SourceMethod)method);
    }
    // Clearing the list means a second commitChanges call adds nothing again until new cases are
    // added.
    _testCases.clear();
  }
  
  public SourceBlock getSuiteMethodInsertionPoint()
  {
    return null;
  }

  private Vector _testCases;
}
