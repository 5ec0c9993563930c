/*
 * Stand-in for the host IDE's API (oracle.ide.model.RelativeDirectoryContextFolder): a package
 * folder as the navigator shows it; its children are the folder's Java source nodes.
 */
package oracle.ide.model;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;

public class RelativeDirectoryContextFolder implements Element {
  private final URL _dir;

  public RelativeDirectoryContextFolder(URL dir) {
    _dir = dir;
  }

  public URL getURL() {
    return _dir;
  }

  public Iterator getChildren() {
    List nodes = new ArrayList();
    File[] files = URLFileSystem.toFile(_dir).listFiles();
    for (int i = 0; files != null && i < files.length; i++) {
      if (files[i].getName().endsWith(".java")) {
        try {
          nodes.add(NodeFactory.findOrCreate(URLFactory.newFileURL(files[i].getPath())));
        } catch (Exception e) {
          // not readable: left out
        }
      }
    }
    return nodes.iterator();
  }

  public String toString() {
    return URLFileSystem.getFileName(_dir);
  }
}
