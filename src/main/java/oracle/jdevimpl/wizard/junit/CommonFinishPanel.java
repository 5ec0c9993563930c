package oracle.jdevimpl.wizard.junit;

import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListModel;

import oracle.ide.controls.JMultiLineLabel;

/**
 * Finish page summarizing the wizard's choices. All components sit in one column of a
 * GridBagLayout, in the order jbInit adds them.
 */
public class CommonFinishPanel extends JPanel {
    JMultiLineLabel _txtDescription;

    CommonWizardState _wizardState;

    JLabel _lblClassName;
    JLabel _lblBaseClass;
    JLabel _lblList;

    JList _lstItems;
    GridBagLayout gridBagLayout1;
    JScrollPane _listScroller;

    private void initFields() {
        // Create components:
        _txtDescription = new JMultiLineLabel();
        _lblClassName = new JLabel();
        _lblBaseClass = new JLabel();
        _lblList = new JLabel();
        _lstItems = new JList();
        gridBagLayout1 = new GridBagLayout();
        _listScroller = new JScrollPane(this._lstItems);
    }

    /**
     * Constructs this Finish panel for the given wizard state.
     * The panel shows a summary, the class and base class labels and
     * an optional list of items.
     */
    public CommonFinishPanel(CommonWizardState wizardState) {
        initFields();
        try {
            jbInit();
            // The state is stored only after jbInit returns normally. If layout throws, the
            // exception is printed and getWizardState returns null.
            _wizardState = wizardState;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Initalize this panel, placing all GUI elements in place.
     */
    private void jbInit() throws Exception {
        this.setLayout(gridBagLayout1);
        this._txtDescription.setFont(new Font("Dialog", Font.BOLD, 14));
        
        //put all the labels/text fields into place.
        Insets emptyInsets = new Insets(0,0,0,0);
        Insets labelInsets = new Insets(10,0,0,0);
        // Each add call places its component in the next row. Reordering these calls reorders the
        // rows. labelInsets puts a 10 pixel gap above each label.
        add(_txtDescription,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            emptyInsets, 0, 0));
        add(_lblClassName,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL, 
            labelInsets, 0, 0));
        add(_lblBaseClass,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            0, 0, GridBagConstraints.NORTHWEST, GridBagConstraints.HORIZONTAL,
            labelInsets, 0, 0));
        add(_lblList,new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            0, 0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, 0, 0));
        // The scroller and the trailing empty label both have weight 1. When enter() hides the
        // scroller, GridBagLayout ignores it, and the empty label takes the spare space so the
        // labels stay at the top.
        add(_listScroller, new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            1, 1, GridBagConstraints.CENTER, GridBagConstraints.BOTH,
            emptyInsets, 0, 0));
        add(new JLabel(), new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 
            1, 1, GridBagConstraints.NORTH, GridBagConstraints.BOTH,
            emptyInsets, 0, 0));
    }

    /**
     * Sets the label of the class listed on this Finish page.
     */
    public void setClassLabel(String strClass) {
        _lblClassName.setText(strClass);
    }

    /**
     * Sets the label of the base class listed on this Finish page.
     */
    public void setBaseClassLabel(String strBaseClass) {
        _lblBaseClass.setText(strBaseClass);
    }

    /**
     * Sets the label of the whole caption listed on this Finish page.
     */
    public void setSummaryText(String strDescription) {
        _txtDescription.setText(strDescription);
    }

    public void setListLabel(String strList) {
        _lblList.setText(strList);
    }

    public void setListModel(ListModel lstmod) {
        _lstItems.setModel(lstmod);
    }

    public CommonWizardState getWizardState() {
        return _wizardState;
    }
    
    /**
     * Only show the listbox if it has elements; else hide any reference.
     */    
    public void enter() {
        // This is recomputed on every entry, so a model set or changed after construction decides
        // visibility. The list label is hidden together with the list.
        boolean showList = this._lstItems.getModel().getSize() > 0;
        _listScroller.setVisible( showList );
        _lblList.setVisible( showList );
    }

}
