/*
 * Stand-in for the host IDE's API (oracle.ide.IdeEvent): what IdeListeners are told.
 */
package oracle.ide;

import java.util.EventObject;

public class IdeEvent extends EventObject {
  public IdeEvent(Object source) {
    super(source);
  }
}
