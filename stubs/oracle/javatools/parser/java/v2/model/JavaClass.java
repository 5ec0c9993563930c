/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.JavaClass): a class or
 * interface, from project source (SourceClass) or binary (class path or JDK).
 */
package oracle.javatools.parser.java.v2.model;

import java.util.Collection;

public interface JavaClass extends JavaType {
  /** The method declared here with these parameter types (null: none), or null. */
  JavaMethod getDeclaredMethod(String name, JavaType[] params);

  /** Like getDeclaredMethod, also searching superclasses and interfaces. */
  JavaMethod getMethod(String name, JavaType[] params);

  /** Every method, inherited ones included; an override hides the method it overrides. */
  Collection getMethods();

  JavaField getDeclaredField(String name);

  /** The superclass (for a class) or the extended types (for an interface). */
  Collection getInterfaces();

  /** "" for the default package. */
  String getPackageName();

  JavaPackage getPackage();

  /** p/Outer$Inner. */
  String getVMName();

  /** java.lang.reflect.Modifier bits. */
  int getModifiers();

  boolean isInterface();

  boolean isPrivate();

  boolean isPublic();

  boolean isPackagePrivate();

  boolean isMemberClass();

  JavaType getTypeErasure();

  boolean isSourceElement();

  /** The SourceClass itself, or null for a binary class. */
  SourceElement getSourceElement();
}
