/* Stand-in for the host IDE's API (oracle.jdeveloper.wizard.common.BaliWizardState): what a one-page wizard does on OK. */
package oracle.jdeveloper.wizard.common;

public interface BaliWizardState {
  void commitWizardState();
}
