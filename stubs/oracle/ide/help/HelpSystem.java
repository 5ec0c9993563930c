/*
 * Stand-in for the host IDE's API (oracle.ide.help.HelpSystem): records the help topics of
 * components and the help sets registered; there is no help viewer.
 */
package oracle.ide.help;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.JComponent;

public class HelpSystem {
  private static final HelpSystem _instance = new HelpSystem();

  private final Map _topics = new WeakHashMap();
  private final Map _helpSets = new HashMap();

  public static HelpSystem getHelpSystem() {
    return _instance;
  }

  public synchronized void registerTopic(JComponent component, String topicId) {
    _topics.put(component, topicId);
  }

  public synchronized String getTopic(JComponent component) {
    return (String)_topics.get(component);
  }

  public synchronized void registerHelpSetURL(String id, int order, URL url, java.util.Locale locale,
                                              int kind) {
    _helpSets.put(id, url);
  }

  public synchronized URL getHelpSetURL(String id) {
    return (URL)_helpSets.get(id);
  }
}
