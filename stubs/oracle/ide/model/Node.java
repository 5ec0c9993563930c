/*
 * Stand-in for the host IDE's API (oracle.ide.model.Node): a file of a project, known by URL.
 */
package oracle.ide.model;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Iterator;

import oracle.ide.net.URLFileSystem;

public class Node implements Element {
  private URL _url;

  public Node() {
  }

  public URL getURL() {
    return _url;
  }

  public void setURL(URL url) {
    _url = url;
  }

  /** True when the file exists and cannot be written. */
  public boolean isReadOnly() {
    java.io.File f = URLFileSystem.toFile(_url);
    return f.exists() && !f.canWrite();
  }

  public void save() throws IOException {
  }

  public Iterator getChildren() {
    return Collections.emptyList().iterator();
  }

  public String toString() {
    return URLFileSystem.getFileName(_url);
  }
}
