/*
 * Stand-in for the host IDE's API (oracle.ide.model.Element): anything a view can select.
 */
package oracle.ide.model;

import java.util.Iterator;

public interface Element {
  Iterator getChildren();
}
