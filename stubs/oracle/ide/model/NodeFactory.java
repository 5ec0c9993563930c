/*
 * Stand-in for the host IDE's API (oracle.ide.model.NodeFactory): one cached node per URL; a
 * ".java" URL gives a JavaSourceNode.
 */
package oracle.ide.model;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.JavaSourceNode;

public final class NodeFactory {
  private static final Map _nodes = new HashMap();

  private NodeFactory() {
  }

  public static synchronized Node find(URL url) {
    return url == null ? null : (Node)_nodes.get(key(url));
  }

  public static Node findOrCreate(URL url) throws Exception {
    return findOrCreate(url.getPath().endsWith(".java") ? JavaSourceNode.class : Node.class, url);
  }

  public static synchronized Node findOrCreate(Class nodeClass, URL url) throws Exception {
    String key = key(url);
    Node n = (Node)_nodes.get(key);
    if (n == null || !nodeClass.isInstance(n)) {
      n = (Node)nodeClass.getDeclaredConstructor().newInstance();
      n.setURL(URLFactory.newURL(key));
      _nodes.put(key, n);
    }
    return n;
  }

  private static String key(URL url) {
    return "file".equals(url.getProtocol()) ? URLFactory.newFileURL(url.getPath()).toExternalForm()
                                            : url.toExternalForm();
  }
}
