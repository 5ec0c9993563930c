package oracle.jdevimpl.wizard.junit;

import oracle.ide.Context;
import oracle.jdevimpl.runner.run.RunningProcess;

/** JUnitRunProcess runs JUnit tests through the JUnitStarterFactory.
 */
public class JUnitRunProcess
  extends RunningProcess {
  /**
   * The factory class is loaded by name once and cached statically for all instances. A missing
   * class surfaces as NoClassDefFoundError.
   */
  protected Class getStarterFactorySubClass() {
    Class clz = starterFactoryClass;
    if (clz == null) {
      clz = classForName(
        "oracle.jdevimpl.wizard.junit.JUnitStarterFactory");
      starterFactoryClass = clz;

    }
    return clz;
  }

  public JUnitRunProcess(Context ctx_) {
    super(ctx_);
  }

  // Loads a class by name, reporting a missing class as NoClassDefFoundError
  static Class classForName(String name) {
    try
    {
      return Class.forName(name);
    } catch (ClassNotFoundException ex)
    {
      // The checked exception is rethrown as an Error, so callers need not declare it.
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  private static Class starterFactoryClass;
}
