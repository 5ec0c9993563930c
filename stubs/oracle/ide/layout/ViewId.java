/*
 * Stand-in for the host IDE's API (oracle.ide.layout.ViewId): the id and title of a view.
 */
package oracle.ide.layout;

public class ViewId {
  private final String _id;
  private final String _title;

  public ViewId(String id, String title) {
    _id = id;
    _title = title;
  }

  public String getId() {
    return _id;
  }

  public String getTitle() {
    return _title;
  }
}
