/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceFile): the live
 * model of one .java file, over a javaparser CompilationUnit. Edits show at once in every query;
 * a transaction groups them: commit pretty-prints the whole file and writes it to disk, abort
 * undoes them. Offsets count characters of the text as on disk (getText() while unchanged).
 */
package oracle.javatools.parser.java.v2.model;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.github.javaparser.JavaParser;
import com.github.javaparser.ParseResult;
import com.github.javaparser.ParserConfiguration;
import com.github.javaparser.Position;
import com.github.javaparser.Range;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.ImportDeclaration;
import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.comments.Comment;
import com.github.javaparser.ast.nodeTypes.NodeWithTypeParameters;
import com.github.javaparser.ast.type.Type;
import com.github.javaparser.ast.type.TypeParameter;
import com.github.javaparser.metamodel.PropertyMetaModel;
import com.github.javaparser.printer.DefaultPrettyPrinter;

import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;

public class SourceFile extends SourceElement {
  private final JavaManager _manager;
  private final URL _url;
  private final CompilationUnit _cu;
  private final SourceFactory _factory;
  private final List _undo = new ArrayList();
  private String _text = "";
  private int[] _lineStarts = { 0 };
  private boolean _rangesValid;
  private boolean _dirty;
  private boolean _dirtyAtBegin;
  private SourceTransaction _transaction;
  private String _stamp;

  /** The model of text (null: a new, empty file) for url (stand-in internals: JavaManager). */
  public SourceFile(JavaManager manager, URL url, String text) {
    super(parse(text == null ? "" : text));
    _manager = manager;
    _url = url;
    _cu = (CompilationUnit)_node;
    register(_cu, this);
    _factory = new SourceFactory(this);
    setText(text == null ? "" : text);
    _rangesValid = text != null && _cu.getRange().isPresent();
  }

  public static JavaParser newParser() {
    return new JavaParser(new ParserConfiguration()
                            .setLanguageLevel(ParserConfiguration.LanguageLevel.JAVA_17));
  }

  private static CompilationUnit parse(String text) {
    ParseResult r = newParser().parse(text);
    return r.getResult().isPresent() ? (CompilationUnit)r.getResult().get() : new CompilationUnit();
  }

  JavaManager getManager() {
    return _manager;
  }

  public URL getURL() {
    return _url;
  }

  public SourceFactory getFactory() {
    return _factory;
  }

  public SourceFile getOwningSourceFile() {
    return this;
  }

  public SourceElement getParent() {
    return null;
  }

  /** The top-level classes and interfaces in source order (a live list). */
  public Collection getClasses() {
    return new NodeListView(this, () -> _cu.getTypes());
  }

  /** The top-level classes; add(cls) appends one. */
  public List getChildren() {
    return new NodeListView(this, () -> _cu.getTypes());
  }

  /** The imports (a live list); add(import) appends one. */
  public List getSourceImports() {
    return new NodeListView(this, () -> _cu.getImports());
  }

  protected void attach(SourceElement child, int index) {
    Node n = child.getNode();
    if (n instanceof TypeDeclaration)
      insert(_cu.getTypes(), index, n);
    else if (n instanceof ImportDeclaration)
      insert(_cu.getImports(), index, n);
    else
      super.attach(child, index);
  }

  /** The declared package, or "". */
  public String getPackageName() {
    return _cu.getPackageDeclaration().map(p -> p.getNameAsString()).orElse("");
  }

  /** Sets (or, with "" or null, removes) the package declaration. */
  public void setPackageName(String name) {
    final String old = _cu.getPackageDeclaration().isPresent() ? getPackageName() : null;
    if (name == null || name.length() == 0)
      _cu.removePackageDeclaration();
    else
      _cu.setPackageDeclaration(name);
    changed(_cu, () -> {
      if (old == null)
        _cu.removePackageDeclaration();
      else
        _cu.setPackageDeclaration(old);
    });
  }

  public SourceTransaction getTransaction() {
    return _transaction;
  }

  /** Opens a transaction, or gives the one already open. */
  public SourceTransaction beginTransaction() {
    if (_transaction == null) {
      _transaction = new SourceTransaction(this);
      _dirtyAtBegin = _dirty;
    }
    return _transaction;
  }

  /** Closes t: commit writes the file, abort undoes its edits (stand-in internals). */
  public void endTransaction(SourceTransaction t, boolean commit) {
    if (t != _transaction)
      return;
    _transaction = null;
    if (commit) {
      _undo.clear();
      try {
        write();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
    } else {
      for (int i = _undo.size() - 1; i >= 0; i--)
        ((Runnable)_undo.get(i)).run();
      _undo.clear();
      _dirty = _dirtyAtBegin;
    }
  }

  void edited(Runnable undo) {
    _dirty = true;
    if (_transaction != null && undo != null)
      _undo.add(undo);
  }

  /** True when the model has edits not yet written. */
  public boolean isDirty() {
    return _dirty;
  }

  /** True when the model has unwritten edits or an open transaction. */
  public boolean isModified() {
    return _dirty || _transaction != null;
  }

  /** The model's current text: the file as read or written, or the printed model once edited. */
  public String getText() {
    return _dirty ? print() : _text;
  }

  private String print() {
    return new DefaultPrettyPrinter().print(_cu);
  }

  public int getStartOffset() {
    return 0;
  }

  public int getEndOffset() {
    return _text.length();
  }

  /** Prints the whole model and writes it to disk, with its folders (stand-in internals). */
  public void write() throws IOException {
    String text = print();
    File f = URLFileSystem.toFile(_url);
    f.getAbsoluteFile().getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    _stamp = stamp(f);
    setText(text);
    _dirty = false;
    ParseResult r = newParser().parse(text);
    _rangesValid = r.getResult().isPresent() && copyRanges(_cu, (Node)r.getResult().get());
    JavaManager.fireFileWritten(_url);
  }

  /** False when the offsets no longer match the text (the manager then reads the file anew). */
  public boolean hasValidOffsets() {
    return _rangesValid;
  }

  public String getStamp() {
    return _stamp;
  }

  public void setStamp(String stamp) {
    _stamp = stamp;
  }

  /** What tells a changed file on disk: its time and length. */
  public static String stamp(File f) {
    return f.lastModified() + ":" + f.length();
  }

  private void setText(String text) {
    _text = text;
    List starts = new ArrayList();
    starts.add(Integer.valueOf(0));
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '\n' || (c == '\r' && (i + 1 == text.length() || text.charAt(i + 1) != '\n')))
        starts.add(Integer.valueOf(i + 1));
    }
    _lineStarts = new int[starts.size()];
    for (int i = 0; i < _lineStarts.length; i++)
      _lineStarts[i] = ((Integer)starts.get(i)).intValue();
  }

  /** The character offset of a 1-based line/column position, or -1. */
  int toOffset(Position p) {
    if (!_rangesValid || p == null || p.line < 1 || p.line > _lineStarts.length)
      return -1;
    return _lineStarts[p.line - 1] + p.column - 1;
  }

  /** The innermost element at a character offset: statement, block, method, class... or the file. */
  public SourceElement getElementAt(int offset) {
    if (!_rangesValid)
      return null;
    Node best = _cu;
    Node n = _cu;
    boolean deeper = true;
    while (deeper) {
      deeper = false;
      List children = n.getChildNodes();
      for (int i = 0; i < children.size(); i++) {
        Node c = (Node)children.get(i);
        Range r = c instanceof Comment ? null : extent(c);
        if (r != null && toOffset(r.begin) <= offset && offset <= toOffset(r.end)) {
          if (isSignificant(c))
            best = c;
          n = c;
          deeper = true;
          break;
        }
      }
    }
    return wrap(best);
  }

  // After a write, the nodes take their ranges from a parse of the written text.
  private static boolean copyRanges(Node a, Node b) {
    if (a.getClass() != b.getClass())
      return false;
    a.setRange(b.getRange().orElse(null));
    Comment ca = a.getComment().orElse(null);
    Comment cb = b.getComment().orElse(null);
    if (ca != null)
      ca.setRange(cb == null ? null : cb.getRange().orElse(null));
    List props = a.getMetaModel().getAllPropertyMetaModels();
    for (int i = 0; i < props.size(); i++) {
      PropertyMetaModel pm = (PropertyMetaModel)props.get(i);
      if (!pm.isNode() || "comment".equals(pm.getName()))
        continue;
      Object va = pm.getValue(a);
      Object vb = pm.getValue(b);
      if (va instanceof NodeList) {
        NodeList la = (NodeList)va;
        NodeList lb = (NodeList)vb;
        if (lb == null || la.size() != lb.size())
          return false;
        for (int j = 0; j < la.size(); j++)
          if (!copyRanges(la.get(j), lb.get(j)))
            return false;
      } else if (va instanceof Node) {
        if (!(vb instanceof Node) || !copyRanges((Node)va, (Node)vb))
          return false;
      } else if (vb != null) {
        return false;
      }
    }
    return true;
  }

  // ---- type resolution in this file: type parameters, enclosing and nested classes, the file's
  // classes, single-type imports, same package, on-demand imports, java.lang, then as written

  JavaType resolveType(Type t) {
    if (t == null || t.isVoidType())
      return OtherType.VOID;
    if (t.isPrimitiveType())
      return OtherType.named(t.asString());
    if (t.isArrayType())
      return OtherType.arrayOf(resolveType(t.asArrayType().getComponentType()));
    if (t.isClassOrInterfaceType())
      return resolveName(t.asClassOrInterfaceType().getNameWithScope(), t);
    return OtherType.named(t.asString());
  }

  JavaType resolveName(String name, Node context) {
    int dot = name.indexOf('.');
    String first = dot < 0 ? name : name.substring(0, dot);
    String rest = dot < 0 ? null : name.substring(dot + 1);
    for (Node p = context; p != null; p = p.getParentNode().orElse(null)) {
      if (rest == null && p instanceof NodeWithTypeParameters) {
        NodeList tps = ((NodeWithTypeParameters)p).getTypeParameters();
        for (int i = 0; i < tps.size(); i++) {
          TypeParameter tp = (TypeParameter)tps.get(i);
          if (tp.getNameAsString().equals(first))
            return tp.getTypeBound().isEmpty() ? objectType() : resolveType(tp.getTypeBound().get(0));
        }
      }
      if (p instanceof TypeDeclaration) {
        TypeDeclaration td = (TypeDeclaration)p;
        JavaType t = td.getNameAsString().equals(first) ? nested(wrap(td), rest) : null;
        for (int i = 0; t == null && i < td.getMembers().size(); i++)
          if (td.getMember(i) instanceof TypeDeclaration &&
              ((TypeDeclaration)td.getMember(i)).getNameAsString().equals(first))
            t = nested(wrap(td.getMember(i)), rest);
        if (t != null)
          return t;
      }
    }
    for (int i = 0; i < _cu.getTypes().size(); i++)
      if (_cu.getType(i).getNameAsString().equals(first)) {
        JavaType t = nested(wrap(_cu.getType(i)), rest);
        if (t != null)
          return t;
      }
    if (_manager == null)
      return OtherType.named(name);
    NodeList imports = _cu.getImports();
    for (int i = 0; i < imports.size(); i++) {
      ImportDeclaration imp = (ImportDeclaration)imports.get(i);
      if (!imp.isStatic() && !imp.isAsterisk() && imp.getName().getIdentifier().equals(first)) {
        JavaClass c = _manager.getClass(imp.getNameAsString() + (rest == null ? "" : "." + rest));
        if (c != null)
          return c;
      }
    }
    String pkg = getPackageName();
    JavaClass c = _manager.getClass(pkg.length() == 0 ? name : pkg + "." + name);
    for (int i = 0; c == null && i < imports.size(); i++) {
      ImportDeclaration imp = (ImportDeclaration)imports.get(i);
      if (!imp.isStatic() && imp.isAsterisk())
        c = _manager.getClass(imp.getNameAsString() + "." + name);
    }
    if (c == null)
      c = _manager.getClass("java.lang." + name);
    if (c == null && pkg.length() > 0)
      c = _manager.getClass(name);
    return c != null ? (JavaType)c : OtherType.named(name);
  }

  private static JavaType nested(SourceElement cls, String rest) {
    JavaClass c = (JavaClass)cls;
    if (rest == null)
      return c;
    String[] names = rest.split("\\.");
    for (int i = 0; c != null && i < names.length; i++) {
      JavaClass found = null;
      for (java.util.Iterator it = c.getClasses().iterator(); found == null && it.hasNext(); ) {
        JavaClass m = (JavaClass)it.next();
        if (m.getName().equals(names[i]))
          found = m;
      }
      c = found;
    }
    return c;
  }

  JavaType objectType() {
    JavaClass o = _manager == null ? null : _manager.getClass("java.lang.Object");
    return o != null ? (JavaType)o : OtherType.named("java.lang.Object");
  }
}
