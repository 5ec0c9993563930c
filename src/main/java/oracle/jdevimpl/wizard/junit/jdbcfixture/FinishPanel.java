package oracle.jdevimpl.wizard.junit.jdbcfixture;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JPanel;

import oracle.ide.controls.JMultiLineLabel;
import oracle.jdevimpl.wizard.junit.resource.JdbcFixtureArb;

/**
 * This is the panel that appears on the Finish page.
 */
public class FinishPanel extends JPanel
{
  JMultiLineLabel txtDescription;
  JLabel lblClassName;
  JLabel lblBaseclass;
  JLabel lblConnection;
  GridBagLayout gridBagLayout;
  TestFixtureWizardState _wizardState;

  /**
   * Creates the fields.
   */
  private void initFields()
  {
    txtDescription = new JMultiLineLabel(); // Text describing what the panel does.
    lblClassName = new JLabel();  // The name of the test fixture class.
    lblBaseclass = new JLabel();   // The name of base class.
    lblConnection = new JLabel();
    gridBagLayout = new GridBagLayout();
  }

  public FinishPanel(TestFixtureWizardState wizardState)
  {
    /*
     * Initialize all the fields.
     */
    initFields();
    /*
     * Do the standard initialization.
     */
    try
    {
      jbInit();
      _wizardState = wizardState;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  /**
   * Does the standard Java initialization for the panel.
   * @throws Exception
   */
  private void jbInit() throws Exception
  {
    /*
     * Set layout for this panel.
     */
    setLayout(gridBagLayout);

    /*
     * Set up the labels.
     */
    txtDescription.setText(JdbcFixtureArb.getString(26));
    txtDescription.setFont(new Font("Dialog", Font.BOLD, 14));
    // Until enter() runs, the labels hold only their resource prefixes.
    lblClassName.setText(JdbcFixtureArb.getString(27));
    lblBaseclass.setText(JdbcFixtureArb.getString(28));
    lblConnection.setText(JdbcFixtureArb.getString(29));

    /*
     * Add the fields to the panel.
     */
    // Add a little space between the labels.
    Insets insets = new Insets(0, 0, 0, 0);
    // A top inset of 10 separates consecutive labels; the description row uses zero insets.
    Insets labelInsets = new Insets(10, 0, 0, 0);

    // Add the fields.
    this.add(txtDescription, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0
            ,GridBagConstraints.CENTER, GridBagConstraints.BOTH, insets, 0, 0));
    // RELATIVE gridy places each component below the previous one in column 0, so the add order is
    // the display order.
    this.add(lblClassName, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
    this.add(lblBaseclass, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0
            ,GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
    this.add(lblConnection, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0, 0.0
            ,GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
    // This empty label has weights of 1.0 and takes all spare space, pushing the rows to the top.
    this.add(new JLabel(), new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1.0, 1.0
            ,GridBagConstraints.NORTH, GridBagConstraints.NONE, labelInsets, 0, 0));
  }

  /**
   *   Enter. We should refresh the text in the labels.
   */
  public void  enter()
  {
    String sClassName =_wizardState.getClassName();
    String sPackage = _wizardState.getPackage();
    String sConnection = _wizardState.getConnectionName();
    String sBaseClass = _wizardState.getBaseClassName();

    // The value is the prefix plus package + "." + class. For example "a.b" and "C" give "a.b.C";
    // an empty package gives ".C", and a null one gives "null.C".
    lblClassName.setText(JdbcFixtureArb.getString(27) +
      sPackage +  "." + sClassName);


    lblBaseclass.setText(JdbcFixtureArb.getString(28) +
      sBaseClass);

    lblConnection.setText(JdbcFixtureArb.getString(29) +
      sConnection);
  }
}
