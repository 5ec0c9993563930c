package oracle.jdevimpl.wizard.junit;

import oracle.bali.ewt.wizard.Wizard;
import oracle.ide.Context;
import oracle.ide.model.Project;
import oracle.jdeveloper.model.JavaProject;
import oracle.jdevimpl.junit.Util;

/** provides a common information interface for internal state needed
 *  by the wizard pages.  
 *  Generally, the derived class will provide easier access methods to 
 *  the specific properties such as getBaseClass and also provide more
 *  validation possibilities.
 */
public class CommonWizardState {
    // The Context instance
    private Context _context;
    private Project _project;

    // The Wizard instance
    private Wizard _wizard;

    // The name of the new TestCase class
    private String _className;

    // The name of the base class
    private String _baseClassName;

    // The (normal) package
    private String _package;

    // cached default package
    private String _defPkgName;

    // the type used for the super class
    private String _superType;
    
    /**
     * Creates a new instance of this CommonWizardState
     * 
     * @param wizard The Wizard the underlying pages are said to run in.
     * @param ctx    contains information about the user selections.
     */
    public CommonWizardState(Wizard wizard, Context ctx)
    {
      // Order matters: the project must be set before the two generateDefault calls, because both
      // read getProject(). ctx must not be null.
      setWizard(wizard);
      setContext(ctx);
      setProject(ctx.getProject());
      setClassName(generateDefaultClassName(""));
      setPackage(generateDefaultPackageName(true));
      // The same name is used for the base class and the super type, so shouldValidateSuperType
      // returns false until a subclass sets another type.
      final String objectClassName = "java.lang.Object";
      setBaseClassName(objectClassName);
      setTypeForSuperClass(objectClassName);
    }

    protected void setWizard( Wizard wizard_ ) { _wizard=wizard_; }
    protected void setContext( Context ctx_ ) { _context=ctx_; }
    protected void setProject( Project proj_ ) { _project=proj_; }
    
    protected void setClassName( String sClassName ) {
        _className = sClassName;
    }
    
    /**
     * Sets the name of the base class.
     */
    protected void setBaseClassName( String sBaseClassName ) {
      _baseClassName=sBaseClassName;
    }
    
    /**
     * Sets the package.
     */
    protected void  setPackage( String sPackage_ )
    {
      _package=sPackage_;
    }
    
    /**
     * Returns the name of the class.
     */
    public String getClassName() {
        return _className;
    }
    
    /**
     * Returns the name of the base class.
     */
    public String getBaseClassName() {
        return _baseClassName;
    }

    public String getTypeForSuper() {
        return _superType;
    }

    protected void   setTypeForSuperClass( String sType_ ) {
        _superType=sType_;
    }

    /**
     * Returns the name of the package.
     */
    public String getPackage() {
        return _package;
    }

    /**
     * Returns the wizard we wrap.
     */
    public Wizard getWizard() {
        return _wizard;
    }
    
    /**
     * Returns the Context this state was created with.
     */
    public Context getContext() {
        return _context;
    }

    public Project getProject() {
        return _project;
    }

    /**
     * Returns true if the base class wizard should validate the super-type
     */
    protected boolean    shouldValidateSuperType() {
      // The constant is compared first, so a null type yields true instead of throwing.
      return !"java.lang.Object".equals(getTypeForSuper());
    }

    /**
     * Returns the default test package name, built from the project's
     * default package with a "test" prefix or suffix.
     */
    public String generateDefaultPackageName(boolean bAddTest_) {
        // The project's default package is looked up once and cached for the life of this state.
        // For "foo.bar", true gives "test.foo.bar" and false gives "foo.bar.test". An empty
        // default package gives "test" either way.
        if (_defPkgName == null)
            _defPkgName = JavaProject.getInstance(getProject()).getDefaultPackage();
        if (bAddTest_)
            return _defPkgName.length() == 0 ? "test": "test." + _defPkgName;
        else
            return _defPkgName.length() == 0 ? "test": _defPkgName + ".test";
    }

    /**
     * Returns the name of the TestCase class.
     */
    public String generateDefaultClassName(String strClass)
   {
       
       // The result comes from Util.generateDefaultSourceFileName, using the prefixed test package
       // (e.g. "test.foo.bar").
       String strPkg;
       
       strPkg      = generateDefaultPackageName(true);
	   
       return Util.generateDefaultSourceFileName(getProject(), strPkg, strClass);
   }
}
