/*
 * Stand-in for the host IDE's API (oracle.ide.util.ResourceUtils): puts a resource text on a
 * label or button, turning its '&' marker into the mnemonic ("&Browse...", "Bro&wse...",
 * Japanese "参照(&B)...").
 */
package oracle.ide.util;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JLabel;

public final class ResourceUtils {
  private ResourceUtils() {
  }

  public static void resLabel(JLabel label, Component labelFor, String text) {
    int m = mnemonicIndex(text);
    label.setText(strip(text));
    if (m >= 0) {
      label.setDisplayedMnemonic(text.charAt(m + 1));
      label.setDisplayedMnemonicIndex(displayedIndex(text, m));
    }
    label.setLabelFor(labelFor);
  }

  public static void resButton(AbstractButton button, String text) {
    int m = mnemonicIndex(text);
    button.setText(strip(text));
    if (m >= 0) {
      button.setMnemonic(Character.toUpperCase(text.charAt(m + 1)));
      button.setDisplayedMnemonicIndex(displayedIndex(text, m));
    }
  }

  // The index of the '&' that marks the mnemonic, or -1 ("&&" is a literal '&').
  private static int mnemonicIndex(String text) {
    if (text == null)
      return -1;
    for (int i = 0; i < text.length() - 1; i++) {
      if (text.charAt(i) == '&') {
        if (text.charAt(i + 1) != '&')
          return i;
        i++;
      }
    }
    return -1;
  }

  private static int displayedIndex(String text, int m) {
    return strip(text.substring(0, m)).length();
  }

  private static String strip(String text) {
    if (text == null)
      return null;
    StringBuffer b = new StringBuffer();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (c == '&' && i + 1 < text.length()) {
        c = text.charAt(++i);
      }
      b.append(c);
    }
    return b.toString();
  }
}
