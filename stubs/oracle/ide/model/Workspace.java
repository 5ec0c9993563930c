/*
 * Stand-in for the host IDE's API (oracle.ide.model.Workspace): opaque; only handed on.
 */
package oracle.ide.model;

public class Workspace {
}
