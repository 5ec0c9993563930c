package sample;

import junit.extensions.TestSetup;
import junit.framework.Test;
import junit.framework.TestSuite;

/**
 * Suites for the runner's tests that are not plain suites: RunnerSample's tests in a suite that
 * setups wrap, and (Single) one test case alone.
 */
public class SetupSample {
  public static Test suite() {
    TestSuite suite = new TestSuite("sample.SetupSample");
    suite.addTest(new TestSetup(new TestSuite(RunnerSample.class)));
    return new TestSetup(suite);
  }

  public static class Single {
    public static Test suite() {
      RunnerSample test = new RunnerSample();
      test.setName("testPasses");
      return test;
    }
  }
}
