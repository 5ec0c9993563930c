/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.java.explorer.JavaCodeElement): a structure
 * pane element of Java source.
 */
package oracle.jdevimpl.java.explorer;

public interface JavaCodeElement extends CodeElement {
}
