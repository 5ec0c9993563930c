package oracle.jdevimpl.wizard.junit;

import oracle.ide.Context;
import oracle.jdevimpl.runner.debug.DebuggingProcess;

/** JUnitDebugProcess debugs JUnit tests through the JUnitStarterFactory.
 */
public class JUnitDebugProcess extends DebuggingProcess
{

  public JUnitDebugProcess( Context ctx_ )
  {
    super(ctx_);
  }

  /**
   * The factory class is loaded by name once and kept in a static field shared by all instances. A
   * missing class surfaces as NoClassDefFoundError.
   */
  protected Class getStarterFactorySubClass()
  {
    Class    clz=starterFactoryClass;
    if ( clz == null )
    {
      clz=classForName("oracle.jdevimpl.wizard.junit.JUnitStarterFactory");
      starterFactoryClass=clz;
      
    }
    return clz;
  }

  // Loads a class by name, reporting a missing class as NoClassDefFoundError
  static Class classForName(String name)
  {
    try
    {
        return Class.forName(name);
    }
    catch (ClassNotFoundException ex)
    {
        // The checked exception is turned into an Error, so callers need not declare it.
        throw new NoClassDefFoundError(ex.getMessage());
    }
  }

  private static Class starterFactoryClass;
}
