/* Stand-in for the host IDE's API (oracle.jdeveloper.wizard.common.BaliWizardPanel): the panel of a one-page wizard. */
package oracle.jdeveloper.wizard.common;

public interface BaliWizardPanel {
  /** False keeps the dialog open. */
  boolean validateAndWriteToState(BaliWizardState state);

  void initializeFromState(BaliWizardState state);
}
