/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceElement): base of
 * every source element. Each element is a thin wrapper over one javaparser node (one wrapper per
 * node, kept in the node's data), or a view over part of a node (class body, throws clause). It
 * gives the parent, the children, addSelf, and offsets in the file text as on disk.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.github.javaparser.Position;
import com.github.javaparser.Range;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.DataKey;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.InitializerDeclaration;
import com.github.javaparser.ast.body.Parameter;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.comments.JavadocComment;
import com.github.javaparser.ast.expr.Expression;
import com.github.javaparser.ast.expr.MethodCallExpr;
import com.github.javaparser.ast.expr.VariableDeclarationExpr;
import com.github.javaparser.ast.stmt.BlockStmt;
import com.github.javaparser.ast.stmt.ExplicitConstructorInvocationStmt;
import com.github.javaparser.ast.stmt.ExpressionStmt;
import com.github.javaparser.ast.stmt.ReturnStmt;
import com.github.javaparser.ast.stmt.Statement;
import com.github.javaparser.ast.type.Type;

import oracle.javatools.parser.java.v2.model.doc.SourceDocComment;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceReturnStatement;
import oracle.javatools.parser.java.v2.model.statement.SourceStatement;

public class SourceElement {
  static final DataKey WRAPPER = new DataKey<SourceElement>() {};

  protected final Node _node;

  protected SourceElement(Node node) {
    _node = node;
  }

  /** The javaparser node behind this element (stand-in internals); null for a detached view. */
  public Node getNode() {
    return _node;
  }

  /** The one wrapper of a node, created on first use. */
  public static SourceElement wrap(Node n) {
    if (n == null)
      return null;
    if (n.containsData(WRAPPER))
      return (SourceElement)n.getData(WRAPPER);
    SourceElement e;
    if (n instanceof TypeDeclaration)
      e = new SourceClass((TypeDeclaration)n);
    else if (n instanceof CallableDeclaration)
      e = new SourceMethod((CallableDeclaration)n);
    else if (n instanceof InitializerDeclaration)
      e = new SourceClassInitializer(n);
    else if (n instanceof FieldDeclaration)
      e = new SourceFieldDeclaration((FieldDeclaration)n);
    else if (n instanceof ImportDeclaration)
      e = new SourceImport((ImportDeclaration)n);
    else if (n instanceof Parameter)
      e = new SourceLocalVariable((Parameter)n);
    else if (n instanceof BlockStmt)
      e = new SourceBlock((BlockStmt)n);
    else if (n instanceof ExpressionStmt &&
             ((ExpressionStmt)n).getExpression() instanceof VariableDeclarationExpr)
      e = new SourceLocalVariableDeclaration((ExpressionStmt)n);
    else if (n instanceof ExpressionStmt || n instanceof ExplicitConstructorInvocationStmt)
      e = new SourceExpressionStatement((Statement)n);
    else if (n instanceof ReturnStmt)
      e = new SourceReturnStatement((ReturnStmt)n);
    else if (n instanceof Statement)
      e = new SourceStatement((Statement)n);
    else if (n instanceof MethodCallExpr)
      e = new SourceMethodCallExpression((MethodCallExpr)n);
    else if (n instanceof Expression)
      e = new SourceExpression((Expression)n);
    else if (n instanceof Type)
      e = new SourceTypeReference((Type)n);
    else if (n instanceof JavadocComment)
      e = new SourceDocComment((JavadocComment)n);
    else
      e = new SourceElement(n);
    return register(n, e);
  }

  /** Makes e the wrapper of n (stand-in internals: the factory picks some wrappers itself). */
  public static SourceElement register(Node n, SourceElement e) {
    n.setData(WRAPPER, e);
    return e;
  }

  /** Elements that getElementAt and getParent stop at; plain names, modifiers etc. are skipped. */
  static boolean isSignificant(Node n) {
    return n instanceof CompilationUnit || wrap(n).getClass() != SourceElement.class;
  }

  public SourceFile getOwningSourceFile() {
    return _node == null ? null : fileOf(_node);
  }

  static SourceFile fileOf(Node n) {
    CompilationUnit cu = n.findCompilationUnit().orElse(null);
    return cu != null && cu.containsData(WRAPPER) ? (SourceFile)cu.getData(WRAPPER) : null;
  }

  /** The enclosing element: statement, block, method, class body, class, file; null when detached. */
  public SourceElement getParent() {
    if (_node == null)
      return null;
    Node child = _node;
    Node p = _node.getParentNode().orElse(null);
    if (_node instanceof Comment)
      p = ((Comment)_node).getCommentedNode().orElse(p);
    while (p != null) {
      if (p instanceof TypeDeclaration && child instanceof BodyDeclaration &&
          Types.containsIdentical(((TypeDeclaration)p).getMembers(), child))
        return SourceClassBody.of((TypeDeclaration)p);
      if (isSignificant(p))
        return wrap(p);
      child = p;
      p = p.getParentNode().orElse(null);
    }
    return null;
  }

  /** The element's parts; blocks, bodies, files and clauses give live lists that take add(). */
  public List getChildren() {
    if (_node == null)
      return Collections.EMPTY_LIST;
    List l = new ArrayList();
    List nodes = _node.getChildNodes();
    for (int i = 0; i < nodes.size(); i++)
      if (!(nodes.get(i) instanceof Comment))
        l.add(wrap((Node)nodes.get(i)));
    return Collections.unmodifiableList(l);
  }

  /** Appends this element to the proper slot of parent (statement to block, method to body...). */
  public void addSelf(SourceElement parent) {
    parent.attach(this, -1);
  }

  /** Inserts child at index (-1: at the end) into this element; each container overrides it. */
  protected void attach(SourceElement child, int index) {
    if (child instanceof SourceDocComment && _node != null) {
      final Node target = _node;
      final Comment old = target.getComment().orElse(null);
      target.setComment((Comment)child.getNode());
      changed(target, () -> target.setComment(old));
      return;
    }
    throw new IllegalArgumentException("cannot add " + child.getClass().getName() + " to " +
                                       getClass().getName());
  }

  /** First character of the element (its javadoc included) in the file text; -1 if unknown. */
  public int getStartOffset() {
    if (_node == null)
      return -1;
    Range r = extent(_node);
    SourceFile f = getOwningSourceFile();
    return r == null || f == null ? -1 : f.toOffset(r.begin);
  }

  /** Offset just after the element's last character; -1 if unknown. */
  public int getEndOffset() {
    if (_node == null || !_node.getRange().isPresent())
      return -1;
    SourceFile f = getOwningSourceFile();
    int end = f == null ? -1 : f.toOffset(_node.getRange().get().end);
    return end < 0 ? -1 : end + 1;
  }

  /** The node's range, starting at its javadoc when it has one. */
  static Range extent(Node n) {
    Range r = n.getRange().orElse(null);
    if (r == null)
      return null;
    Comment c = n.getComment().orElse(null);
    if (c instanceof JavadocComment && c.getRange().isPresent()) {
      Position b = c.getRange().get().begin;
      if (b.isBefore(r.begin))
        return new Range(b, r.end);
    }
    return r;
  }

  /** The element's text: as in the file while the file is unchanged, else as it would print. */
  public String getText() {
    if (_node == null)
      return "";
    SourceFile f = getOwningSourceFile();
    if (f != null && !f.isDirty()) {
      int s = f.toOffset(_node.getRange().map(r -> r.begin).orElse(null));
      int e = getEndOffset();
      if (s >= 0 && e >= s && e <= f.getText().length())
        return f.getText().substring(s, e);
    }
    return _node.toString();
  }

  public String toString() {
    return _node == null ? super.toString() : _node.toString();
  }

  // ---- edits: every change to an attached node is recorded, so that abort can undo it

  /** Notes a change made to node's file; undo reverts it if the open transaction aborts. */
  protected static void changed(Node node, Runnable undo) {
    SourceFile f = node == null ? null : fileOf(node);
    if (f != null)
      f.edited(undo);
  }

  /** Inserts n into list at index (-1 or out of range: at the end), recording the edit. */
  protected static void insert(final NodeList list, int index, final Node n) {
    if (index < 0 || index > list.size())
      index = list.size();
    list.add(index, n);
    changed((Node)list.getParentNode().orElse(null), () -> {
      int i = Types.indexOfIdentical(list, n);
      if (i >= 0)
        list.remove(i);
    });
  }

  /** Removes the node at index from list, recording the edit. */
  protected static Node removeAt(final NodeList list, final int index) {
    final Node n = list.get(index);
    list.remove(index);
    changed((Node)list.getParentNode().orElse(null), () -> list.add(Math.min(index, list.size()), n));
    return n;
  }
}
