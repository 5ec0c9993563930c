/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.wizard.ImageWizardPage): a wizard page with a
 * title on top, an image on the left and the interactive area beside it. The interactive area is
 * stored before the constructor returns (subclasses read it in field initialisers), and the
 * constructor calls nothing a subclass overrides.
 */
package oracle.bali.ewt.wizard;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Image;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class ImageWizardPage extends WizardPage {
  private final Component _interactiveArea;
  private final JLabel _title = new JLabel();
  private final JLabel _image = new JLabel();

  public ImageWizardPage(Component interactiveArea, Image image, String title) {
    this(new JPanel(new BorderLayout(12, 12)), interactiveArea, image, title);
  }

  private ImageWizardPage(JPanel content, Component interactiveArea, Image image, String title) {
    super(content);
    _interactiveArea = interactiveArea;
    content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    _title.setFont(_title.getFont().deriveFont(Font.BOLD, _title.getFont().getSize2D() + 4));
    _image.setVerticalAlignment(JLabel.TOP);
    content.add(_title, BorderLayout.NORTH);
    content.add(_image, BorderLayout.WEST);
    content.add(interactiveArea, BorderLayout.CENTER);
    showImage(image);
    _title.setText(title);
  }

  public Component getInteractiveArea() {
    return _interactiveArea;
  }

  public Component getInitialFocus() {
    return _interactiveArea;
  }

  public void setImage(Image image) {
    showImage(image);
  }

  public void setTitle(String title) {
    _title.setText(title);
  }

  public String getTitle() {
    return _title.getText();
  }

  private void showImage(Image image) {
    _image.setIcon(image == null ? null : new ImageIcon(image));
  }
}
