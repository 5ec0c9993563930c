/*
 * Stand-in for the host IDE's API (oracle.ide.runner.Runner): the starter factories registered
 * by addins, per node class, in order of registration. Registering a factory of the same class
 * name for the same node class again (an addin started again, or its extension loaded again)
 * replaces the earlier one.
 */
package oracle.ide.runner;

import java.util.ArrayList;
import java.util.List;

import oracle.ide.model.Node;

public class Runner {
  private static final Runner _runner = new Runner();

  // {node class, factory} pairs
  private final List _entries = new ArrayList();

  public static Runner getRunner() {
    return _runner;
  }

  public synchronized void registerStarterFactory(Class nodeClass, AbstractStarterFactory factory) {
    for (int i = 0; i < _entries.size(); i++) {
      Object[] e = (Object[])_entries.get(i);
      if (e[0] == nodeClass && e[1].getClass().getName().equals(factory.getClass().getName())) {
        e[1] = factory;
        return;
      }
    }
    _entries.add(new Object[] { nodeClass, factory });
  }

  /** The factories registered for a class the node is an instance of. */
  public synchronized List getStarterFactories(Node node) {
    List l = new ArrayList();
    for (int i = 0; i < _entries.size(); i++) {
      Object[] e = (Object[])_entries.get(i);
      if (((Class)e[0]).isInstance(node))
        l.add(e[1]);
    }
    return l;
  }
}
