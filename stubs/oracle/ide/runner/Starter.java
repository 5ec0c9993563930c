/*
 * Stand-in for the host IDE's API (oracle.ide.runner.Starter): starts what a run process runs.
 */
package oracle.ide.runner;

public interface Starter {
  /** True when the program was launched. */
  boolean start();
}
