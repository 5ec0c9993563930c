/*
 * Stand-in for the host IDE's API (oracle.ide.view.View): a window part the user works in.
 */
package oracle.ide.view;

public class View {
}
