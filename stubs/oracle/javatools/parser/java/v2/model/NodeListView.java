/*
 * Stand-in internals for the host IDE's Java source model: a live list view over a javaparser
 * NodeList. get() gives the wrappers; add() and set() hand the element to the owner, which
 * attaches its node; remove() takes the node out. All changes are recorded for abort.
 */
package oracle.javatools.parser.java.v2.model;

import java.util.AbstractList;

import com.github.javaparser.ast.NodeList;

public class NodeListView extends AbstractList {
  public interface Lists {
    NodeList get();
  }

  private final SourceElement _owner;
  private final Lists _list;

  public NodeListView(SourceElement owner, Lists list) {
    _owner = owner;
    _list = list;
  }

  public Object get(int i) {
    return SourceElement.wrap(_list.get().get(i));
  }

  public int size() {
    return _list.get().size();
  }

  public void add(int i, Object o) {
    _owner.attach((SourceElement)o, i);
    modCount++;
  }

  public Object remove(int i) {
    modCount++;
    return SourceElement.wrap(SourceElement.removeAt(_list.get(), i));
  }

  public Object set(int i, Object o) {
    Object old = remove(i);
    add(i, o);
    return old;
  }
}
