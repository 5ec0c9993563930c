package oracle.jdevimpl.junit;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.DefaultNameGenerator;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;
import oracle.jdeveloper.model.PathsConfiguration;

/**
 * This class contains helper methods for generating unique file and
 * package names. 
 */
public class Util {
  public static final String TEST_NAME_SUFFIX = "Test";
  public static final String JUNIT_FRAMEWORK_TESTCASE = "junit.framework.TestCase";
  public static final String JUNIT_RUN_TARGETS = "junit-run-targets";

  protected Util() {
    super();
  }

  /**
   * Generates a unique java source file name based on the argument
   * <code>className</code>.
   *
   * @param project Project containing the class
   * @param sPackage package name
   * @param className 
   *        base class name on which the file will be based upon
   */
  public static final String
    generateDefaultSourceFileName(Project project, String sPackage, String className) 
  {
    // The folder is the first source path entry plus the package as directories, so every check
    // below looks in that one root only.
    URL folderURL = getBaseFolder(project, sPackage);  // base directory
    URL fileURL = getClassFile(folderURL, className); // file url

    if (!URLFileSystem.exists(fileURL)) { // file doesn't exists
      // A file that is missing on disk may still be open as a node, so the node check must also
      // pass before the plain name is reused.
      if (isUniqueFileName(project, sPackage, className))
        return getClassNameFromURL(fileURL); // return the class name (unencoded)
    }
    
    // file exists, then generate a unique filename for the user
    DefaultNameGenerator gen = new DefaultNameGenerator(className, ".java", 1);
    // Reached when the file exists or a node for it is found; the generator gets className, the
    // ".java" extension and 1.
    fileURL = URLFactory.newUniqueURL(folderURL, gen); // generate the unique file url
    return getClassNameFromURL(fileURL);   // return the class name (unencoded)
  }

  /** 
   * Returns an array of Strings representing default package name(s) to
   * use when generating a test case.
   */
  public static final String[] generateDefaultPackageNames(String packageName) {
    // For "a.b" this gives "test.a.b" and then "a.b.test"; a null or empty package gives only
    // "test".
    String parentPackage = "test";
    if ((packageName == null) || (packageName.length() == 0)) {
      String[] pkgs = {parentPackage};
      return pkgs;
    }
    String[] pkgs = {parentPackage + "." + packageName,
                     packageName + "." + parentPackage};
    return pkgs;
  }
  /** 
   * Determines whether the class/file name is unique or not within the package. 
   * @param project current project
   * @param packageName package name
   * @param className class name
   * @return true - if <code>className</code> is unique; otherwise, false.
   */
  public static boolean isUniqueFileName(Project project, String packageName, String className) {
    URL folderURL = getBaseFolder(project, packageName);  // base directory  
    URL fileURL = getClassFile(folderURL, className); // file url
    // A name counts as taken if either an open node or a file on disk exists for the URL.
    return (NodeFactory.find(fileURL) == null) && !URLFileSystem.exists(fileURL); 
  }
  /**
   * Determines if the argument <code>jc</code> object extends
   * junit.framework.TestCase either directly or indirectly.
   * @param jc object to test
   * @return true - extends TestCase; false - does not extend TestCase.
   */
  public static boolean extendsTestCase(JavaClass jc) {
    // Walks the resolved superclass chain, so indirect subclasses also match; an unresolved type
    // gives false.
    return extendsClassImpl(jc.getResolvedType(), JUNIT_FRAMEWORK_TESTCASE);
  }

  public static List testCasesFromSuiteMethod(SourceMethod suiteMethod) {
    // The shared empty list cannot be changed, so callers must not add to the result.
    if (suiteMethod == null) { return Collections.EMPTY_LIST; }
    List inUse = new ArrayList();
    SourceBlock srcBlock = suiteMethod.getBlock();
    Iterator codeElements = srcBlock.getCodeElements().iterator();
    
    // iterate over children looking for addTestSuite(somename.class) or addTestSuite("somename");
    while (codeElements.hasNext()) {
      SourceElement elem = (SourceElement)codeElements.next();
      // Only calls that are direct children of a top-level statement of the suite body are
      // collected; calls nested deeper are not found.
      if (elem instanceof SourceStatement) {
        Iterator children = elem.getChildren().iterator();
        while (children.hasNext()) {
          SourceElement child = (SourceElement)children.next();
          if (child instanceof SourceMethodCallExpression) {
            SourceMethodCallExpression expression = (SourceMethodCallExpression)child;
            // Any one-argument call named addTestSuite matches, whatever object it is called on.
            if ( (expression.getArgumentCount() == 1) &&
                 "addTestSuite".equals(expression.getName())) {
              // The argument is kept as source text, e.g. "FooTest.class" or "pkg.FooTest.class",
              // which is the form runsTestCase compares against.
              String argText = expression.getArgumentAt(0).getText();
              inUse.add(argText);
            }
          }
        }
      }
    }
    return inUse;
  } 

  /**
   * Determines if testcases list contains the class name.
   * Assumes that testcases entries are of the form
   *  pkg.TestClass.class or TestClass.class
   * @param testCases list
   * @param qualifiedClassName name as defined in testcase (includes package if there is one)
   * @return true - if the class is included in test cases; false - if it is not included
   */                                                                                                         
  public static boolean runsTestCase(List testCases, String qualifiedClassName) {
    // A null or empty list means no test case is run.
    if ((testCases == null) || (testCases.size() == 0)) { return false; }
    final String classSuffix = ".class";

    String qualified = qualifiedClassName + classSuffix;
    // check to see if contains fully qualified class name
    if (testCases.contains(qualified)) {
      return true;
    }

    // determine if contains short name
    int lastDot = qualifiedClassName.lastIndexOf('.');
    // "a.b.FooTest" matches "a.b.FooTest.class" first, then "FooTest.class"; a name with no dot
    // gets only the first check, which is already its short form.
    if (lastDot >= 0) {
      String shortName = qualifiedClassName.substring(lastDot+1) + classSuffix;
      return testCases.contains(shortName);
    }
    return false;
  } 
  /**
   * Gets the base directory, i.e. source directory in which the
   * java file will be created.
   *
   * @param project Project containing the class
   */
  private static URL getBaseFolder(Project project, String packageName) {
    // get base directory for source files
    URL dirURL = PathsConfiguration.getInstance(project).getSourcePath().getFirstEntry();

    StringBuffer sPath = new StringBuffer();
    sPath.append(dirURL.getPath());        // the original path, f.e. C:/FOO/
    // packageName must not be null here. "a.b" becomes "a/b" and is appended to the root path as
    // it stands (e.g. C:/FOO/), with no separator added.
    sPath.append(packageName.replace('.', '/'));
    return URLFactory.newDirURL(sPath.toString()); // create directory url

  }

  /**
   * Returns a url that is based on the <code>baseURL</code> with the
   * <code>className</code> and the extension ".java".
   */
  private static URL getClassFile(URL baseURL, String className) {
    return URLFactory.newURL(baseURL, className + ".java");
  }

  /**
   * Gets the class name (w/o extension) based on the <code>fileNameURL</code>.
   */
  private static String getClassNameFromURL(URL fileNameURL) {
    String fileName = URLFileSystem.getFileName(fileNameURL);
    // Cuts at the first dot in the file name, so "FooTest.java" gives "FooTest".
    fileName = fileName.substring(0, fileName.indexOf('.'));
    return fileName;
  }

  /**
     Returns a boolean value identifying if the given <code>javaType</code>
     derives from the <code>superClass</code> having the specified
     <code>fqSuperClassName</code>.
    
     @param javaType the <code>javaType</code> to check
     @param fqSuperClassName the qualified superclass name to check
     @return true - the given <code>javaType</code> is a subclass of the
                    <code>superClass</code>
             false - otherwise
  */
  private static boolean extendsClassImpl(JavaType javaType, String fqSuperClassName) {
    if (javaType == null) {  return false; }

    // Names are compared exactly; the recursion stops at java.lang.Object or at a superclass that
    // does not resolve.
    String typeName = javaType.getQualifiedName();
    if ((javaType == null) || ("java.lang.Object".equals(typeName))) {
      return false;
    }
    if (fqSuperClassName.equals(typeName))
      return true;
    else
      return extendsClassImpl(javaType.getSuperclass(), fqSuperClassName);
  }
}
