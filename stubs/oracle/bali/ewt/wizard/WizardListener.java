/* Stand-in for the host IDE's API (oracle.bali.ewt.wizard.WizardListener): told of page changes, finish and cancel. */
package oracle.bali.ewt.wizard;

public interface WizardListener {
  void wizardApplyState(WizardEvent event);

  void wizardCanceled(WizardEvent event);

  /** Id 2001 (WizardEvent.SELECTION_CHANGED): getPage() has just become the current page. */
  void wizardSelectionChanged(WizardEvent event);

  void wizardFinished(WizardEvent event);
}
