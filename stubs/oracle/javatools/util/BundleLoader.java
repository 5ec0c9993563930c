/*
 * Stand-in for the host IDE's API (oracle.javatools.util.BundleLoader): loads a resource bundle
 * class for the default locale (the "_ja" variant under a Japanese locale).
 */
package oracle.javatools.util;

import java.util.Locale;
import java.util.ResourceBundle;

public final class BundleLoader {
  private BundleLoader() {
  }

  public static ResourceBundle getBundle(String baseName, ClassLoader loader) {
    return ResourceBundle.getBundle(baseName, Locale.getDefault(), loader);
  }
}
