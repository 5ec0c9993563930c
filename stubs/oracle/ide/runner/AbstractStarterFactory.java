/*
 * Stand-in for the host IDE's API (oracle.ide.runner.AbstractStarterFactory): a way of running a
 * node. The host asks canStart for a cookie (null: this factory cannot start the node, with the
 * reasons added to errors), then createStarter with that cookie.
 */
package oracle.ide.runner;

import java.util.List;

import oracle.ide.Context;
import oracle.ide.model.Displayable;
import oracle.ide.model.Node;

public abstract class AbstractStarterFactory {
  public AbstractStarterFactory() {
  }

  public abstract String getName();

  public abstract Displayable getDisplayable(RunProcess process, Context context, Node node, Object cookie);

  public abstract Object canStart(RunProcess process, Node node, List errors);

  public abstract Starter createStarter(RunProcess process, Node node, Object cookie);
}
