/*
 * Shows a panel, hosted in a one-page dialog, that lets the user either pick an existing JUnit
 * test class or describe a new one by package, name and base class. The constructor copies values
 * from a MethodTestCaseState into three pickers, then builds the layout and listeners. runDialog
 * picks the starting radio button, wraps the panel in a dialog and blocks until that dialog
 * closes. Radio clicks and selection changes in the test class list re-run updateTestClassList and
 * enableOK, which switch the active controls and decide whether OK is allowed. When the dialog
 * tries to close, saveState validates the entries and either writes them back to the shared state
 * or vetoes the close.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyVetoException;
import java.beans.VetoableChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ListDataEvent;
import javax.swing.event.ListDataListener;

import oracle.bali.ewt.dialog.JEWTDialog;
import oracle.ide.Ide;
import oracle.ide.controls.AbstractPicker;
import oracle.ide.dialogs.OnePageWizardDialogFactory;
import oracle.ide.model.Project;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.dialogs.MessageDialog;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.controls.ClassPicker;
import oracle.jdeveloper.controls.PackagePicker;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

/**
 * Method test case dialog class.
 */
public class MethodTestCaseDlg extends JPanel implements VetoableChangeListener {
  private JRadioButton _existingClassOption;
  private JRadioButton _newClassOption;
  private ButtonGroup _buttonGroup;
  private JLabel _lblIntro;
  private JLabel _lblPackage;
  private JLabel _lblClassName;
  private JLabel _lblBaseClass;
  private JButton _btnBrowseTestCases;
  private JButton _btnBrowsePackages;
  private JButton _btnBrowseBaseClass;
  private JPanel _definitionPanel;
    /**
     * Set only while runDialog is running; enableOK checks it for null, so model events before or
     * after the dialog's lifetime have no OK button to touch.
     */
    private JEWTDialog _dlg;
  
  /**
   * Created with sourceClassOnly true, so browsing offers only classes with source; it is editable
   * only in new-class mode.
   */
  private TestClassPicker _testClassList;
  private PackagePicker _pkgList;
  /**
   * Base class chooser for a new test class; unlike the test class list, it also accepts classes
   * without source.
   */
  private TestClassPicker _baseClassList;
  private AbstractPicker.PickerResultValidator _validator;
  /**
   * Read when the controls are filled, and written by saveState only after every check passes.
   */
  private MethodTestCaseState _state;

  private void initFields() {
    _existingClassOption = new JRadioButton();
    _newClassOption = new JRadioButton();
    _buttonGroup = new ButtonGroup();
    _lblIntro = new JLabel();
    _lblPackage = new JLabel();
    _lblClassName = new JLabel();
    _lblBaseClass = new JLabel();
    _btnBrowseTestCases = new JButton();
    _btnBrowsePackages = new JButton();
    _btnBrowseBaseClass = new JButton();
    _definitionPanel = new JPanel();
  }

  public MethodTestCaseDlg(MethodTestCaseState state) {
    // The labels and panel must exist before initializeFromState sets their text and jbInit lays
    // them out, so this runs first.
    initFields();

    try {
      // The pickers are created here, so this must precede jbInit, which attaches labels, buttons
      // and listeners to them.
      initializeFromState(state);
      jbInit();
    }
    catch (Exception e) {
      // A failure is only printed; the panel is still constructed, possibly half built.
      e.printStackTrace();
    }
  }

  private void initializeFromState(MethodTestCaseState state) {
    _state = state;

    _pkgList = new PackagePicker(state.getProject());
    _baseClassList = new TestClassPicker(state.getProject(), false);
    _testClassList = new TestClassPicker(state.getProject(), true);

    _lblIntro.setText(state.getIntroText());
    _baseClassList.setSelectedItem(state.getBaseClassName());
    
    // Both fill methods leave their combo untouched for an empty array, which the state returns in
    // place of null.
    fillPackageCombo(state.getPackages());
    fillTestClassCombo(state.getMatchingTestCases());
  }

  public boolean runDialog() {
      // if no test cases exist for this class, then force 'Create Test Class...' to be selected
      boolean useExistingClass = (_state.getMatchingTestCases().length > 0);
      Component focusComponent;
      
      if (useExistingClass) {
          _existingClassOption.setSelected(true);
          focusComponent = _existingClassOption;
      } else {
          _newClassOption.setSelected(true);
          focusComponent = _newClassOption;
      }
      // Runs while _dlg is still null, so its enableOK call does nothing; here it only fills the
      // list and sets which controls are enabled.
      updateTestClassList();
      
      String title = TestCaseArb.getString(4);
      _dlg = OnePageWizardDialogFactory.createJEWTDialog(this, focusComponent, title, 7);
      // Registering as a vetoable listener lets vetoableChange keep the dialog open when saveState
      // rejects the input.
      _dlg.addVetoableChangeListener(this);
      _dlg.pack();
      boolean result = _dlg.runDialog();

      // Clearing _dlg after dispose turns any later enableOK call into a no-op.
      _dlg.dispose();
      _dlg = null;

      // The chosen values reach the state only through saveState, called from vetoableChange
      // during a close.
      return result;
  }

  public void vetoableChange(PropertyChangeEvent event) throws PropertyVetoException {
      // Only closing events are checked; other property changes pass untouched. Throwing the veto
      // cancels the close and leaves the dialog open after saveState has shown its error.
      if (JEWTDialog.isDialogClosingEvent(event)) {
          if (!saveState()) {
              throw new PropertyVetoException("no", event);
          }
      }
  }
  
  private void jbInit() throws Exception {// Build Interface
    // Grouping the two options makes selecting one clear the other.
    _buttonGroup.add(_newClassOption);
    _buttonGroup.add(_existingClassOption);

    // Give definitionPanel a "GroupBox" look and feel
    _definitionPanel.setLayout(new GridBagLayout());
    _definitionPanel.setBorder(
      BorderFactory.createCompoundBorder(
        BorderFactory.createTitledBorder(TestCaseArb.getString(9)),
        BorderFactory.createEmptyBorder(0, 8, 8, 8)));

    // i18n support
    ResourceUtils.resButton(_existingClassOption,TestCaseArb.getString(7));
    ResourceUtils.resButton(_newClassOption, TestCaseArb.getString(8));
    // Each resLabel call ties a label to the picker it describes.
    ResourceUtils.resLabel(_lblPackage, _pkgList, TestCaseArb.getString(27));
    ResourceUtils.resLabel(_lblClassName, _testClassList, TestCaseArb.getString(28));
    ResourceUtils.resLabel(_lblBaseClass, _baseClassList, TestCaseArb.getString(30));

    ResourceUtils.resButton(_btnBrowseTestCases, TestCaseArb.getString(6));
    ResourceUtils.resButton(_btnBrowsePackages, TestCaseArb.getString(31));
    ResourceUtils.resButton(_btnBrowseBaseClass, TestCaseArb.getString(32));

    // setup listeners
    _btnBrowseTestCases.addActionListener(_testClassList);
    // Each picker is the action listener of its own browse button, so the picker handles the
    // click.
    _btnBrowsePackages.addActionListener(_pkgList);
    _btnBrowseBaseClass.addActionListener(_baseClassList);

    // class picker changes effects OK button
    TestClassListener modelListener = new TestClassListener();
    // The cast assumes a DefaultComboBoxModel; the same cast recurs in the fill, update and
    // enableOK methods.
    DefaultComboBoxModel mdl = (DefaultComboBoxModel)_testClassList.getModel();
    // Selection changes in this model reach TestClassListener, which re-checks whether OK may be
    // enabled.
    mdl.addListDataListener(modelListener);

    // Class selection change effects other controls
    RadioButtonListener listener = new RadioButtonListener();
    _existingClassOption.addActionListener(listener);
    _newClassOption.addActionListener(listener);

    // layout controls
    Insets empty = new Insets(0, 0, 0, 0);
    Insets labelInsets = new Insets(10, 0, 3, 0);
    Insets leftCol = new Insets(0, 0, 0, 0);
    Insets rightCol = new Insets(0, 8, 0, 0);

    setLayout(new GridBagLayout());
    this.add(_lblIntro, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, empty, 0, 0));
    this.add(_newClassOption, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 2, 0));
    this.add(_existingClassOption, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, leftCol, 2, 0));
    // Weights of 1 with fill BOTH let the group box take all extra space when the dialog grows.
    this.add(_definitionPanel, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 1, GridBagConstraints.WEST, GridBagConstraints.BOTH, labelInsets, 0, 0));

    _definitionPanel.add(_lblClassName, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, leftCol, 0, 0));
    _definitionPanel.add(_testClassList, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 1, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, leftCol, 0, 0));
    _definitionPanel.add(_btnBrowseTestCases, 
      new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, rightCol, 0, 0));
    
    _definitionPanel.add(_lblPackage, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0));
    _definitionPanel.add(_pkgList, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, leftCol, 0, 0));
    _definitionPanel.add(_btnBrowsePackages, 
      new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, rightCol, 0, 0));

    _definitionPanel.add(_lblBaseClass, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 2, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.NONE, labelInsets, 0, 0));
    _definitionPanel.add(_baseClassList, 
      new GridBagConstraints(0, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL, leftCol, 50, 0));
    _definitionPanel.add(_btnBrowseBaseClass, 
      new GridBagConstraints(1, GridBagConstraints.RELATIVE, 1, 1, 0.0D, 0.0D, GridBagConstraints.EAST, GridBagConstraints.HORIZONTAL, rightCol, 0, 0));
  }

  private boolean saveState() {
    // Every control is read first; the two branches below interpret these values differently.
    boolean useExisting = _existingClassOption.isSelected();
    String pkg = (String)_pkgList.getSelectedItem();
    String cls = (String)_testClassList.getSelectedItem();
    String superCls = (String)_baseClassList.getSelectedItem();
    
    try {
        if (useExisting) {
            // must break out package from class full name; a class of the default package has
            // no dot
            int index = cls.lastIndexOf('.');
            pkg = index < 0 ? "" : cls.substring(0, index);
            // For example, "com.acme.FooTest" gives index 8, pkg "com.acme" and cls "FooTest";
            // "FooTest" gives index -1, pkg "" and substring(0) keeps the whole name.
            cls = cls.substring(index + 1);
            
            // An existing choice is rejected when Util.isUniqueFileName returns true for it, the
            // inverse of the result the new-class branch requires.
            if (Util.isUniqueFileName(_state.getProject(), pkg, cls)) {
                throw new IllegalSourceFileException(TestCaseArb.format(46, cls));
            }
            
        } else {
            
            // validate inputs
            if (!JotNames.isValidClassName(cls)) {
                // Checks stop at the first failure, in this order: class name, package, optional
                // base class, then name clash.
                throw new IllegalEntryException(TestCaseArb.format(39, cls));
            } else if ((pkg == null) || !IdeUtil.isPackageIdentifier(pkg)) {
                // A null package fails here before the identifier test is attempted.
                throw new IllegalEntryException(TestCaseArb.format(40, pkg));
            } else if ((superCls != null) && !superCls.equals("") && 
                       !JotNames.isValidClassName(superCls)) {
                // Reached only for a non-empty base class; null or an empty string skips this
                // check and is stored as given.
                throw new IllegalEntryException(TestCaseArb.format(39, superCls));
            } else if (_newClassOption.isSelected() && 
                       !Util.isUniqueFileName(_state.getProject(), pkg, cls)) {
                // if the user selects "create new class..." but enters a class name for which a class 
                // already exists, report a duplicate file name error
                throw new DuplicateNameException(TestCaseArb.format(44, cls));
            }
        }
        
        // input validation completed successfully so update state
        _state.setUseExistingClass(useExisting);
        // A rejected attempt throws before this point, so it leaves the previous state values in
        // place.
        _state.setClassName(cls);
        _state.setActivePackage(pkg);
        _state.setBaseClassName(superCls);
    }
    catch (IllegalEntryException e) {
        // The catch also covers DuplicateNameException and IllegalSourceFileException, whose
        // overridden getTitle gives each error its own dialog title; the help topic is null unless
        // setHelpTopic stored one.
        MessageDialog.error(Ide.getMainWindow(), 
                                 e.getMessage(), 
                                 e.getTitle(), 
                                 e.getHelpTopic());
        // False makes vetoableChange refuse the close.
        return false;
    }
    
    return true;
  }

  private void fillPackageCombo(String[] packageNames) {
    // Null or empty input keeps the current entries and selection.
    if ((packageNames == null) || (packageNames.length == 0))
      return;

    for (int i = 0; i < packageNames.length; i++) {
      DefaultComboBoxModel model = (DefaultComboBoxModel) _pkgList.getModel();
      // Names already in the model are skipped, so a repeated name, whether in the input or from
      // an earlier call, appears only once.
      if (model.getIndexOf(packageNames[i]) == -1) {
        model.addElement(packageNames[i]);
      }
    }

    // select first package
    _pkgList.setSelectedItem(packageNames[0]);
  }

  private void fillTestClassCombo(String[] testClasses) {
    if ((testClasses == null) || (testClasses.length == 0))
      return;
    
    DefaultComboBoxModel model = (DefaultComboBoxModel)_testClassList.getModel();
    
    for (int i = 0; i < testClasses.length; i++) {
      String className = testClasses[i];
      // Same duplicate guard as the package list.
      if (model.getIndexOf(className) == -1) {
        model.addElement(className);
      }
    }

    // select first test case for this class
    model.setSelectedItem(testClasses[0]);
  }
  
  private void updateTestClassList() {
    DefaultComboBoxModel model = (DefaultComboBoxModel)_testClassList.getModel();
    // Clearing first means switching modes never leaves entries from the other mode; removing
    // every element also clears the model's selection.
    model.removeAllElements();

    boolean createNewClass = _newClassOption.isSelected();

    if (createNewClass) {
      // default to the class name held in the state
      _testClassList.setSelectedItem(_state.getClassName());
    } else {
        // With no matching cases the list stays empty, so nothing is selected and enableOK
        // disables OK once the dialog exists.
        fillTestClassCombo(_state.getMatchingTestCases());
    }

    // Browsing for test classes applies only to existing mode, while the package, the base class
    // and free typing of the name apply only to new mode.
    _btnBrowseTestCases.setEnabled(!createNewClass);
    _testClassList.setEditable(createNewClass);
    _lblPackage.setEnabled(createNewClass);
    _pkgList.setEnabled(createNewClass);
    _btnBrowsePackages.setEnabled(createNewClass);
    _lblBaseClass.setEnabled(createNewClass);
    _baseClassList.setEnabled(createNewClass);
    _btnBrowseBaseClass.setEnabled(createNewClass);

    // Runs after the list is rebuilt, so the OK check sees the new selection.
    enableOK();
  }

  private void enableOK() {
      // Before runDialog creates the dialog, and after it is disposed, there is no button to
      // update.
      if (_dlg != null) {
          if (_newClassOption.isSelected()) {
              // New mode always allows OK; bad entries are caught by saveState when the dialog
              // tries to close.
              _dlg.setOKButtonEnabled(true);
          }
          else {
              DefaultComboBoxModel model = (DefaultComboBoxModel)_testClassList.getModel();
              // Existing mode needs a selected test class; for example, an empty list after a mode
              // switch gives null and disables OK.
              _dlg.setOKButtonEnabled(model.getSelectedItem() != null);
          }
      }
  }
  
  /**
   * Exception thrown when an entry in this dialog fails validation.
   * Its message is shown to the user.
   */
  private static class IllegalEntryException extends IllegalArgumentException {
      /**
       * Null unless setHelpTopic is called; passed to MessageDialog.error as the help topic.
       */
      private String _helpTopic;
      
      IllegalEntryException(String msg) {
          super(msg);
      }

      /**
       * Subclasses override this to give their error a different title.
       */
      String getTitle() {
          return TestCaseArb.getString(41);
      }

      void setHelpTopic(String helpID) {
          _helpTopic = helpID;
      }
      
      String getHelpTopic() {
          return _helpTopic;
      }
  }

  /**
   * Thrown when a new class name fails the uniqueness check in saveState.
   */
  private static class DuplicateNameException extends IllegalEntryException {
      DuplicateNameException(String msg) {
          super(msg);
      }

      String getTitle() {
          return TestCaseArb.getString(42);
      }
  }
  
  /**
   * Thrown when the chosen existing class fails the file check in saveState.
   */
  private static class IllegalSourceFileException extends IllegalEntryException {
      IllegalSourceFileException(String msg) {
          super(msg);
      }

      String getTitle() {
          return TestCaseArb.getString(45);
      }
  }
  
  /**
   * Only contentsChanged, which DefaultComboBoxModel fires when the selection changes, re-checks
   * the OK button; additions and removals are ignored.
   */
  private class TestClassListener implements ListDataListener {
      public void contentsChanged(ListDataEvent e) {
          enableOK();
      }

      public void intervalAdded(ListDataEvent e) {
      }

      public void intervalRemoved(ListDataEvent e) {
      }
  }
  
  /**
   * Both radio buttons share this listener, so either click rebuilds the test class list and sets
   * the controls for the chosen mode.
   */
  private class RadioButtonListener implements ActionListener {
      public void actionPerformed(ActionEvent event) {
          updateTestClassList();
      }
  }
  
  /**
   * Acts as its own browser filter in doBrowse, so browsing offers only classes that acceptClass
   * lets through.
   */
  private class TestClassPicker extends ClassPicker implements ClassPackageBrowserFilterV2 {
      /**
       * Null when the project cannot resolve the class named by Util.JUNIT_FRAMEWORK_TESTCASE;
       * acceptClass then rejects every class.
       */
      final JavaClass testCaseClass;
      final boolean ensureSource;    // Existing test case must have source available
      
      TestClassPicker(Project project, boolean sourceClassOnly) {
          super(project);
          // Look up the JUnit TestCase class in this project
          testCaseClass = 
            JavaManager.getJavaManager(project).getClass(Util.JUNIT_FRAMEWORK_TESTCASE); 
          ensureSource = sourceClassOnly;
      }

      protected void doBrowse() {
          // The browser starts from the picker's current value, or from an empty string when there
          // is none.
          Object value = getCurrentValue();
          String initialSelection = (value != null) ? value.toString() : "";
          String[] cls =
              ClassPackageBrowserV2.browseClassOrPackage(this, // parent
                                                         getProject(), // project
                                                         2, // selectableObjectKind
                                                         false, // multiSelection
                                                         this, // filter
                                                         initialSelection); // initialSelection
          // Any result other than exactly one class, such as an empty array, keeps the picker's
          // current value.
          if (cls.length == 1)
              setBrowseResult(cls[0]);
      }

      /**
       * Every package is accepted so the browser can list all of them; only classes are filtered.
       */
      public boolean acceptPackage(String pkg) {
          return true;
      }

      public boolean acceptClass(JavaClass cls) {
          // When source is required, a class without a source element is rejected before the type
          // check.
          if (ensureSource && cls.getSourceElement() == null) return false;
          if (testCaseClass != null)
              return testCaseClass.isAssignableFrom(cls);
          return false;
      }
  }
}
