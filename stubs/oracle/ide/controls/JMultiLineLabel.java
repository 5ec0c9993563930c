/*
 * Stand-in for the host IDE's API (oracle.ide.controls.JMultiLineLabel): a read-only label whose
 * text wraps at word boundaries and at embedded "\n". Its preferred width is that of the text, at
 * most 400 pixels, or the width that gives the preferred aspect ratio (width / height) when set.
 */
package oracle.ide.controls;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Insets;

import javax.swing.JTextArea;
import javax.swing.text.View;

public class JMultiLineLabel extends JTextArea {
  private float _aspectRatio;

  public JMultiLineLabel() {
    setEditable(false);
    setFocusable(false);
    setOpaque(false);
    setLineWrap(true);
    setWrapStyleWord(true);
  }

  public void setPreferredAspectRatio(float ratio) {
    _aspectRatio = ratio;
    revalidate();
  }

  public Dimension getPreferredSize() {
    if (isPreferredSizeSet())
      return super.getPreferredSize();
    FontMetrics fm = getFontMetrics(getFont());
    String[] lines = getText().split("\n", -1);
    int natural = 1;
    for (int i = 0; i < lines.length; i++)
      natural = Math.max(natural, fm.stringWidth(lines[i]));
    int width = Math.min(natural, 400);
    if (_aspectRatio > 0)
      width = Math.min(natural, (int)Math.sqrt(_aspectRatio * natural * fm.getHeight()));
    View root = getUI().getRootView(this);
    root.setSize(width, Integer.MAX_VALUE);
    int height = (int)Math.ceil(root.getPreferredSpan(View.Y_AXIS));
    Insets in = getInsets();
    return new Dimension(width + in.left + in.right + 2, height + in.top + in.bottom);
  }
}
