/*
 * Builds the wizard panel that shows the default test package and class name for a selected class.
 * It also offers check boxes for generating a main method, a runner statement, and setup and
 * teardown stubs, plus a choice of runner. The constructor creates the controls, seeds them from
 * TestCaseWizardState, then lays them out and wires a listener that enables the runner check box
 * and combo only when their parent options are on. enter() fills the package and class fields each
 * time the page is shown, but only when the selected class has changed since the last fill. The
 * getters expose the live control values so the owning page can copy them back into the wizard
 * state.
 */
package oracle.jdevimpl.wizard.junit.testcase;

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
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.junit.UnitTestRunnerChoice;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.wizard.junit.CommonClassInfoPanel;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

public class ClassInfoPanel extends CommonClassInfoPanel
{
    /**
     * Fully qualified name of the class last used to fill the package and class fields. It is null
     * until enter() first sees a selected class, and enter() compares against it so it does not
     * overwrite the user's edits.
     */
    private String _selectedClassName;

    private JCheckBox generateMain;
    private JCheckBox generateRunner;
    private JCheckBox generateSetup;
    private JCheckBox generateTearDown;

    private JComboBox<UnitTestRunnerChoice> runnerCombo;

    /**
     * Creates the controls only. The constructor must call this before seeding them from wizard
     * state, because the fields are null until then.
     */
    private void initComponents()
    {
        this.generateMain = new JCheckBox();
        this.generateRunner = new JCheckBox();
        this.generateSetup = new JCheckBox();
        this.generateTearDown = new JCheckBox();
        this.runnerCombo = new JComboBox<>();
    }

    /**
     * Keeps the dependent controls consistent: the runner box follows the main box, and the combo
     * is enabled only when both boxes are selected.
     */
    private class CheckBoxListener implements ActionListener
    {
        @Override
        public void actionPerformed(ActionEvent event)
        {
            Object source = event.getSource();
            if( generateMain == source )
            {
                // Unchecking main disables the runner box without clearing its selection, so
                // checking main again re-enables the combo if the runner box is still ticked.
                boolean selected = ((JCheckBox)source).isSelected();
                generateRunner.setEnabled( selected );
                runnerCombo.setEnabled( selected && generateRunner.isSelected() );
            }
            else if( generateRunner == source )
            {
                boolean selected = ((JCheckBox)source).isSelected();
                // Here the source is the runner box, so the combo follows it alone. In this panel
                // the runner box is disabled whenever main is unchecked.
                runnerCombo.setEnabled( selected && generateRunner.isSelected() );
            }
        }
    }

    public ClassInfoPanel( TestCaseWizardState wizardState )
    {
        super( wizardState );

        // Must come before the seeding below, which dereferences the check box and combo fields.
        initComponents();

        // Labels come from indexed resource strings defined in TestCaseArb.
        setIntroLabel( TestCaseArb.getString( 26 ) );
        setPackageLabel( TestCaseArb.getString( 27 ) );
        setClassLabel( TestCaseArb.getString( 28 ) );
        setBaseClassLabel( TestCaseArb.getString( 30 ) );
        setBrowsePackagesLabel( TestCaseArb.getString( 31 ) );
        setBrowseBaseClassesLabel( TestCaseArb.getString( 32 ) );
        setBaseClassName( Util.JUNIT_FRAMEWORK_TESTCASE );

        // Initialize to previous values read in the wizard state.
        generateMain.setSelected( wizardState.isGenerateMain() );
        generateRunner.setSelected( wizardState.isGenerateRunnerStatement() );
        generateSetup.setSelected( wizardState.isGenerateSetup() );
        generateTearDown.setSelected( wizardState.isGenerateTearDown() );
        // Applies the listener's enabling rule to the initial state, since the listener only
        // reacts to later clicks. For example, main off and runner on leaves the runner box ticked
        // but disabled, and the combo disabled.
        generateRunner.setEnabled( wizardState.isGenerateMain() );
        runnerCombo.setEnabled( wizardState.isGenerateMain() &&
                                wizardState.isGenerateRunnerStatement() );

        // Runs after seeding: it attaches the listener, loads the combo and selects the runner
        // saved in the wizard state.
        initUI();
    }

    private void initUI()
    {
        JPanel panel = new JPanel( new GridBagLayout() );

        JLabel generateStubsLabel = new JLabel( TestCaseArb.getString( 33 ) );

        ResourceUtils.resButton(generateMain, TestCaseArb.getString(34));
        ResourceUtils.resButton(generateRunner, TestCaseArb.getString(35));
        ResourceUtils.resButton(generateSetup, TestCaseArb.getString(36));
        ResourceUtils.resButton(generateTearDown, TestCaseArb.getString(37));

        // One shared listener tells the boxes apart by event source.
        CheckBoxListener listener = new CheckBoxListener();
        generateMain.addActionListener( listener );
        generateRunner.addActionListener( listener );
        generateSetup.addActionListener( listener );
        generateTearDown.addActionListener( listener );

        // Initialize the combo box with the JUnit runners.
        NonNullableComboBoxModel model = new NonNullableComboBoxModel();
        // Entries keep the iteration order of UnitTestRunnerChoice.VALUES.
        for( Iterator iter = UnitTestRunnerChoice.VALUES.iterator(); iter.hasNext(); )
        {
            model.addElement( iter.next() );
        }
        runnerCombo.setModel( model );
        // Done after setModel, because the selection belongs to the model and would be lost when
        // the model is replaced.
        runnerCombo.setSelectedItem( ((TestCaseWizardState)getWizardState()).getRunner() );

        // Left insets set the visual nesting: main, setup and teardown are indented 15 pixels, and
        // the runner box 30 so it reads as a sub-option of main. The combo sits 8 pixels to the
        // right of the runner box.
        Insets labelInsets = new Insets( 8, 0, 0, 0 );
        Insets indent = new Insets( 4, 15, 1, 0 );
        Insets doubleIndent = new Insets( 5, 30, 0, 0 );
        Insets rightCol = new Insets( 5, 8, 0, 0 );
        // Every row uses gridy RELATIVE, so components stack in the order added; full-width rows
        // span both columns.
        panel.add( generateStubsLabel,
                   new GridBagConstraints( 0,
                                           GridBagConstraints.RELATIVE,
                                           2,
                                           1,
                                           0.0,
                                           0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           labelInsets,
                                           0,
                                           0
                   ) );

        panel.add( generateMain,
                   new GridBagConstraints( 0,
                                           GridBagConstraints.RELATIVE,
                                           2,
                                           1,
                                           0.0,
                                           0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           indent,
                                           0,
                                           0
                   ) );

        panel.add( generateRunner,
                   new GridBagConstraints( 0,
                                           GridBagConstraints.RELATIVE,
                                           1,
                                           1,
                                           0.0,
                                           0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           doubleIndent,
                                           0,
                                           0
                   ) );

        // With gridx 1 and gridy RELATIVE, GridBagLayout places the combo below the last component
        // in column 1. That component is the two-column main row, so the combo lands on the runner
        // box's row. Trace: label row 0, main row 1, runner and combo row 2, setup row 3, teardown
        // row 4.
        panel.add( runnerCombo,
                   new GridBagConstraints( 1,
                                           GridBagConstraints.RELATIVE,
                                           1,
                                           1,
                                           0.0,
                                           0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.NONE,
                                           rightCol,
                                           0,
                                           0
                   ) );


        panel.add( generateSetup,
                   new GridBagConstraints( 0,
                                           GridBagConstraints.RELATIVE,
                                           2,
                                           1,
                                           0.0,
                                           0.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           indent,
                                           0,
                                           0
                   ) );

        // Only this row has nonzero weights, so it absorbs the extra space and keeps the rows
        // above packed at the top.
        panel.add( generateTearDown,
                   new GridBagConstraints( 0,
                                           GridBagConstraints.RELATIVE,
                                           2,
                                           1,
                                           1.0,
                                           1.0,
                                           GridBagConstraints.WEST,
                                           GridBagConstraints.HORIZONTAL,
                                           indent,
                                           0,
                                           0
                   ) );

        // The whole group is added with BOTH fill and full weights, so it grows with this panel.
        add( panel,
             new GridBagConstraints( 0,
                                     GridBagConstraints.RELATIVE,
                                     2,
                                     1,
                                     1.0,
                                     1.0,
                                     GridBagConstraints.WEST,
                                     GridBagConstraints.BOTH,
                                     new Insets( 0, 0, 0, 0 ),
                                     0,
                                     0
             )
        );
    }

    /**
     *  When the user enters this wizard panel, we display the test
     *  package and class name derived from the class currently
     *  selected in the JUnit wizard panel.
     */
    @Override
    public void enter()
    {
        TestCaseWizardState wizardState = (TestCaseWizardState)getWizardState();
        JavaClass selectedClass = wizardState.getSelectedTestClass();

        // Resource string 29 is used as the class name when no class is selected. In that case the
        // package stays empty and the test package becomes plain "test".
        String sClass = TestCaseArb.getString( 29 );
        String sPackage = "";
        if( selectedClass != null )
        {
            sClass = selectedClass.getName();

            // The early return keeps whatever package and class name the user typed on an earlier
            // visit. The comparison uses the full name, before the package is stripped.
            if( sClass.equals( this._selectedClassName ) )
            {
                // If the class is unchanged, don't clear any user settings
                return;
            }
            this._selectedClassName = sClass;

            // Remove the package portion of the name.
            if( sClass.lastIndexOf( '.' ) != -1)
            {
               sClass = sClass.substring( sClass.lastIndexOf( '.' )+1 );
            }

            sPackage = selectedClass.getPackage().getName();
            // A null package name falls back to the project's default package.
            if( null == sPackage )
            {
                JavaProject project = JavaProject.getInstance( wizardState.getProject() );
                sPackage = project.getDefaultPackage();
            }
        }

        // Example: package "a.b" gives "test.a.b"; an empty package gives "test".
        String pkg = (0 == sPackage.length()) ? "test" : "test." + sPackage;
        this.setPackageName( pkg );

        // calculate the correct source file name
        sClass = Util.generateDefaultSourceFileName( getWizardState().getProject(),
                                                     pkg,
                                                     sClass + Util.TEST_NAME_SUFFIX);
        // set the class name
        this.setClassName( sClass );
    }

    /**
     * Each getter reads the control's live state, not the wizard state; ClassInformationPage
     * copies these values back during validation.
     */
    public boolean isGenerateMain()
    {
        return generateMain.isSelected();
    }

    public boolean isGenerateRunnerStatement()
    {
        return generateRunner.isSelected();
    }

    public boolean isGenerateSetup()
    {
        return generateSetup.isSelected();
    }

    public boolean isGenerateTearDown()
    {
        return generateTearDown.isSelected();
    }
    
    public UnitTestRunnerChoice getRunner()
    {
        // The model is filled only with UnitTestRunnerChoice values, so the cast matches what was
        // added.
        return (UnitTestRunnerChoice) runnerCombo.getSelectedItem();
    }
}
