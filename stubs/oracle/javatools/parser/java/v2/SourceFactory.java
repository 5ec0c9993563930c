/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.SourceFactory): makes detached
 * source elements for one file (javaparser nodes in their wrappers); addSelf or a list's add puts
 * them into the model. Expression texts are parsed; one that does not parse is kept as written.
 */
package oracle.javatools.parser.java.v2;

import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.AnnotationDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.ConstructorDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.comments.TraditionalJavadocComment;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.Name;
import com.github.javaparser.ast.expr.NameExpr;
import com.github.javaparser.ast.expr.SuperExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.ExplicitConstructorInvocationStmt;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.type.ArrayType;
import com.github.javaparser.ast.type.ClassOrInterfaceType;
import com.github.javaparser.ast.type.ReferenceType;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.VoidType;

import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassBody;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFieldDeclaration;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceFormalParameterList;
import oracle.javatools.parser.java.v2.model.SourceImport;
import oracle.javatools.parser.java.v2.model.SourceLocalVariable;
import oracle.javatools.parser.java.v2.model.SourceLocalVariableDeclaration;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceThrowsClause;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.doc.SourceDocBlockTag;
import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;
import oracle.javatools.parser.java.v2.model.doc.SourceDocReference;
import oracle.javatools.parser.java.v2.model.doc.SourceDocTagName;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceListExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;

public class SourceFactory {
  private final SourceFile _file;

  public SourceFactory(SourceFile file) {
    _file = file;
  }

  public SourceFile getSourceFile() {
    return _file;
  }

  /** kind: 0 class, 1 interface, 2 enum, 3 annotation type; an empty body, no modifiers. */
  public SourceClass createClass(int kind, String name) {
    TypeDeclaration t;
    if (kind == 2)
      t = new EnumDeclaration(new NodeList(), name);
    else if (kind == 3)
      t = new AnnotationDeclaration(new NodeList(), name);
    else
      t = new ClassOrInterfaceDeclaration(new NodeList(), kind == 1, name);
    return (SourceClass)SourceElement.wrap(t);
  }

  /** A type by name, simple or qualified ("String", "junit.framework.TestCase", "int[]"). */
  public SourceTypeReference createType(String name) {
    return (SourceTypeReference)SourceElement.wrap(parseType(name));
  }

  public SourceTypeReference createType(String name, int arrayDims) {
    Type t = parseType(name);
    for (int i = 0; i < arrayDims; i++)
      t = new ArrayType(t);
    return (SourceTypeReference)SourceElement.wrap(t);
  }

  /** A parameter; a C-style name such as "args[]" makes its type an array. */
  public SourceLocalVariable createLocalVariable(SourceTypeReference type, String name) {
    Type t = (Type)type.getNode();
    while (name.endsWith("[]")) {
      name = name.substring(0, name.length() - 2).trim();
      t = new ArrayType(t);
    }
    return (SourceLocalVariable)SourceElement.wrap(new Parameter(t, name));
  }

  public SourceFormalParameterList createFormalParameterList(SourceLocalVariable var) {
    return new SourceFormalParameterList(var == null ? null : (Parameter)var.getNode());
  }

  public SourceBlock createBlock() {
    return (SourceBlock)SourceElement.wrap(new BlockStmt());
  }

  /**
   * An expression from its text. A trailing ';' is dropped, "{...}" is an array initializer and
   * "super" the super reference; text that does not parse is kept as written.
   */
  public SourceExpression createExpression(String text) {
    String s = text.trim();
    while (s.endsWith(";"))
      s = s.substring(0, s.length() - 1).trim();
    Expression e = null;
    if (s.equals("super")) {
      e = new SuperExpr();
    } else if (s.startsWith("{")) {
      ParseResult r = SourceFile.newParser().parseVariableDeclarationExpr("Object[] x = " + s);
      if (r.getResult().isPresent()) {
        VariableDeclarator d = ((VariableDeclarationExpr)r.getResult().get()).getVariable(0);
        e = d.getInitializer().orElse(null);
        if (e != null)
          d.removeInitializer();
      }
    } else {
      ParseResult r = SourceFile.newParser().parseExpression(s);
      if (r.isSuccessful())
        e = (Expression)r.getResult().get();
    }
    if (e == null)
      e = new NameExpr(s);
    return (SourceExpression)SourceElement.wrap(detached(e));
  }

  public SourceLocalVariableDeclaration createLocalVariableDeclaration(SourceTypeReference type,
                                                                       String name) {
    return createLocalVariableDeclaration(type, name, null);
  }

  /** A local variable declaration statement; "args2[]" makes the type an array. */
  public SourceLocalVariableDeclaration createLocalVariableDeclaration(SourceTypeReference type,
                                                                       String name,
                                                                       SourceExpression init) {
    ExpressionStmt s = new ExpressionStmt(new VariableDeclarationExpr(declarator(type, name, init)));
    return (SourceLocalVariableDeclaration)SourceElement.wrap(s);
  }

  public SourceListExpression createExpressionList(SourceExpression[] expressions) {
    return new SourceListExpression(expressions);
  }

  /** target.name(args); no target with name "super" or "this" is a constructor call. */
  public SourceMethodCallExpression createMethodCall(SourceExpression target, String name,
                                                    SourceListExpression args) {
    MethodCallExpr m = new MethodCallExpr(target == null ? null : (Expression)target.getNode(), name,
                                          args == null ? new NodeList() : args.toNodeList());
    return (SourceMethodCallExpression)SourceElement.wrap(m);
  }

  public SourceExpressionStatement createExpressionStatement(SourceExpression expr) {
    Expression e = (Expression)expr.getNode();
    Statement s;
    if (e instanceof MethodCallExpr && !((MethodCallExpr)e).getScope().isPresent() &&
        (((MethodCallExpr)e).getNameAsString().equals("super") ||
         ((MethodCallExpr)e).getNameAsString().equals("this"))) {
      MethodCallExpr m = (MethodCallExpr)e;
      s = new ExplicitConstructorInvocationStmt(m.getNameAsString().equals("this"), null,
                                                new NodeList(m.getArguments()));
    } else {
      s = new ExpressionStmt(e);
    }
    return (SourceExpressionStatement)SourceElement.register(s, new SourceExpressionStatement(s));
  }

  public SourceReturnStatement createReturnStatement(SourceExpression expr) {
    return (SourceReturnStatement)SourceElement.wrap(
      new ReturnStmt(expr == null ? null : (Expression)expr.getNode()));
  }

  /** A method with no modifiers; a null return type is void; params and thrown may be null. */
  public SourceMethod createMethod(SourceTypeReference returnType, String name,
                                   SourceFormalParameterList params, SourceThrowsClause thrown,
                                   SourceBlock body) {
    MethodDeclaration m = new MethodDeclaration(new NodeList(),
                                                returnType == null ? new VoidType() : (Type)returnType.getNode(),
                                                name);
    if (params != null)
      params.bindTo(m);
    if (thrown != null)
      thrown.bindTo(m);
    m.setBody(body == null ? null : (BlockStmt)body.getNode());
    return (SourceMethod)SourceElement.wrap(m);
  }

  /** A constructor; it takes the name of the class it is added to. */
  public SourceMethod createConstructor(SourceFormalParameterList params, SourceThrowsClause thrown,
                                        SourceBlock body) {
    ConstructorDeclaration c = new ConstructorDeclaration(new NodeList(), "Constructor");
    if (params != null)
      params.bindTo(c);
    if (thrown != null)
      thrown.bindTo(c);
    if (body != null)
      c.setBody((BlockStmt)body.getNode());
    return (SourceMethod)SourceElement.wrap(c);
  }

  public SourceClassBody createClassBody() {
    return new SourceClassBody();
  }

  /** An import of a qualified name (".*" at the end: on demand). */
  public SourceImport createImportDeclaration(String name) {
    boolean all = name.endsWith(".*");
    String n = all ? name.substring(0, name.length() - 2) : name;
    ParseResult r = SourceFile.newParser().parseName(n);
    Name qn = r.isSuccessful() ? (Name)detached((Node)r.getResult().get()) : new Name(n);
    return (SourceImport)SourceElement.wrap(new ImportDeclaration(qn, false, all));
  }

  public SourceThrowsClause createThrowsClause(SourceTypeReference type) {
    Node t = type == null ? null : type.getNode();
    return new SourceThrowsClause(t instanceof ReferenceType ? (ReferenceType)t
                                  : t == null ? null : new ClassOrInterfaceType(null, t.toString()));
  }

  /** A field with no modifiers; init may be null. */
  public SourceFieldDeclaration createFieldDeclaration(SourceTypeReference type, String name,
                                                       SourceExpression init) {
    return (SourceFieldDeclaration)SourceElement.wrap(new FieldDeclaration(new NodeList(),
                                                                         declarator(type, name, init)));
  }

  // A C-style name such as "args2[]" makes the type an array.
  private static VariableDeclarator declarator(SourceTypeReference type, String name,
                                               SourceExpression init) {
    Type t = (Type)type.getNode();
    while (name.endsWith("[]")) {
      name = name.substring(0, name.length() - 2).trim();
      t = new ArrayType(t);
    }
    VariableDeclarator d = new VariableDeclarator(t, name);
    if (init != null)
      d.setInitializer((Expression)init.getNode());
    return d;
  }

  public SourceDocComment createDocComment() {
    return (SourceDocComment)SourceElement.wrap(new TraditionalJavadocComment(""));
  }

  public SourceDocTagName createDocTagName(String name) {
    return new SourceDocTagName(name);
  }

  /** cls#method(T1, T2). */
  public SourceDocReference createDocMethodReference(String cls, String method, String[] paramTypes) {
    StringBuffer b = new StringBuffer(cls).append('#').append(method).append('(');
    for (int i = 0; paramTypes != null && i < paramTypes.length; i++)
      b.append(i == 0 ? "" : ", ").append(paramTypes[i]);
    return new SourceDocReference(b.append(')').toString());
  }

  public SourceDocBlockTag createDocBlockTag(SourceDocTagName name, SourceDocReference reference,
                                             Object text) {
    String s = name.getText() + (reference == null ? "" : " " + reference.getText()) +
               (text == null ? "" : " " + text);
    return new SourceDocBlockTag(s);
  }

  private Type parseType(String name) {
    ParseResult r = SourceFile.newParser().parseType(name.trim());
    return r.isSuccessful() ? (Type)detached((Node)r.getResult().get())
                            : new ClassOrInterfaceType(null, name.trim());
  }

  // A parsed snippet keeps no positions: they would be taken for offsets in the file.
  private static Node detached(Node n) {
    n.walk(x -> x.setTokenRange(null));
    n.walk(x -> x.setRange(null));
    return n;
  }
}
