/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.wizard.WizardPage): one page of a wizard, its
 * component and the listeners that validate it before the wizard leaves it.
 */
package oracle.bali.ewt.wizard;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;

public class WizardPage {
  private final JComponent _content;
  private final List _validateListeners = new ArrayList();
  private boolean _canAdvance = true;

  public WizardPage(JComponent content) {
    _content = content;
  }

  /** The whole page. */
  public Component getContent() {
    return _content;
  }

  /** What gets the focus when the page shows. */
  public Component getInitialFocus() {
    return _content;
  }

  public void addWizardValidateListener(WizardValidateListener l) {
    _validateListeners.add(l);
  }

  public void setCanAdvance(boolean canAdvance) {
    _canAdvance = canAdvance;
  }

  public boolean isCanAdvance() {
    return _canAdvance;
  }

  // Asks the page's validate listeners in order; false as soon as one cancels.
  boolean validate(WizardEvent event) {
    for (int i = 0; i < _validateListeners.size(); i++) {
      ((WizardValidateListener)_validateListeners.get(i)).wizardValidatePage(event);
      if (event.isCanceled())
        return false;
    }
    return true;
  }
}
