/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.model.JavaNode): a Java file of a project.
 */
package oracle.jdeveloper.model;

import oracle.ide.model.Node;

public class JavaNode extends Node {
}
