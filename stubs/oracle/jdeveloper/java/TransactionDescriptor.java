/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.java.TransactionDescriptor): the undo label
 * of a committed transaction.
 */
package oracle.jdeveloper.java;

public class TransactionDescriptor {
  private final String _name;

  public TransactionDescriptor(String name) {
    _name = name;
  }

  public String getName() {
    return _name;
  }

  public String toString() {
    return _name;
  }
}
