/*
 * Stand-in for the host IDE's API (javax.ide.extension.Extension): an installed extension, known
 * by its id.
 */
package javax.ide.extension;

public class Extension {
  private final String _id;

  public Extension(String id) {
    _id = id;
  }

  public String getID() {
    return _id;
  }
}
