/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.wizard.WizardValidateListener): asked to
 * validate a page before the wizard leaves it by Next or Finish; cancelling the event (it is
 * Cancelable) keeps the page.
 */
package oracle.bali.ewt.wizard;

public interface WizardValidateListener {
  void wizardValidatePage(WizardEvent event);
}
