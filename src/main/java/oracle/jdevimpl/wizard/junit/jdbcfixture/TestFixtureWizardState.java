/*
 * Generates a JDBC test fixture class when the wizard finishes. wizardFinished creates the fixture
 * through UnitTestFactory and reuses or opens the source file's transaction. It adds imports and
 * an optional superclass, then calls generateAllDeclarations to insert four private fields at the
 * top of the class and generateAllMethods to add getters and extend setUp and tearDown. Connection
 * details come from the ConnectionManager descriptor named by _connectionName, which must be set
 * before finish. After commit the file node is saved, added to the project and opened, and any
 * exception is shown in a dialog instead of being thrown.
 */
package oracle.jdevimpl.wizard.junit.jdbcfixture;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.List;

import oracle.bali.ewt.wizard.WizardEvent;
import oracle.bali.ewt.wizard.WizardListener;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.editor.EditorUtil;
import oracle.ide.model.NodeFactory;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.cm.CMUtils;
import oracle.jdeveloper.cm.ConnectionDescriptor;
import oracle.jdeveloper.cm.ConnectionManager;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.junit.UnitTestFixture;
import oracle.jdeveloper.model.JProjectLibraries;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdevimpl.wizard.junit.CommonWizardState;

/**
 * State of the JDBC test fixture wizard; generates the fixture class
 * when the wizard is finished.
 */
public class TestFixtureWizardState
  extends CommonWizardState
  implements WizardListener
{
  /**
   * Name used to look up the connection descriptor in ConnectionManager; generateAllDeclarations
   * and generateSetup both read it during wizardFinished.
   */
  private String _connectionName;
  
  public TestFixtureWizardState(TestFixtureWizard wizard,
                                Context context)
  {
    super(wizard, context);
    // Registering here is what makes wizardFinished run and generate the class; the other listener
    // callbacks do nothing.
    wizard.addWizardListener(this);
  }
  
  public void setConnectionName(String sName) {
    _connectionName = sName;
  }

  public String getConnectionName() {
    return( _connectionName );
  }
   
  private SourceClass getSourceForTestFixture(UnitTestFixture testFixture) {
    // The cast assumes the fixture's Java class is a parsed source class; every generator below
    // reaches the editable model through this.
    return (SourceClass)testFixture.getJavaClass();
  }
  
  /**
   * The text of a Java string literal holding value, its backslashes and quotes escaped.
   */
  private static String toLiteral(String value) {
    // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is not
    // doubled again: a"b\c becomes "a\"b\\c". value must be non-null, since replace is called on
    // it directly.
    return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
  }

  private SourceFactory getSourceFactory(UnitTestFixture testFixture) {
    SourceClass fixSourceClass = this.getSourceForTestFixture(testFixture);
    SourceFile file = fixSourceClass.getOwningSourceFile();
    // Each generator builds its nodes from this factory, so they belong to the same source file as
    // the fixture class.
    return file.getFactory();
  }
  
  private void generateTearDown(UnitTestFixture testFixture) throws Exception {
    SourceClass fixSourceClass = this.getSourceForTestFixture(testFixture);
    JavaMethod tearDownMethod = fixSourceClass.getDeclaredMethod( "tearDown", new JavaType[0] );

    // Only a method declared in source can be cast to SourceMethod and edited; otherwise tearDown
    // is left as is.
    if (tearDownMethod.isSourceElement()) {
      SourceFactory factory = this.getSourceFactory(testFixture);
      SourceMethod method = (SourceMethod)tearDownMethod;
      SourceThrowsClause throwsClause = method.getThrowsClause();
      SourceTypeReference exType = factory.createType("java.lang.Exception");
      // Adding Exception to the throws clause lets the appended close() call compile, since
      // Connection.close throws SQLException.
      exType.addSelf(throwsClause);
      SourceExpressionStatement expr =
        factory.createExpressionStatement(factory.createExpression("_connection.close();"));
      // The statement is appended at the end of the existing body, after whatever tearDown already
      // does.
      expr.addSelf(method.getBlock());
    }
  }
  
  /**
   * Builds "<type> <name>() { return <expression>; }" with no parameters or throws clause and adds
   * it to the fixture class. returnExpression is expression text without "return" or the semicolon.
   */
  private SourceMethod generateMethod(UnitTestFixture fixture,
                                       String methodReturnType,
                                       String methodName,
                                       String returnExpression)
  {
    SourceFactory factory = this.getSourceFactory(fixture);
    
    SourceTypeReference returnType = factory.createType( methodReturnType );
    
    SourceBlock body = factory.createBlock();
    
    SourceReturnStatement retStatement =
       factory.createReturnStatement( factory.createExpression(returnExpression) );
    
    retStatement.addSelf(body);
    
    SourceMethod method =factory.createMethod(returnType, methodName, null, null, body);
    
    SourceClass sourceClass = this.getSourceForTestFixture(fixture);
    SourceClassBody classBody = sourceClass.getSourceBody();
    // A class with no body gets one created and attached first, so the new method has a body to
    // join.
    if( classBody == null ) {
      classBody = factory.createClassBody();
      classBody.addSelf( sourceClass );
    }
    // Appending puts the method after existing members, unlike the fields, which
    // generateAllDeclarations inserts at the front.
    method.addSelf( classBody );
    return( method );
  }
  
  private void generateGetPassword(UnitTestFixture testFixture) throws Exception {
    // For example, this yields String getPassword() { return _password; }.
    this.generateMethod(testFixture, "String", "getPassword", "_password");
  }
  
  private void generateGetUserName(UnitTestFixture testFixture) throws Exception {
    this.generateMethod(testFixture, "String", "getUserName", "_userName");
  }
  
  private void generateGetConnection(UnitTestFixture testFixture) throws Exception {
    SourceMethod method =
      this.generateMethod(testFixture, "Connection", "getConnection", "_connection");
    // Only getConnection and getConnectionURL are made public; the user name and password getters
    // keep the modifiers createMethod gives them.
    method.setModifiers(Modifier.PUBLIC);
  }
  
  private void generateGetConnectionURL(UnitTestFixture testFixture) throws Exception {
    SourceMethod method =
      this.generateMethod(testFixture, "String", "getConnectionURL", "_connectionURL");
    method.setModifiers(Modifier.PUBLIC);
  }
  
  private void generateAllMethods(UnitTestFixture testFixture) throws Exception {
    this.generateGetConnection(testFixture);
    this.generateGetUserName(testFixture);
    this.generateGetPassword(testFixture);
    this.generateGetConnectionURL(testFixture);
    // The statements added to setUp call getConnectionURL, getUserName and getPassword and assign
    // _connection. The generated class compiles only if these getters and the fields from
    // generateAllDeclarations are present.
    this.generateSetup(testFixture);
    this.generateTearDown( testFixture );
  }
  
  private void generateAllDeclarations(UnitTestFixture testFixture) throws Exception {
    ConnectionDescriptor cd =
      ConnectionManager.getInstance().getConnectionDescriptor(_connectionName);
    // The descriptor and URL are read once here and reused for the field initializers below.
    String sUrl = CMUtils.getUrl("JDBC", cd);

    SourceClass theClass = this.getSourceForTestFixture(testFixture);
    SourceFactory factory = this.getSourceFactory(testFixture);
    SourceClassBody classBody = theClass.getSourceBody();
    if( classBody == null ) {
      classBody = factory.createClassBody();
      classBody.addSelf( theClass );
    }

    // pos starts at 0, so the four fields become the first members in the order _connection,
    // _userName, _password, _connectionURL, ahead of anything the fixture already declares.
    int pos = 0;
    List classChildren = classBody.getChildren();
      // private Connection _connection;
      SourceTypeReference cnxnType = factory.createType("Connection");
      SourceFieldDeclaration cnxnField =
        factory.createFieldDeclaration(cnxnType, "_connection", null);
      cnxnField.setModifiers(Modifier.PRIVATE);
      classChildren.add( pos++, cnxnField );
      // private String _userName = "<user name>";
      SourceTypeReference userNameType = factory.createType("String");
      // The user name and password go through toLiteral, so quotes or backslashes in them still
      // give a valid string literal.
      SourceExpression initUserName = factory.createExpression(toLiteral(cd.getUsername()));
      SourceFieldDeclaration userNameField =
        factory.createFieldDeclaration(userNameType, "_userName", initUserName);
      userNameField.setModifiers(Modifier.PRIVATE);
      classChildren.add( pos++, userNameField );
      // private String _password = "<password>";
      SourceTypeReference pwdType = factory.createType("String");
      SourceExpression initPassword = factory.createExpression(toLiteral(cd.getPassword()));
      SourceFieldDeclaration passwordField =
        factory.createFieldDeclaration(pwdType, "_password", initPassword);
      passwordField.setModifiers(Modifier.PRIVATE);
      classChildren.add( pos++, passwordField );
      // private String _connectionURL = "<url>";
      SourceTypeReference urlType = factory.createType("String");
      SourceExpression url = factory.createExpression("\"" + sUrl + "\"");
      SourceFieldDeclaration urlField =
        factory.createFieldDeclaration(urlType, "_connectionURL", url);
      urlField.setModifiers(Modifier.PRIVATE);
      // The last insert uses pos (now 3) without incrementing it, as no field follows.
      classChildren.add( pos, urlField );
  }

  private void generateSetup(UnitTestFixture testFixture) throws Exception {
    SourceClass fixSourceClass = this.getSourceForTestFixture(testFixture);
    JavaMethod setUpMethod = fixSourceClass.getDeclaredMethod( "setUp", new JavaType[0] );
    // As in generateTearDown, only a setUp declared in source is cast and extended.
    if (setUpMethod.isSourceElement() ) {
      SourceFactory factory = this.getSourceFactory(testFixture);
      ConnectionDescriptor cd =
        ConnectionManager.getInstance().getConnectionDescriptor(_connectionName);
      SourceMethod method = (SourceMethod)setUpMethod;
      SourceThrowsClause throwsClause = method.getThrowsClause();
      SourceTypeReference exType = factory.createType("java.lang.Exception");
      exType.addSelf(throwsClause);
      SourceBlock methodBody = method.getBlock();
      // DriverManager.registerDriver(new <Driver-name>());
      String exprText = "DriverManager.registerDriver( new "
        + cd.getJdbcDriver() + "());";
      // The driver class name from the descriptor is spliced in as written; a driver class a.b.Drv
      // gives DriverManager.registerDriver( new a.b.Drv());.
      SourceExpression expr = factory.createExpression( exprText );
      SourceExpressionStatement exprStatement = factory.createExpressionStatement(expr);
      // Registration is appended before the getConnection statement, so the driver is registered
      // with DriverManager before the connection is opened.
      exprStatement.addSelf(methodBody);
      // _connection = DriverManager.getConnection(getConnectionURL(), getUserName(),
      //                                           getPassword());
      exprText = "_connection = DriverManager.getConnection(getConnectionURL(), "
        + "getUserName(), getPassword());";
      expr = factory.createExpression( exprText );
      exprStatement = factory.createExpressionStatement(expr);
      exprStatement.addSelf(methodBody);
    }
  }

  /**************************************************************************
   * Implementation of WizardListener...
   */
  public void wizardApplyState( WizardEvent event )
  {
  }

  /**
   * Apply, cancel and selection changes need no work; code is generated only on finish.
   */
  public void wizardCanceled( WizardEvent event )
  {
  }
   
  public void wizardSelectionChanged( WizardEvent event )
  {
  }
   
  public void wizardFinished( WizardEvent event )
  {
    try {
      UnitTestFixture testFixture =
        UnitTestFactory.createTestFixture(this.getProject(),
                                          this.getContext().getWorkspace(),
                                          this.getPackage(),
                                          this.getClassName());
      SourceClass fixSourceClass = this.getSourceForTestFixture(testFixture);
      SourceFile file = fixSourceClass.getOwningSourceFile();
      SourceFactory factory = file.getFactory();
      SourceTransaction transaction = file.getTransaction();

      // An open transaction on the file is reused; otherwise one is begun here.
      if( transaction == null ) {
        transaction = file.beginTransaction();
      }
      try {
        // Adds the named JDBC library to the project before any source is changed.
        JProjectLibraries.getInstance(getProject()).addLibrary("Oracle JDBC");
        
        List imports = file.getSourceImports();
          // java.sql.DriverManager;
          imports.add(factory.createImportDeclaration( "java.sql.DriverManager" ));
          // java.sql.Connection;
          imports.add(factory.createImportDeclaration( "java.sql.Connection" ));

        // handle super classes
        String superName = getBaseClassName();
        // A null, empty or java.lang.Object base class leaves the superclass unset; any other name
        // is imported and set as the superclass.
        if( (superName != null) && !superName.equals("") &&
            !superName.equals("java.lang.Object") )
        {
          imports.add(factory.createImportDeclaration( superName ));
          SourceTypeReference superclass = factory.createType(superName);
          fixSourceClass.setSourceSuperclass(superclass);
        }
        // Declarations are generated before methods, and both edit the model inside this
        // transaction.
        generateAllDeclarations(testFixture);
        generateAllMethods(testFixture);
        // commit all changes of the JUnit model to the Java model
        testFixture.commitChanges();

        transaction.commit();
        // Clearing the reference after commit tells the finally block that the work succeeded, so
        // abort runs only when an exception left the transaction open.
        transaction = null;
      }
      finally {
        if( transaction != null ) {
          transaction.abort();
          transaction = null;
        }
      }
      // create a new file node
      URL url = file.getURL();
      // findOrCreate returns the node for the file's URL, whether it already exists or is new. It
      // is then saved, added to the project's Java content set and opened.
      JavaSourceNode node = (JavaSourceNode)NodeFactory.findOrCreate(JavaSourceNode.class, url);
      // save it
      node.save();
      this.getProject().add(node, PathsConfiguration.JAVA_CONTENT_SET_KEY);
      // open the node
      EditorUtil.openExplicitDefaultEditorInFrame( node );
    }
    catch (Exception ex) {
      // A failure in creation, generation, commit or saving ends up here and is reported in a
      // dialog over the main window; nothing is rethrown.
      ExceptionDialog.showExceptionDialog( Ide.getMainWindow(), ex );
    }
  }
}
