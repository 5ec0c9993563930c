/*
 * Stand-in internals for the host IDE's Java source model: a method of a binary class, seen
 * through java.lang.reflect.Method. Its parameters are named as reflection names them (arg0...).
 */
package oracle.javatools.parser.java.v2.model;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Parameter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

final class BinaryMethod implements JavaMethod {
  private final Method _method;
  private final BinaryClass _owner;

  BinaryMethod(Method m, BinaryClass owner) {
    _method = m;
    _owner = owner;
  }

  public String getName() {
    return _method.getName();
  }

  public JavaType getReturnType() {
    return _owner.typeOf(_method.getReturnType());
  }

  public Collection getParameters() {
    List l = new ArrayList();
    Parameter[] ps = _method.getParameters();
    for (int i = 0; i < ps.length; i++) {
      final String name = ps[i].getName();
      final JavaType type = _owner.typeOf(ps[i].getType());
      l.add(new JavaVariable() {
        public String getName() {
          return name;
        }

        public JavaType getResolvedType() {
          return type;
        }
      });
    }
    return l;
  }

  public Collection getExceptionTypes() {
    List l = new ArrayList();
    Class[] es = _method.getExceptionTypes();
    for (int i = 0; i < es.length; i++)
      l.add(_owner.typeOf(es[i]));
    return l;
  }

  public JavaClass getOwningClass() {
    return _owner;
  }

  public int getModifiers() {
    return _method.getModifiers() & Modifier.methodModifiers();
  }

  public boolean isAbstract() {
    return Modifier.isAbstract(_method.getModifiers());
  }

  public boolean isConstructor() {
    return false;
  }

  public boolean isSourceElement() {
    return false;
  }

  public SourceElement getSourceElement() {
    return null;
  }

  public String toString() {
    return Types.describe(this);
  }
}
