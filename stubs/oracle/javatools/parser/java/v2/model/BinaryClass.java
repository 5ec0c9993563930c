/*
 * Stand-in internals for the host IDE's Java source model: a binary class (project class path or
 * JDK) seen through java.lang.Class. Not a source element. Equal by qualified name.
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BinaryClass implements JavaClass {
  /** One wrapper per java.lang.Class, for one class loader. */
  public static final class Cache {
    private final Map _types = new HashMap();

    public synchronized JavaType typeOf(Class c) {
      if (c == null)
        return null;
      if (c.isPrimitive())
        return OtherType.named(c.getName());
      if (c.isArray())
        return OtherType.arrayOf(typeOf(c.getComponentType()));
      JavaType t = (JavaType)_types.get(c);
      if (t == null) {
        t = new BinaryClass(c, this);
        _types.put(c, t);
      }
      return t;
    }
  }

  private final Class _class;
  private final Cache _cache;
  private List _methods;

  private BinaryClass(Class c, Cache cache) {
    _class = c;
    _cache = cache;
  }

  JavaType typeOf(Class c) {
    return _cache.typeOf(c);
  }

  public String getName() {
    return _class.getSimpleName();
  }

  public String getQualifiedName() {
    String n = _class.getCanonicalName();
    return n == null ? _class.getName() : n;
  }

  public String getPackageName() {
    return _class.getPackageName();
  }

  public JavaPackage getPackage() {
    return new JavaPackage(getPackageName());
  }

  public String getVMName() {
    return _class.getName().replace('.', '/');
  }

  public int getModifiers() {
    return _class.getModifiers();
  }

  public boolean isInterface() {
    return _class.isInterface();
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
    return _class.isMemberClass();
  }

  public JavaType getTypeErasure() {
    return this;
  }

  public JavaType getResolvedType() {
    return this;
  }

  public boolean isSourceElement() {
    return false;
  }

  public SourceElement getSourceElement() {
    return null;
  }

  public JavaType getSuperclass() {
    try {
      return typeOf(_class.getSuperclass());
    } catch (LinkageError e) {
      return null;
    }
  }

  public Collection getInterfaces() {
    List l = new ArrayList();
    try {
      Class[] is = _class.getInterfaces();
      for (int i = 0; i < is.length; i++)
        l.add(typeOf(is[i]));
    } catch (LinkageError e) {
      // a missing type on the class path: none
    }
    return l;
  }

  /** Own methods without synthetic or bridge ones, sorted (reflection's order is unspecified). */
  public synchronized Collection getDeclaredMethods() {
    if (_methods == null) {
      List l = new ArrayList();
      try {
        Method[] ms = _class.getDeclaredMethods();
        Arrays.sort(ms, Comparator.comparing(Method::getName).thenComparing(Method::toString));
        for (int i = 0; i < ms.length; i++)
          if (!ms[i].isSynthetic() && !ms[i].isBridge())
            l.add(new BinaryMethod(ms[i], this));
      } catch (LinkageError e) {
        // a parameter type missing from the class path: no methods
      }
      _methods = Collections.unmodifiableList(l);
    }
    return _methods;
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
    try {
      final String n = _class.getDeclaredField(name).getName();
      return () -> n;
    } catch (Exception | LinkageError e) {
      return null;
    }
  }

  public Collection getClasses() {
    List l = new ArrayList();
    try {
      Class[] cs = _class.getDeclaredClasses();
      Arrays.sort(cs, Comparator.comparing(Class::getName));
      for (int i = 0; i < cs.length; i++)
        l.add(typeOf(cs[i]));
    } catch (LinkageError e) {
      // none
    }
    return l;
  }

  public boolean isAssignableFrom(JavaType t) {
    return Types.isAssignableFrom(this, t);
  }

  public boolean equals(Object o) {
    return o instanceof BinaryClass && getQualifiedName().equals(((BinaryClass)o).getQualifiedName());
  }

  public int hashCode() {
    return getQualifiedName().hashCode();
  }

  public String toString() {
    return getQualifiedName();
  }
}
