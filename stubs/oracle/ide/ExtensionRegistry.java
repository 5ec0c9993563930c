/*
 * Stand-in for the host IDE's API (oracle.ide.ExtensionRegistry): the extensions the host has
 * loaded and the directory each was installed in (a file: URL string).
 */
package oracle.ide;

import java.util.HashMap;
import java.util.Map;

import javax.ide.extension.Extension;

public class ExtensionRegistry {
  private static final ExtensionRegistry _instance = new ExtensionRegistry();

  private final Map _extensions = new HashMap();
  private final Map _installDirs = new HashMap();

  public static ExtensionRegistry getOracleRegistry() {
    return _instance;
  }

  /** Called by the host when it loads an extension. */
  public synchronized void register(Extension extension, String installDir) {
    _extensions.put(extension.getID(), extension);
    _installDirs.put(extension.getID(), installDir);
  }

  public synchronized Extension findExtension(String id) {
    return (Extension)_extensions.get(id);
  }

  public synchronized boolean isLoaded(String id) {
    return _extensions.containsKey(id);
  }

  public synchronized String getInstallDirectory(String id) {
    return (String)_installDirs.get(id);
  }
}
