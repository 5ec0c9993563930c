/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceClass): a class or
 * interface declared in source. It is its own JavaClass; names, superclass and members are read
 * live from the model, so they see edits not yet committed.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.AnnotationDeclaration;
import com.github.javaparser.ast.body.BodyDeclaration;
import com.github.javaparser.ast.body.ClassOrInterfaceDeclaration;
import com.github.javaparser.ast.body.EnumDeclaration;
import com.github.javaparser.ast.body.FieldDeclaration;
import com.github.javaparser.ast.body.MethodDeclaration;
import com.github.javaparser.ast.body.RecordDeclaration;
import com.github.javaparser.ast.body.TypeDeclaration;
import com.github.javaparser.ast.body.VariableDeclarator;
import com.github.javaparser.ast.type.ClassOrInterfaceType;

/**
 * Wraps one javaparser type declaration (class, interface, enum, record or annotation) and answers
 * the JavaClass queries by reading that node on every call, so results follow edits to the tree.
 * Names, the VM name and the package come from the enclosing type declarations and the owning
 * SourceFile, with an empty package when the class belongs to no file. The built-in supertypes
 * (Object, Enum, Record, Annotation) are resolved through that file, or become OtherType names
 * without one. Method lookup, inherited methods and assignability go to Types. Added children are
 * routed to SourceClassBody, and setSourceSuperclass records an undo through changed.
 */
public class SourceClass extends SourceMember implements JavaClass {
  public SourceClass(TypeDeclaration node) {
    super(node);
  }

  private TypeDeclaration type() {
    return (TypeDeclaration)_node;
  }

  public String getName() {
    return type().getNameAsString();
  }

  public String getQualifiedName() {
    String pkg = getPackageName();
    String name = getName();
    for (Node p = _node.getParentNode().orElse(null); p instanceof TypeDeclaration;
         p = p.getParentNode().orElse(null))
      name = ((TypeDeclaration)p).getNameAsString() + "." + name;
    return pkg.length() == 0 ? name : pkg + "." + name;
  }

  public String getVMName() {
    String pkg = getPackageName();
    String name = getQualifiedName().substring(pkg.length() == 0 ? 0 : pkg.length() + 1);
    return (pkg.length() == 0 ? "" : pkg.replace('.', '/') + "/") + name.replace('.', '$');
  }

  public String getPackageName() {
    SourceFile f = getOwningSourceFile();
    return f == null ? "" : f.getPackageName();
  }

  public JavaPackage getPackage() {
    return new JavaPackage(getPackageName());
  }

  public URL getURL() {
    SourceFile f = getOwningSourceFile();
    return f == null ? null : f.getURL();
  }

  public int getModifiers() {
    int bits = Types.modifiers(type());
    if (isInterface())
      bits |= Modifier.INTERFACE | Modifier.ABSTRACT;
    if (isInterface() || _node instanceof EnumDeclaration || _node instanceof RecordDeclaration) {
      if (isMemberClass())
        bits |= Modifier.STATIC;
    }
    Node p = _node.getParentNode().orElse(null);
    if (p instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)p).isInterface())
      bits |= Modifier.PUBLIC | Modifier.STATIC;
    return bits;
  }

  public void setModifiers(int modifiers) {
    Types.setModifiers(type(), modifiers);
  }

  public boolean isInterface() {
    return (_node instanceof ClassOrInterfaceDeclaration && ((ClassOrInterfaceDeclaration)_node).isInterface()) ||
           _node instanceof AnnotationDeclaration;
  }

  public boolean isPrivate() {
    return Modifier.isPrivate(getModifiers());
  }

  public boolean isPublic() {
    return Modifier.isPublic(getModifiers());
  }

  public boolean isPackagePrivate() {
    return (getModifiers() & (Modifier.PUBLIC | Modifier.PROTECTED | Modifier.PRIVATE)) == 0;
  }

  public boolean isMemberClass() {
    return _node.getParentNode().orElse(null) instanceof TypeDeclaration;
  }

  public JavaType getTypeErasure() {
    return this;
  }

  public JavaType getResolvedType() {
    return this;
  }

  public boolean isSourceElement() {
    return true;
  }

  public SourceElement getSourceElement() {
    return this;
  }

  /** The extends type resolved in the file, java.lang.Object by default; null for interfaces. */
  public JavaType getSuperclass() {
    if (_node instanceof EnumDeclaration)
      return resolveName("java.lang.Enum");
    if (_node instanceof RecordDeclaration)
      return resolveName("java.lang.Record");
    if (isInterface() || "java.lang.Object".equals(getQualifiedName()))
      return null;
    NodeList ext = ((ClassOrInterfaceDeclaration)_node).getExtendedTypes();
    if (ext.size() > 0)
      return resolve((ClassOrInterfaceType)ext.get(0));
    SourceFile f = getOwningSourceFile();
    return f == null ? OtherType.named("java.lang.Object") : f.objectType();
  }

  public Collection getInterfaces() {
    NodeList types = new NodeList();
    if (_node instanceof ClassOrInterfaceDeclaration) {
      ClassOrInterfaceDeclaration d = (ClassOrInterfaceDeclaration)_node;
      types = d.isInterface() ? d.getExtendedTypes() : d.getImplementedTypes();
    } else if (_node instanceof EnumDeclaration) {
      types = ((EnumDeclaration)_node).getImplementedTypes();
    } else if (_node instanceof RecordDeclaration) {
      types = ((RecordDeclaration)_node).getImplementedTypes();
    } else if (_node instanceof AnnotationDeclaration) {
      return Collections.singletonList(resolveName("java.lang.annotation.Annotation"));
    }
    List l = new ArrayList();
    for (int i = 0; i < types.size(); i++)
      l.add(resolve((ClassOrInterfaceType)types.get(i)));
    return l;
  }

  private JavaType resolveName(String name) {
    SourceFile f = getOwningSourceFile();
    return f == null ? OtherType.named(name) : f.resolveName(name, _node);
  }

  /** Replaces (or adds) the extends clause. */
  public void setSourceSuperclass(SourceTypeReference superType) {
    final ClassOrInterfaceDeclaration d = (ClassOrInterfaceDeclaration)_node;
    final List old = new ArrayList(d.getExtendedTypes());
    d.setExtendedTypes(new NodeList((ClassOrInterfaceType)superType.getNode()));
    changed(d, () -> d.setExtendedTypes(new NodeList(old)));
  }

  /** The class body (never null): a live view of the members. */
  public SourceClassBody getSourceBody() {
    return SourceClassBody.of(type());
  }

  public List getChildren() {
    return Collections.singletonList(getSourceBody());
  }

  protected void attach(SourceElement child, int index) {
    if (child instanceof SourceClassBody)
      ((SourceClassBody)child).moveInto(type());
    else if (child.getNode() instanceof BodyDeclaration)
      getSourceBody().attach(child, index);
    else
      super.attach(child, index);
  }

  /** Own methods in declaration order, constructors left out. */
  public Collection getDeclaredMethods() {
    List l = new ArrayList();
    NodeList members = type().getMembers();
    for (int i = 0; i < members.size(); i++)
      if (members.get(i) instanceof MethodDeclaration)
        l.add(wrap(members.get(i)));
    return l;
  }

  public JavaMethod getDeclaredMethod(String name, JavaType[] params) {
    return Types.findMethod(this, name, params, false);
  }

  public JavaMethod getMethod(String name, JavaType[] params) {
    return Types.findMethod(this, name, params, true);
  }

  public Collection getMethods() {
    return Types.allMethods(this);
  }

  public JavaField getDeclaredField(String name) {
    NodeList members = type().getMembers();
    for (int i = 0; i < members.size(); i++) {
      if (members.get(i) instanceof FieldDeclaration) {
        NodeList vars = ((FieldDeclaration)members.get(i)).getVariables();
        for (int j = 0; j < vars.size(); j++)
          if (((VariableDeclarator)vars.get(j)).getNameAsString().equals(name))
            return (JavaField)wrap(members.get(i));
      }
    }
    return null;
  }

  /** Member classes and interfaces in order. */
  public Collection getClasses() {
    List l = new ArrayList();
    NodeList members = type().getMembers();
    for (int i = 0; i < members.size(); i++)
      if (members.get(i) instanceof TypeDeclaration)
        l.add(wrap(members.get(i)));
    return l;
  }

  public boolean isAssignableFrom(JavaType t) {
    return Types.isAssignableFrom(this, t);
  }
}
