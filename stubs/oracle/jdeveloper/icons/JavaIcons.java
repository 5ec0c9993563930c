/* Stand-in for the host IDE's API (oracle.jdeveloper.icons.JavaIcons): the Java element icons, here one blank placeholder. */
package oracle.jdeveloper.icons;

import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public final class JavaIcons {
  private static final Icon BLANK = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

  private JavaIcons() {
  }

  public static Icon getIcon(int index) {
    return BLANK;
  }
}
