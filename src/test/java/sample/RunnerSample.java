package sample;

import junit.framework.TestCase;

/**
 * A small test class for the runner's tests: one method passes, one fails.
 */
public class RunnerSample extends TestCase {
  public void testPasses() {
    assertEquals(1, 1);
  }

  public void testFails() {
    assertEquals(1, 2);
  }
}
