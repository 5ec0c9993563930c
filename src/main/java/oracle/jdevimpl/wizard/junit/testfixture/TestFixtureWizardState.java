/*
 * Holds the test fixture wizard's choices and carries them out. The constructor seeds defaults
 * from the node selected in the context: a package prefixed with "test.", a generated class name,
 * and as base class the first inheritable class in that source file. commitWizardState creates the
 * fixture through UnitTestFactory and, inside one source transaction, sets its superclass and
 * stubs the base class's abstract methods. It then saves the file, adds it to the project's Java
 * content and opens it in an editor. Failures in the constructor are swallowed, while failures in
 * commit are shown in an exception dialog.
 */
package oracle.jdevimpl.wizard.junit.testfixture;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.cmd.AddContentCommand;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.junit.UnitTestFixture;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.wizard.common.BaliWizardState;
import oracle.jdeveloper.wizard.method.MethodUtils;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.wizard.junit.CommonWizardState;

public class TestFixtureWizardState extends
  CommonWizardState
  implements BaliWizardState
{
  public TestFixtureWizardState(Context context)
  {
    super(null, context);
    // Any exception while reading the node or its source file ends the defaulting early but keeps
    // whatever was already set, such as the package and class name set before the parse.
    try
    {
      Node activeNode = context.getNode();
      // Only Java source nodes give defaults; any other node, or none, leaves the values
      // CommonWizardState starts with.
      if (activeNode instanceof JavaSourceNode)
      {
        JavaSourceNode node = (JavaSourceNode) activeNode;
        String pkg = node.getPackage();

        // A null or empty package, meaning the default package, sets neither a package nor a class
        // name. For package "a.b", the fixture goes into "test.a.b".
        if ((pkg != null) && (pkg.length() > 0))
        {
          String testPkg = "test." + pkg;
          setPackage(testPkg);
          setClassName(Util.generateDefaultSourceFileName(getProject(), testPkg,
                                                          "UnitTestFixture"));
        }

        SourceFile file = JavaManager.getJavaManager(getProject()).
          getSourceFile(node.getURL());
        Collection classes = file.getClasses();
        if (classes.size() > 0)
        {
          // Classes are checked in the order getClasses returns them, and the first one that is
          // neither an interface nor final and is public or protected wins. If none qualifies, no
          // base class is set.
          for (Iterator iterator = classes.iterator(); iterator.hasNext(); )
          {
            JavaClass c = (JavaClass) iterator.next();
            if (c.isInterface())
            {
              continue;
            }

            int mods = c.getModifiers();
            if (!Modifier.isFinal(mods) &&
                (Modifier.isProtected(mods) || Modifier.isPublic(mods)))
            {
              // The type erasure drops type arguments, so a generic class Foo<T> in package a.b
              // gives "a.b.Foo".
              setBaseClassName(c.getTypeErasure().getQualifiedName());
              return;
            }
          }
        }
        return;
      }
    }
    catch (Exception ex)
    {
      // ignore
    }
  }

  /**
   * Perform whatever actions the wizard state represents. Creates the test fixture using the info
   * provided by the wizard.
   * <P>
   * This implementation adds the abstract methods of the base class to the test fixture.
   */
  @Override
  public void commitWizardState()
  {
    try
    {
      Project project = getProject();
      UnitTestFixture testFixture =
        UnitTestFactory.createTestFixture(project,
                                          getContext().getWorkspace(),
                                          getPackage(),
                                          getClassName());
      SourceClass fixSourceClass = (SourceClass) testFixture.getJavaClass();
      SourceFile file = fixSourceClass.getOwningSourceFile();
      SourceFactory factory = file.getFactory();

      // Reuse the file's open transaction, if there is one.
      SourceTransaction transaction = file.getTransaction();
      // A transaction the file already had is reused, so the commit or abort below applies to it
      // as well.
      if (transaction == null)
        transaction = file.beginTransaction();
      try
      {
        // Set the superclass and add its abstract methods to the class.
        String superName = getBaseClassName();
        // For a null or empty name, or "java.lang.Object", no import and no extends clause are
        // written.
        if ((superName != null) && !superName.equals("") &&
            !superName.equals("java.lang.Object"))
        {
          List imports = file.getSourceImports();
          imports.add(factory.createImportDeclaration(superName));
          SourceTypeReference superType = factory.createType(superName);
          fixSourceClass.setSourceSuperclass(superType);
        }
        JavaManager jm = JavaManager.getJavaManager(project);
        JavaClass superClass = jm.getClass(superName);
        // Only abstract methods of the base class get generated stubs; an empty or unresolvable
        // name gives none.
        Collection methods = superClass != null ? superClass.getMethods() : Collections.EMPTY_LIST;
        if (methods.size() > 0)
        {
          for (Iterator iter = methods.iterator(); iter.hasNext(); )
          {
            JavaMethod m = (JavaMethod) iter.next();

            if (m.isAbstract())
            {
              MethodUtils.generateMethod(m, fixSourceClass, false);
            }
          }
        }

        MethodUtils.narrowImports(file);

        // Commit the fixture changes within the transaction.
        testFixture.commitChanges();
        // The transaction is cleared only after a successful commit. Any exception before this
        // point leaves it set, so the finally block aborts it and the outer catch reports the
        // error.
        transaction.commit();
        transaction = null;
      } finally
      {
        if (transaction != null)
        {
          transaction.abort();
          transaction = null;
        }
      }

      // prepare to update the UI; make sure the new file exists on disk
      // and make sure that the node exists within the Java
      // content set. Then start editing the new file.
      URL url = file.getURL();
      // The JavaSourceNode class is looked up by name once and cached in the static field for
      // later commits.
      Class nodeClass = javaSourceNodeClass;
      if (nodeClass == null)
      {
        nodeClass = classForName("oracle.jdeveloper.model.JavaSourceNode");
        javaSourceNodeClass = nodeClass;
      }
      // findOrCreate returns the node already registered for this URL or makes a new one. Saving
      // it writes the new file to disk before it is added to the project and opened.
      JavaSourceNode node =
        (JavaSourceNode) NodeFactory.findOrCreate(nodeClass, url);
      node.save();

      AddContentCommand.addToProject(node, getProject(),
                                     PathsConfiguration.JAVA_CONTENT_SET_KEY);
      EditorUtil.openExplicitDefaultEditorInFrame(url);

    } catch (Exception ex)
    {
      // Errors are shown here and not rethrown, so the testfixture ClassInfoPanel still returns
      // true after calling commitWizardState, even when creation failed.
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(), ex);
    }
  }
  
  /**
   * The checked ClassNotFoundException becomes a NoClassDefFoundError. That is an Error, so the
   * catch of Exception in commitWizardState does not handle it.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  
  private static Class javaSourceNodeClass;  
}
