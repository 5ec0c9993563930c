/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.model.SourceFormalParameterList):
 * the parameters the factory gives a method or constructor it builds.
 */
package oracle.javatools.parser.java.v2.model;

import com.github.javaparser.ast.Node;
import com.github.javaparser.ast.NodeList;
import com.github.javaparser.ast.body.CallableDeclaration;
import com.github.javaparser.ast.body.Parameter;

public class SourceFormalParameterList extends MethodPartList {
  public SourceFormalParameterList(Parameter p) {
    super(p);
  }

  NodeList partOf(CallableDeclaration m) {
    return m.getParameters();
  }

  boolean accepts(Node n) {
    return n instanceof Parameter;
  }
}
