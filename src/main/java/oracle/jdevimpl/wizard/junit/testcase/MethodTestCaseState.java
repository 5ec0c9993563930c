/*
 * Carries the inputs and results of the method test case dialog: the context, project and source
 * method it starts from, the test case and package lists offered to the user, and the class name,
 * package, base class and mode the dialog writes back after validation. A caller fills it, hands
 * it to the dialog, then reads the choices back.
 */
package oracle.jdevimpl.wizard.junit.testcase;

import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.javatools.parser.java.v2.model.SourceMethod;

/**
 * State for method test case wizard or dialog.
 */
public class MethodTestCaseState {
    
    private Context _context;
    private Project _project;
    private SourceMethod _method;
    private String _className;
    private String _baseClassName;
    private String _activePackage;
    private String _introText;
    private boolean _useExistingClass;
    private String[] _matchingTestCases;
    private String[] _packages;

    public MethodTestCaseState(Context context, SourceMethod method) {
        super();
        _method = method;
        _context = context;
        // The project is taken once here, so a later change to the context's project is not seen.
        _project = context.getProject();
    }
    
    public SourceMethod getMethod() {
        return _method;
    }

    public Context getContext() {
        return _context;
    }

    public Project getProject() {
        return _project;
    }

    public void setClassName(String sClassName) {
        _className = sClassName;
    }

    public String getClassName() {
        return _className;
    }
    
    public void setMatchingTestCases(String[] testCases) {
        // Stores the array reference as given; null is allowed and reads back as an empty array.
        _matchingTestCases = testCases;
    }
    
    public String[] getMatchingTestCases() {
        // Never returns null, so callers can test the length directly; the dialog uses that length
        // to choose between existing and new class mode.
        return (_matchingTestCases != null) ? _matchingTestCases : new String[0];
    }

    public void setBaseClassName(String sBaseClassName) {
        _baseClassName = sBaseClassName;
    }

    public String getBaseClassName() {
        return _baseClassName;
    }
    
    public void setActivePackage(String sPackage) {
        _activePackage = sPackage;
    }
    
    public String getActivePackage() {
        return _activePackage;
    }

    public void setUseExistingClass(boolean useExistingClass) {
        _useExistingClass = useExistingClass;
    }

    public boolean isUseExistingClass() {
        return _useExistingClass;
    }

    public void setIntroText(String introText) {
        _introText = introText;
    }

    public String getIntroText() {
        return _introText;
    }
    
    public void setPackages(String[] packages) {
        _packages = packages;
    }
    
    public String[] getPackages() {
        return (_packages != null) ? _packages : new String[0];
    }
}
