/*
 * Stand-in for the host IDE's API (oracle.ide.wizard.WizardWelcomePage): the first page of a
 * wizard: image, title and a wrapped description.
 */
package oracle.ide.wizard;

import javax.swing.JComponent;
import javax.swing.JTextArea;

import oracle.bali.ewt.wizard.ImageWizardPage;
import oracle.ide.help.HelpSystem;

public class WizardWelcomePage extends ImageWizardPage {
  /** key: the page's persistence id (for a "skip next time" choice, which is not offered here). */
  public WizardWelcomePage(String key) {
    super(newDescriptionArea(), null, null);
  }

  public void setDescription(String description) {
    ((JTextArea)getInteractiveArea()).setText(description);
  }

  public void setHelpID(String helpId) {
    HelpSystem.getHelpSystem().registerTopic((JComponent)getContent(), helpId);
  }

  private static JTextArea newDescriptionArea() {
    JTextArea a = new JTextArea(12, 36);
    a.setEditable(false);
    a.setFocusable(false);
    a.setOpaque(false);
    a.setLineWrap(true);
    a.setWrapStyleWord(true);
    return a;
  }
}
