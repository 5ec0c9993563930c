package oracle.jdevimpl.wizard.junit;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListDataListener;

import oracle.ide.controls.JLabeledCheckBox;
import oracle.ide.controls.JMultiLineLabel;
import oracle.ide.model.Project;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;

/**
 * The common panel class to display a checkable list of classes.
 */
public class CommonClassListPanel extends JPanel {
    protected JMultiLineLabel _txtIntro;
    protected JLabel _listLabel;
    protected JList _lstTestCases;
    protected JButton _btnSelectAll;
    protected JButton _btnDeselectAll;
    protected JButton _btnBrowse;
    protected DefaultListModel _listmodel;
    protected JScrollPane _testCaseScroller;
    private ListDataListener _listDataListener;
    private CheckboxCellRenderer _cellRenderer;

    // The following are for the browser
    protected Project _project;
    /**
     * Set by setBrowseForClass; ClassFilter reads it each time the Browse button is used.
     */
    protected String _browseForClassLike;

    private void initFields() {
        _txtIntro = new JMultiLineLabel();
        _listLabel = new JLabel();
        _lstTestCases = new JList();
        _btnSelectAll = new JButton();
        _btnDeselectAll = new JButton();
        _btnBrowse = new JButton();
        _listmodel = new DefaultListModel();
        _testCaseScroller =
            new JScrollPane(_lstTestCases);
    }

    public CommonClassListPanel(Project project) {
        initFields();
        try {
            setBrowseInProject(project);

            jbInit();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Create a CommonClassListPanel.
     * @param wizardState A CommonWizardState.
     * @param browseableClass the fully-qualified name of the class
     *            which must be extended by browsed-for classes.
     */
    public CommonClassListPanel(CommonWizardState wizardState,
                                String browseableClass) {
        // Runs the project constructor first; an invalid browseable class then throws out of this
        // constructor, outside that try block.
        this(wizardState.getProject());
        setBrowseForClass(browseableClass);
    }

    // ///////////////////////////////////////////////////////////
    // Information needed for browser invocation
    // ///////////////////////////////////////////////////////////

    /** Set the project to use for the browser. */
    public void setBrowseInProject(Project project) {
        _project = project;
    }

    /**
     * Sets the fully-qualified super-class name used to limit class browser
     * results.
     */
    public void setBrowseForClass(String browseableClass) {
        // Requires at least one dot: "junit.framework.TestCase" passes, "TestCase" is rejected, so
        // a class in the default package cannot be used.
        if ((browseableClass == null) ||
            (browseableClass.length() == 0) ||
            (browseableClass.indexOf('.') < 0)) {
            throw new IllegalArgumentException(
                "The browseableClass must be a fully-qualified class name");
        }
        _browseForClassLike = browseableClass;
    }

    // ///////////////////////////////////////////////////////////
    // UI Behaviour and Data accessors
    // ///////////////////////////////////////////////////////////

    /** @return the component which should have initial focus. */
    public Component getInitialFocusComponent() {
        return _lstTestCases;
    }

    /**
      * Initializes the class list.
      */
    @SuppressWarnings("unchecked")
    public void setClassList(String[] classes) {
        // Existing entries are always replaced; an empty array leaves the list empty.
        if (_listmodel.size() > 0)
            _listmodel.clear();

        if (classes.length > 0) {
            // Arrays.asList is backed by the array, so sorting it also reorders the caller's
            // array.
            List list = Arrays.asList(classes);
            // Natural String order is case-sensitive, so "Zeta" sorts before "alpha";
            // ClassInfo.compareTo is not used here.
            Collections.sort(list);

            for (Iterator i = list.iterator(); i.hasNext(); ) {
                // Each entry starts checked; duplicate names in the input are kept.
                _listmodel.addElement(new ClassInfo((String)i.next()));
            }
        }

        updateButtonState();
    }

    /** @return a Vector of JavaClass instances representing the classes
      * currently selected (checked) in the list. */
    public Vector getSelectedClasses() {
        Vector classes = new Vector();
        // Checked classes the project cannot resolve are left out, so the result can be shorter
        // than the number of checked entries.
        JavaManager jm = JavaManager.getJavaManager(_project);

        for (int i = 0; i < _listmodel.getSize(); i++) {
            ClassInfo classInfo = (ClassInfo) _listmodel.elementAt(i);
            if (classInfo.isSelected()) {
                String sClass = classInfo.getName();
                JavaClass testClass = jm.getClass(sClass);
                if (testClass != null) {
                    classes.addElement(testClass);
                }
            }
        }

        return classes;
    }

    /** @return the number of classes currently in the list. */
    public int getClassCount() {
        return _listmodel.size();
    }

    public void setIntroText(String label) {
        _txtIntro.setText(label);
    }

    public void setListLabel(String label) {
        ResourceUtils.resLabel(_listLabel, _lstTestCases, label );
    }

    public void setSelectAllButtonLabel(String label) {
        ResourceUtils.resButton(_btnSelectAll, label);
    }

    public void setDeselectAllButtonLabel(String label) {
        ResourceUtils.resButton(_btnDeselectAll,  label);
    }

    public void setBrowseButtonLabel(String label) {
        ResourceUtils.resButton(_btnBrowse, label);
    }

    /** If it is necessary to update some summary component when the class list
     *  changes, the client can call this method to register a single
     *  ListDataListener. If a second registration is attempted, an exception
     *  is thrown.
     */
    public void addClassListDataListener(ListDataListener listener) {
        // Throws even when the same listener is registered again; a null listener is ignored and
        // leaves the slot free.
        if (_listDataListener != null)
            throw new IllegalStateException(
                "Cannot add more than one ListDataListener");
        if (listener != null) {
            _listDataListener = listener;
            _listmodel.addListDataListener(_listDataListener);
        }
    }

    /** Call to remove the ListDataListener of class list changes. The
     *  registered listener slot is always cleared.
     */
    public void removeClassListDataListener(ListDataListener listener) {
        // The slot is cleared whether or not the given listener is the registered one.
        if (listener != null)
            _listmodel.removeListDataListener(listener);
        _listDataListener = null;
    }

    // ////////////////////////////////////////////////////////////////////
    // Internal implementation
    // ////////////////////////////////////////////////////////////////////

    private void jbInit() throws Exception {
        _txtIntro.setPreferredAspectRatio(18f);

        _lstTestCases.setBorder(BorderFactory.createEmptyBorder(1, 2, 1, 1));
        _lstTestCases.setCellRenderer(getCellRenderer());
        _lstTestCases.addMouseListener(new CellClickListener());
        _lstTestCases.setModel(_listmodel);
        // Clicks toggle the check state of the selected value through CellClickListener.
        _lstTestCases.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);

        ButtonListener listener = new ButtonListener();
        _btnSelectAll.addActionListener(listener);
        _btnDeselectAll.addActionListener(listener);
        _btnBrowse.addActionListener(listener);
        // Both buttons stay disabled until setClassList or Browse calls updateButtonState.
        _btnSelectAll.setEnabled(false);
        _btnDeselectAll.setEnabled(false);

        Insets emptyInsets = new Insets(0, 0, 0, 0);
        Insets labelInsets = new Insets(0, 0, 3, 0);
        Insets buttonInsets = new Insets(0, 8, 5, 0);
        // Ten extra pixels above Select All set it apart from the Browse button.
        Insets extraButtonInsets = new Insets(10, 8, 5, 0);

        setLayout(new GridBagLayout());

        add(_txtIntro, new GridBagConstraints(0, GridBagConstraints.RELATIVE,
            2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            new Insets(0, 0, 10, 0), 0, 0));

        add(_listLabel, new GridBagConstraints(0, GridBagConstraints.RELATIVE,
            2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
            labelInsets, 0, 0));

        // Spans six rows so the buttons in column 1 stack beside the list; it takes all spare
        // space.
        add(_testCaseScroller, new GridBagConstraints(0,
            GridBagConstraints.RELATIVE, 1, 6, 1.0, 1.0, GridBagConstraints.CENTER,
            GridBagConstraints.BOTH, emptyInsets, 0, 0));

        add(_btnBrowse, new GridBagConstraints(1, GridBagConstraints.RELATIVE,
            1, 1, 0.0, 0.0, GridBagConstraints.NORTHEAST,
            GridBagConstraints.HORIZONTAL, buttonInsets, 0, 0));

        add(_btnSelectAll, new GridBagConstraints(1, GridBagConstraints.RELATIVE,
            1, 1, 0, 0, GridBagConstraints.NORTHEAST,
            GridBagConstraints.HORIZONTAL, extraButtonInsets, 0, 0));

        add(_btnDeselectAll, new GridBagConstraints(1, GridBagConstraints.RELATIVE,
            1, 1, 0, 0, GridBagConstraints.NORTHEAST,
            GridBagConstraints.HORIZONTAL, buttonInsets, 0, 0));
    }

    private ListCellRenderer getCellRenderer() {
        if (_cellRenderer == null)
            _cellRenderer = new CheckboxCellRenderer();

        return _cellRenderer;
    }

    /**
     * Select All is enabled while an entry is unchecked, Deselect All while one is checked.
     */
    private void updateButtonState() {
        int numClasses = _listmodel.getSize();

        if (numClasses != 0) {
            int numSelected = numClasses;
            for (int i = 0; i < numClasses; i++) {
                if (!((ClassInfo)_listmodel.getElementAt(i)).isSelected())
                    { numSelected--; }
            }
            _btnSelectAll.setEnabled(numClasses != numSelected);
            _btnDeselectAll.setEnabled(numSelected != 0);
        }
        else {
            _btnSelectAll.setEnabled(false);
            _btnDeselectAll.setEnabled(false);
        }
    }

    /**
     * Check flags are changed in place without a model event, so the list must be repainted and
     * registered ListDataListeners are not told.
     */
    private void selectAllClasses(boolean selected) {
        int length = _listmodel.getSize();
        for (int i = 0; i < length; i++) {
            ((ClassInfo)_listmodel.getElementAt(i)).setSelected(selected);
        }
        _lstTestCases.repaint();
    }


    /**
     * Custom CheckBox cell renderer
     */
    class CheckboxCellRenderer
        extends JLabeledCheckBox
        implements ListCellRenderer
    {
        /**
         * One renderer component serves every cell, so every property it shows is reset on each
         * call.
         */
        public Component getListCellRendererComponent(
            JList list, Object value, int index,
            boolean isSelected, boolean cellHasFocus)
        {
            ClassInfo cInfo = (ClassInfo)value;
            checkBox.setSelected(cInfo.isSelected());
            label.setText(cInfo.getName());
            label.setHasFocus(cellHasFocus);
            label.setSelected(isSelected);
            boolean enabled = list.isEnabled();
            label.setEnabled(enabled);
            checkBox.setEnabled(enabled);
            checkBox.setBorderPaintedFlat(true);

            return this;
        }
    }

    /**
     * Class to handle button clicks in the test case panel
     */
    private class ButtonListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            Object src = e.getSource();

            if (src == _btnBrowse) {
                // Slightly paranoid check for null project
                if (_project != null) {
                    String[] cls =
                        ClassPackageBrowserV2.browseClassOrPackage(CommonClassListPanel.this, // parent
                            _project,              // Which project
                            2,
                            true,
                            new ClassFilter(_project));
                    // A null result adds nothing.
                    if (cls != null) {
                        for (int i=0; i<cls.length; i++) {
                            if (cls[i] != null) {
                                ClassInfo newInfo = new ClassInfo(cls[i]);
                                // contains uses ClassInfo.equals on the name, so a class already
                                // listed keeps its current check state; new classes are appended
                                // checked, not sorted.
                                if (!_listmodel.contains(newInfo))
                                    _listmodel.addElement(new ClassInfo(cls[i], true));
                            }
                        }
                        // Select the last class in the list
                        _lstTestCases.setSelectedIndex(_listmodel.size()-1);
                    }
                }
                updateButtonState();
            }
            else if (src == _btnSelectAll) {
                selectAllClasses(true);
                // The buttons are set directly instead of through updateButtonState; focus moves
                // to the other button because this one is disabled.
                _btnSelectAll.setEnabled(false);
                _btnDeselectAll.setEnabled(true);
                _btnDeselectAll.requestFocus();
            }
            else if (src == _btnDeselectAll) {
                selectAllClasses(false);
                _btnDeselectAll.setEnabled(false);
                _btnSelectAll.setEnabled(true);
                _btnSelectAll.requestFocus();
            }
        }
    }

    /**
     * Class to handle clicks in the test case cells
     */
    private class CellClickListener extends MouseAdapter {
        public void mouseClicked(MouseEvent e) {
            // Acts on the clicked entry; a click on an empty list toggles nothing.
            int index = _lstTestCases.locationToIndex(e.getPoint());
            Object item = index < 0 ? null : _lstTestCases.getModel().getElementAt(index);
            if (item != null) {
                ((ClassInfo)item).handleMouseClick();
            }
        }
    }

    /*
     * Class needed to keep track of each class in the list.
     */
    class ClassInfo implements Comparable {
        String name;
        boolean selected;

        ClassInfo(String cname) {
            // New entries are checked by default.
            this(cname, true);
        }

        ClassInfo(String cname, boolean select) {
            name = cname;
            selected = select;
        }

        public void setSelected(boolean isSelected) {
            selected = isSelected;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setName(String cName)
            { name = cName; }

        public String getName()
            { return name; }

        public String toString()
            { return name; }

        public int compareTo(Object object) {
            ClassInfo other = (ClassInfo) object;
            return name.compareToIgnoreCase(other.name);
        }

        public void handleMouseClick() {
            // Toggles the check, repaints because the model sends no event, then refreshes the
            // button states.
            setSelected(!selected);
            _lstTestCases.repaint();
            updateButtonState();
        }

        // Need to override equals method to match contains semantics of
        // the list
        public boolean equals(Object obj) {
            return ((ClassInfo) obj).getName().equals(name);
        }
    }

    /**
     * Used in the class browser; shows classes assignable to the
     * browse-for class.
     */
    class ClassFilter implements ClassPackageBrowserFilterV2
    {
        JavaClass _baseClass;
        /**
         * Creates an instance of ClassFilter
         */
        public ClassFilter(Project jproject)
        {
            JavaManager mgr = JavaManager.getJavaManager(jproject);
            // A new filter is built for each browse, so the latest setBrowseForClass value
            // applies.
            _baseClass = mgr.getClass(_browseForClassLike);
            if (_baseClass == null) {
                // If the class cannot be resolved, default to
                // everything subclassing java.lang.Object
                _baseClass = mgr.getClass("java.lang.Object");
            }
        }

        /**
           * Used by the ClassPackageBrowserV2 to determine if a package should be
           * shown in the dialog.
           *
           * @param pkg The package path params to evaluate.
           * @return boolean <code>true</code> if the package should be displayed,
           *         <code>false</code> otherwise.
           */
        public boolean acceptPackage(String pkg)
        {
            return true;
        }

        /**
         * Used by the ClassPackageBrowserV2 to determine if a class should be
         * shown in the dialog.
         *
         * @param cls The JavaClass instance to evaluate.
         * @return boolean <code>true</code> if the class should be displayed,
         *         <code>false</code> otherwise.
         */
            public boolean acceptClass(JavaClass cls)
            {
            // If no base class could be resolved, accept every class
            if (_baseClass == null)
                return true;

            // Accept only classes assignable to the base class
            return _baseClass.isAssignableFrom(cls);
            }

    }
}
