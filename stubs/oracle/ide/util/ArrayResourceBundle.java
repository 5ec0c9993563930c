/*
 * Stand-in for the host IDE's API (oracle.ide.util.ArrayResourceBundle): a resource bundle whose
 * entries are read by index from the subclass's contents array. The contents are read on each
 * call (never in the constructor, as the subclasses build their instance before their own array
 * is assigned). Icons are resolved beside the bundle class and are never null.
 */
package oracle.ide.util;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.net.URL;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public abstract class ArrayResourceBundle extends java.util.ResourceBundle {
  private final Map _icons = new HashMap();

  public ArrayResourceBundle() {
  }

  protected abstract Object[] getContents();

  private Object get(int i) {
    return getContents()[i];
  }

  public String getStringImpl(int i) {
    return (String)get(i);
  }

  /** One-letter entries are mnemonics: the letter's key code (VK_A..VK_Z equal 'A'..'Z'). */
  public Integer getIntegerImpl(int i) {
    Object o = get(i);
    if (o instanceof Integer)
      return (Integer)o;
    String s = (String)o;
    if (s.length() == 1 && !Character.isDigit(s.charAt(0)))
      return Integer.valueOf(Character.toUpperCase(s.charAt(0)));
    return Integer.valueOf(s.trim());
  }

  public char getCharImpl(int i) {
    Object o = get(i);
    return o instanceof Character ? ((Character)o).charValue() : ((String)o).charAt(0);
  }

  public char getMnemonicImpl(int i) {
    return getCharImpl(i);
  }

  public String formatImpl(int i, Object[] args) {
    return MessageFormat.format(getStringImpl(i), args);
  }

  public String formatImpl(int i, Object a0) {
    return formatImpl(i, new Object[] { a0 });
  }

  public String formatImpl(int i, Object a0, Object a1) {
    return formatImpl(i, new Object[] { a0, a1 });
  }

  public String formatImpl(int i, Object a0, Object a1, Object a2) {
    return formatImpl(i, new Object[] { a0, a1, a2 });
  }

  /** The image file the entry names, relative to the bundle's package; a blank icon if none. */
  public Icon getIconImpl(int i) {
    synchronized (_icons) {
      Integer key = Integer.valueOf(i);
      ImageIcon icon = (ImageIcon)_icons.get(key);
      if (icon == null) {
        Object o = get(i);
        URL url = o instanceof String ? getClass().getResource((String)o) : null;
        if (url != null)
          icon = new ImageIcon(url);
        if (icon == null || icon.getIconWidth() <= 0)
          icon = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        _icons.put(key, icon);
      }
      return icon;
    }
  }

  public Image getImageImpl(int i) {
    return ((ImageIcon)getIconImpl(i)).getImage();
  }

  protected Object handleGetObject(String key) {
    try {
      int i = Integer.parseInt(key);
      Object[] c = getContents();
      return i >= 0 && i < c.length ? c[i] : null;
    } catch (NumberFormatException e) {
      return null;
    }
  }

  public Enumeration<String> getKeys() {
    Vector keys = new Vector();
    for (int i = 0; i < getContents().length; i++)
      keys.add(String.valueOf(i));
    return keys.elements();
  }
}
