/*
 * Stand-in for the host IDE's API (oracle.ide.Addin): an extension's entry point; the host calls
 * initialize() once at start-up.
 */
package oracle.ide;

public interface Addin {
  void initialize();
}
