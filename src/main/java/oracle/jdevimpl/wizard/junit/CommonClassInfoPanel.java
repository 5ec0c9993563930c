package oracle.jdevimpl.wizard.junit;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.lang.reflect.Modifier;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.ide.util.IdeUtil;
import oracle.ide.util.ResourceUtils;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.jdeveloper.controls.ClassPicker;
import oracle.jdeveloper.controls.PackagePopup;
import oracle.jdeveloper.dialogs.ClassPackageBrowserFilterV2;
import oracle.jdeveloper.dialogs.ClassPackageBrowserV2;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.legacy.JotNames;
import oracle.jdevimpl.junit.Util;

/**
 * This panel shows editable UI for entering in the new class name, package
 * name, and base/super class name.
 */
public class CommonClassInfoPanel extends JPanel {
    /**
     * Filled by initFields before the constructor body runs; the two pickers below are created
     * later because they need the wizard state's project.
     */
    JLabel _lblPackage;
    JLabel _lblClassName;
    JTextField _editClassName;
    JLabel _lblBaseClass;
    JButton _btnBrowsePackages;
    JButton _btnBrowseBaseClass;
    JLabel _txtIntro;
    GridBagLayout _gridBagLayout;
    PackagePopup _pkgList;
    NonFinalClassPicker _baseClassList;
    
    Context _context;
    CommonWizardState _wizardState;

    /**
     * Created on first use by getJavaManager; read it through that method, not directly.
     */
    JavaManager _javaManager;

    String _selectedClass;

    String _defPkgName;

    /**
     * This subclass of ClassPicker returns only non-final, non-private
     * classes. It can also enforce that returned classes extend another.
     */
    private class NonFinalClassPicker extends ClassPicker
            implements ClassPackageBrowserFilterV2 {
        NonFinalClassPicker(Project project) {
            super(project);
        }

        /**
         * Show the package and class browser.
         */
        protected void doBrowse() {
            // An empty initial selection is passed when the picker has no current value, so the
            // browser opens with nothing preselected.
            Object value = getCurrentValue();
            String initialSelection = value != null ? value.toString() : "";

            String[] cls = ClassPackageBrowserV2.browseClassOrPackage(this,
                    getProject(), // In which Project
                    2,
                    false,
                    this, // The dialog filter
                    initialSelection); // Preselected

            // Only a single chosen class is applied; any other number of results leaves the
            // current value unchanged.
            if (cls.length == 1) {
                setBrowseResult(cls[0]);
            }
        }

        /**
         * Called to determine whether to show a package in the browser. This
         * method always returns true, so the user need not enter a valid
         * package path to reach the final destination
         */
        public boolean acceptPackage(String pkg) {
            return true;
        }

        /**
         * Called to determine whether to show a class in the browser. This
         * method accepts non-final, non-private, non-interface classes which
         * extend from the super type named in the wizard state.
         */
        public boolean acceptClass(JavaClass cls) {
            // If the specified class is private or an interface or final
            // then return false
            if (cls.isPrivate() || cls.isInterface() ||
                    Modifier.isFinal(cls.getModifiers())) {
                return false;
            }

            // Compared against the package field's current text, so the filter follows whatever
            // package the user has typed when browsing.
            if (cls.isPackagePrivate()) {
                // Accept only package-private classes with the same package
                // name
                if (!cls.getPackageName().equals(_pkgList.getText())) {
                    return false;
                }
            }

            // If the wizard step does not have super class
            // constraint then accept
            if ((_wizardState.shouldValidateSuperType() == false)) {
                return true;
            }

            // The same assignability test isBaseClassValid applies at save time, so browsing and
            // validation accept the same classes; an unresolvable super type accepts none.
            JavaClass jcBaseClass =
                getJavaClass(_wizardState.getTypeForSuper());

            return jcBaseClass != null && jcBaseClass.isAssignableFrom(cls.getResolvedType());
        }
    }

    /**
     * Carries the rejected name so the caller can report it; the subclass tells which field
     * failed.
     */
    private static class IllegalNameException
                            extends IllegalArgumentException {
        private String _offendingName;

        IllegalNameException(String name) {
            _offendingName = name;
        }

        public String getInvalidName() {
            return _offendingName;
        }
    }

    /**
     * Carries the class name, not the package, although the clash is on the package and class
     * pair.
     */
    public static class DuplicateFileNameException
                            extends IllegalNameException {
        DuplicateFileNameException(String name) {
            super(name);
        }
    }

    public static class IllegalClassNameException
                            extends IllegalNameException {
        IllegalClassNameException(String name) {
            super(name);
        }
    }

    /**
     * Carries the required super type from the wizard state, not the name the user entered.
     */
    public static class IllegalSuperClassNameException
                            extends IllegalNameException {
        IllegalSuperClassNameException(String name) {
            super(name);
        }
    }

    public static class IllegalPackageNameException
                            extends IllegalNameException {
        IllegalPackageNameException(String name) {
            super(name);
        }
    }

    /**
     * Creates the components that do not depend on the project; they must exist before the
     * constructor sets their values.
     */
    private void initFields() {
        _lblPackage = new JLabel();
        _lblClassName = new JLabel();
        _editClassName = new JTextField();
        _lblBaseClass = new JLabel();
        _btnBrowsePackages = new JButton();
        _btnBrowseBaseClass = new JButton();
        _txtIntro = new JLabel();
        _gridBagLayout = new GridBagLayout();
    }

    public CommonClassInfoPanel(CommonWizardState wizardState) {
        initFields();
        try {
            _wizardState = wizardState;

            _pkgList = new PackagePopup(_wizardState.getProject());
            _baseClassList =
                    new NonFinalClassPicker(_wizardState.getProject());

            // Fields are filled from the wizard state before jbInit lays them out.
            _editClassName.setText(_wizardState.getClassName());
            _pkgList.setPackage(_wizardState.generateDefaultPackageName(false));
            // Applied after the generated default so the state's own package is the one shown.
            _pkgList.setPackage(_wizardState.getPackage());
            _baseClassList.setCurrentValue(_wizardState.getBaseClassName());

            jbInit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // /////////////////////////////////////////////////////////////////
    // UI layout and listeners
    // /////////////////////////////////////////////////////////////////

    /** @return the component which should have initial focus. */
    public Component getInitalFocusComponent() {
        return _editClassName;
    }

    public void setIntroLabel(String label) {
        _txtIntro.setText(label);
    }

    public void setPackageLabel(String label) {
        ResourceUtils.resLabel(_lblPackage, _pkgList, label);
    }

    public void setClassLabel(String label) {
        ResourceUtils.resLabel(_lblClassName, _editClassName, label);
    }

    public void setBaseClassLabel(String label) {
        ResourceUtils.resLabel(_lblBaseClass, _baseClassList, label);
    }

    public void setBrowsePackagesLabel(String label) {
        ResourceUtils.resButton(_btnBrowsePackages, label);
    }

    public void setBrowseBaseClassesLabel(String label) {
        ResourceUtils.resButton(_btnBrowseBaseClass, label);
    }

    public String getPackageName() {
        return _pkgList.getText();
    }

    public void setPackageName(String pkg) {
        _pkgList.setText(pkg);
    }

    public void setPackageForProject(Project project) {
        _pkgList.setProject(project);
    }

    public String getClassName() {
        return _editClassName.getText();
    }

    public void setClassName(String name) {
        _editClassName.setText(name);
    }

    public String getBaseClassName() {
        // The picker's selected item is expected to be a String class name.
        return (String) _baseClassList.getSelectedItem();
    }

    public void setBaseClassName(String className) {
        _baseClassList.setSelectedItem(className);
    }

    public void setBaseClassForProject(Project project) {
        _baseClassList.setProject(project);
    }

    public CommonWizardState getWizardState() {
        return _wizardState;
    }

    public void enter() {
    }

    /**
     * Ensure that the user has entered a valid class and package name.
     * If not, request focus for the appropriate control, and throw an
     * IllegalArgumentException.
     */
    public void validateAndSave() {
        // Each value is stored in the wizard state as soon as it passes, so a later failure leaves
        // the earlier values already saved.
        String className = getClassName();
        String superClassName = getBaseClassName();
        String packageName = getPackageName();

        // ClassName must be non-null and valid
        if (className == null || !JotNames.isValidClassName(className)) {
            // Set focus and throw exception
            _editClassName.requestFocus();
            throw new IllegalClassNameException(className);
        }
        _wizardState.setClassName(className);

        // If the wizard step requires it, the super class name must be
        // valid and assignable to the required super type
        if (getWizardState().shouldValidateSuperType() &&
                (!JotNames.isValidClassName(superClassName) ||
                 !isBaseClassValid())) {
            // Set focus and throw exception
            _baseClassList.requestFocus();
            // The exception names the required super type so the message can say what the base
            // class must extend.
            throw new IllegalSuperClassNameException(
                _wizardState.getTypeForSuper());
        }
        _wizardState.setBaseClassName(superClassName);

        // PackageName must be non-null and valid
        if (packageName == null ||
                !IdeUtil.isPackageIdentifier(packageName)) {
            // Set focus and throw exception
            _pkgList.requestFocus();
            throw new IllegalPackageNameException(packageName);
        }
        _wizardState.setPackage(packageName);

        // Checked last, after class name and package are both valid and saved, since the file name
        // depends on both.
        if (!Util.isUniqueFileName(
                    _wizardState.getProject(),
                    packageName,
                    className)) {
            // Set focus and throw exception
            _editClassName.requestFocus();
            throw new DuplicateFileNameException(className);
        }
    }

    private JavaManager getJavaManager() {
        // Cached after the first lookup for the wizard state's project.
        if ( _javaManager == null ) {
            _javaManager = JavaManager.getJavaManager( _wizardState.getProject() );
        }
        return _javaManager;
    }

    /**
     * True only when both the required super type and the entered base class resolve and the
     * second extends the first; an unresolvable name gives false.
     */
    private boolean isBaseClassValid() {
        JavaClass superClass = getJavaClass( _wizardState.getTypeForSuper() );
        JavaClass newClass = getJavaClass( getBaseClassName() );

        // Unresolvable types cannot be valid base classes
        if ( superClass == null || newClass == null ) {
            return false;
        }
        return superClass.isAssignableFrom( newClass.getResolvedType() );
    }

    private JavaClass getJavaClass( String qualifiedName ) {
        return getJavaManager().getClass( qualifiedName );
    }

    private void jbInit() throws Exception {
        setLayout(_gridBagLayout);

        // The pickers act as the action listeners of their browse buttons, so a click opens the
        // matching browser.
        _btnBrowsePackages.addActionListener(_pkgList);
        _btnBrowseBaseClass.addActionListener(_baseClassList);

        // Ten pixels above each label separate the field groups.
        Insets labelInsets = new Insets(10, 0, 2, 0);
        Insets leftCol = new Insets(0, 0, 0, 0);
        // Eight pixels between a field in column 0 and its browse button in column 1.
        Insets rightCol = new Insets(0, 8, 0, 0);


        add(_txtIntro, new GridBagConstraints(0, GridBagConstraints.RELATIVE,
            2, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
            leftCol, 0, 0));
        add(_lblClassName, new GridBagConstraints(0,
            GridBagConstraints.RELATIVE, 2, 1, 0.0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
        // Spans only column 0, so the class name field lines up with the two picker fields below
        // it.
        add(_editClassName, new GridBagConstraints(0,
            GridBagConstraints.RELATIVE, 1, 1, 0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, leftCol, 0, 0));
        add(_lblPackage, new GridBagConstraints(0,
            GridBagConstraints.RELATIVE, 2, 1, 0, 0.0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, labelInsets, 0, 0));
        // weightx 1.0 gives column 0 all extra width, keeping the browse buttons at their
        // preferred size.
        add(_pkgList, new GridBagConstraints(0,
            GridBagConstraints.RELATIVE, 1, 1, 1.0, 0, GridBagConstraints.WEST,
            GridBagConstraints.HORIZONTAL, leftCol, 0, 0));
        add(_btnBrowsePackages, new GridBagConstraints(1,
             GridBagConstraints.RELATIVE, 1, 1, 0, 0.0, GridBagConstraints.CENTER,
             GridBagConstraints.NONE, rightCol, 0, 0));
        add(_lblBaseClass, new GridBagConstraints(0,
             GridBagConstraints.RELATIVE, 2, 1, 1.0, 0, GridBagConstraints.WEST,
             GridBagConstraints.NONE, labelInsets, 0, 0));
        add(_baseClassList, new GridBagConstraints(0,
             GridBagConstraints.RELATIVE, 1, 1, 1.0, 0, GridBagConstraints.WEST,
             GridBagConstraints.HORIZONTAL, leftCol, 0, 0));
        add(_btnBrowseBaseClass, new GridBagConstraints(1,
            GridBagConstraints.RELATIVE, 1, 1, 0, 0.0, GridBagConstraints.CENTER,
            GridBagConstraints.NONE, rightCol, 0, 0));
        // Empty filler with weight 1.0 in both directions takes the spare height so the rows stay
        // at the top.
        add(new JLabel(), new GridBagConstraints(0, GridBagConstraints.RELATIVE,
            2, 1, 1.0, 1.0, GridBagConstraints.NORTH,
            GridBagConstraints.BOTH, rightCol, 0, 0));

    }
}
