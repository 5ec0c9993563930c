/*
 * Extends the common class info panel with code generation options for a test suite: checkboxes
 * for a main method and a runner statement, plus a combo box of runner choices. The constructor
 * creates the controls, sets an "AllTests"-based default class name, and copies the checkbox
 * states from TestSuiteWizardState before building the extra layout. A shared listener keeps the
 * runner checkbox enabled only while main is selected, and the combo enabled only while both are
 * selected. The getters expose the current selections so the page can write them back into the
 * state.
 */
package oracle.jdevimpl.wizard.junit.testsuite;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.NonNullableComboBoxModel;
import oracle.ide.util.ResourceUtils;
import oracle.jdeveloper.junit.UnitTestRunnerChoice;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;

/**
 * A panel for use in the Test Suite wizard asking for the package, name
 * and base class of a new Test Suite class. This class adds GUI controls
 * for generating a main method and a runner statement, and for choosing
 * the runner.
 *
 */
public class ClassInfoPanel 
  extends 
  CommonClassInfoPanel
{       
  private JCheckBox generateMain; 
  private JCheckBox generateRunner;
  private JCheckBox generateSetup;
  private JCheckBox generateTearDown;
  private JComboBox runnerCombo;


  /**
   * Called right after super(wizardState) so that the controls exist before the constructor sets
   * their state. Before this call the fields are null.
   */
  private void initFields()
  {
    generateMain = new JCheckBox();
    generateRunner = new JCheckBox();
    generateSetup = new JCheckBox();
    generateTearDown = new JCheckBox();
    runnerCombo = new JComboBox();
  }

  /**
   * Construct a new panel for gathering general information about
   * the test suite.
   * @param wizardState a non-null wizard state object for storing
   * edits made in this panel.
   */
  public ClassInfoPanel(TestSuiteWizardState wizardState)
  {
    super(wizardState);
    
    // initialize the fields before any changes are made...

    initFields();

    // The name is derived by the wizard state from the stem "AllTests".
    setClassName(wizardState.generateDefaultClassName("AllTests"));

    // Set the localized labels.

    setIntroLabel(
        TestSuiteArb.getString(23));    
    setPackageLabel(
      TestSuiteArb.getString(25));
    setClassLabel(
      TestSuiteArb.getString(26));
    setBaseClassLabel(
        TestSuiteArb.getString(27));
    setBrowsePackagesLabel(
      TestSuiteArb.getString(28));
    setBrowseBaseClassesLabel(
      TestSuiteArb.getString(29));

    generateMain.setSelected(wizardState.isGenerateMain());
    generateRunner.setSelected(wizardState.isGenerateRunnerStatement());
    generateSetup.setSelected(wizardState.isGenerateSetUp());
    generateTearDown.setSelected(wizardState.isGenerateTearDown());

    // The initial enabled states follow the same rule the CheckBoxListener applies later, so the
    // panel opens consistent with the stored choices.
    generateRunner.setEnabled(wizardState.isGenerateMain());
    runnerCombo.setEnabled(wizardState.isGenerateMain() && 
                           wizardState.isGenerateRunnerStatement());

    // Runs last because it fills and selects the runner combo from the state and registers
    // listeners, after the checkbox states are set and so without triggering them.
    initUI();
  }

  // Builds the generated code options below the common controls.
  private void initUI()
  {
    JPanel panel = new JPanel(new GridBagLayout());

    JLabel generateStubsLabel = new JLabel(
        TestSuiteArb.getString(30));

    ResourceUtils.resButton(generateMain, 
        TestSuiteArb.getString(31));
    ResourceUtils.resButton(generateRunner, 
        TestSuiteArb.getString(32));

    // One listener serves all four checkboxes, but it only reacts to generateMain and
    // generateRunner. Events from setup and teardown pass through it unchanged.
    CheckBoxListener listener = new CheckBoxListener();

    generateMain.addActionListener(listener);
    generateRunner.addActionListener(listener);
    generateSetup.addActionListener(listener);
    generateTearDown.addActionListener(listener);

    // Populate the runnerCombo box with components
    NonNullableComboBoxModel model = new NonNullableComboBoxModel();
    for (Iterator iter = UnitTestRunnerChoice.VALUES.iterator(); 
         iter.hasNext();)
    {
      model.addElement(iter.next());
    }

    runnerCombo.setModel(model);
    runnerCombo.setSelectedItem(
      ((TestSuiteWizardState)getWizardState()).getRunner());

    // Main is indented 15 pixels and the runner checkbox 30, nesting it under main. The combo sits
    // 8 pixels to the right of the runner checkbox.
    Insets labelInsets = new Insets(8, 0, 0, 0);
    Insets indent = new Insets(4, 15, 1, 0);
    Insets doubleIndent = new Insets(5, 30, 0, 0);
    Insets rightCol = new Insets(5, 8, 0, 0);

    panel.add(generateStubsLabel, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE,
      2, 1,
      0.0, 0.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.HORIZONTAL,
      labelInsets, 0, 0));

    panel.add(generateMain,
              new GridBagConstraints(0, GridBagConstraints.RELATIVE,
      2, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.HORIZONTAL, indent, 0, 0));

    panel.add(generateRunner,
              new GridBagConstraints(0, GridBagConstraints.RELATIVE,
      1, 1, 0.0, 0.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.HORIZONTAL, doubleIndent, 2, 0));

    // With gridy RELATIVE, GridBagLayout places the combo in the first free row of column 1, which
    // is the runner checkbox's row because that checkbox fills only column 0. Fill NONE keeps it
    // at its preferred size even though it takes the extra weight.
    panel.add(runnerCombo,
              new GridBagConstraints(1, GridBagConstraints.RELATIVE,
      1, 1, 1.0, 1.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.NONE, rightCol, 0, 0));

    // The option block goes below the common controls in this panel, and a weighty of 5.0 makes it
    // absorb most of the spare vertical space.
    add(panel, new GridBagConstraints(0, GridBagConstraints.RELATIVE,
      2, 1, 1.0, 5.0, GridBagConstraints.NORTHWEST,
      GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0, 0));
  }

  public boolean isGenerateSetup()
  {
    return generateSetup.isSelected();
  }

  public boolean isTearDown()
  {
    return generateTearDown.isSelected();
  }

  public boolean isGenerateMain()
  {
    return generateMain.isSelected();
  }

  public boolean isGenerateRunnerStatement()
  {
    return generateRunner.isSelected();
  }

  public UnitTestRunnerChoice getRunner()
  {
    // The cast holds because the model is filled only with UnitTestRunnerChoice values.
    return (UnitTestRunnerChoice)runnerCombo.getSelectedItem();
  }

  private class CheckBoxListener implements ActionListener
  {
    public void actionPerformed(ActionEvent event)
    {
      Object source = event.getSource();
      if (source == generateMain)
      {
        // Unchecking main disables both the runner checkbox and the combo, but leaves the runner
        // checkbox's selection as it is. Rechecking main therefore restores the combo only if
        // runner was still selected.
        boolean selected = ((JCheckBox)source).isSelected();
        generateRunner.setEnabled(selected);
        runnerCombo.setEnabled(selected && generateRunner.isSelected());
      }
      else if (source == generateRunner)
      {
        // Only the combo changes here. The runner checkbox can only be toggled while it is
        // enabled, which means while main is selected.
        boolean selected = ((JCheckBox)source).isSelected();
        runnerCombo.setEnabled(selected && generateRunner.isSelected());
      }
    }
  }
}
