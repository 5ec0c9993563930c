package oracle.jdevimpl.wizard.junit;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;

import oracle.ide.Context;
import oracle.ide.model.DefaultDisplayable;
import oracle.ide.model.Displayable;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.net.URLPath;
import oracle.ide.runner.AbstractStarterFactory;
import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Starter;
import oracle.ide.util.SwingWorker;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.JavaNode;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdeveloper.runner.JStarter;
import oracle.jdeveloper.runner.JStarterFactory;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.junit.runner.TestRunTokens;
import oracle.jdevimpl.junit.runner.log.JUnitLogPage;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;

/**
 * Starter factory that runs JUnit tests through oracle.jdevimpl.junit.runner.TestRunner. That
 * class is found on this factory's class loader and appended to the run classpath.
 */
final class JUnitStarterFactory extends AbstractStarterFactory
                                implements JStarterFactory
{
    /**
     * null means not yet computed. An empty string means the lookup failed, and that result is
     * also cached.
     */
    private static String s_extensionJARPath = null;

    private static Class starterFactoryClass;
    
    /**
    * @return returns a basic name of this IStarterFactory.
    */
    public String getName() 
    {
        return TestCaseArb.getString(66);
    }
    
    /**
    * Each IStarterFactory provides a <b>Displayable</b> Object that includes
    * its short label and icon.
    * @param cookie the return Object of a call to <b>canStart</b>.
    * @return returns a Displayable that will be used to represent this style.
    * @see oracle.ide.model.Displayable
    */
    public Displayable getDisplayable(
        RunProcess process, Context context, Node node, Object cookie) 
    {
        return new DefaultDisplayable() {
            public String getShortLabel() {
                return TestCaseArb.getString(67);
            }

            public Icon getIcon() {
                return TestCaseArb.getIcon(14);
            }

        };
    }
    
    /**
    * Signals if this IStarterFactory can start the currently selected node.  This
    * method checks if there exists, within the selected node, a target that may be
    * used as a starting point.  Returns the name of the target class if any exists,
    * or null otherwise.
    * @param runProcess the RunProcess this IStarterFactory is meant to create a Starter for.
    * @param node the Node to be checked for target.
    * @param errors any messages to be conveyed to the user explaining a restriction
    *   or what made the check fail
    * @return a non-null Object indicating targets exist in the given Node or a null Object indicating
    *   otherwise.
    */
    public Object canStart(RunProcess runProcess, Node node, List errors) 
    {
      // Only a JRunProcess can start these tests. A junit-run-targets context property, when
      // present, takes precedence over scanning the node. An empty array gives no target, so null
      // is returned.
      if ( runProcess instanceof JRunProcess)
      {    
        final Context  runContext =   runProcess.getContext();
        String         junitTestCase;
        junitTestCase = null ;

        // try to get the junit-run-targets property
        if ( null != runContext  && runContext.containsProperty(Util.JUNIT_RUN_TARGETS))
        {
            String[] runnables =  (String[]) runContext.getProperty(Util.JUNIT_RUN_TARGETS);
            if ( runnables.length > 0)
                junitTestCase =  runnables[0];
        }
        else
        {
            // if property not set revert to looking for a target from the provided node.                    
            junitTestCase = nodeHasTestCase( node, runProcess.getProject(), errors );
        }
        // The cookie is a String class name. createStarter casts it back.
        if ((junitTestCase != null) &&
            runProcess.canRun( "Java", null, node, errors)){
            return junitTestCase;
        }
      }
      return null;
    }
    
    /**
    * Returns a Starter for the class named by the given cookie.
    * @param node the Node to be started.
    * @param cookie the return Object of calling <b>canStart</b>.
    * @param process the RunProcess that will be connected to the new Starter (this method
    *   is called from the requesting RunProcess). */
    public Starter createStarter(RunProcess process, Node node, Object cookie) 
    {
        String className = (String)cookie;
        // This cast holds because canStart returns non-null only for a JRunProcess.
        return new JUnitStarter((JRunProcess) process, className);
    }
    
    /**
     * Implementation of the logic for determining if a <b>Node</b> contains what
     * this <b>Starter</b> is meant to look for.
     */
    private static String nodeHasTestCase(Node selectNode, Project curproj , List errors ) 
    {
        JavaManager        javaManager;
                        
        if ( selectNode instanceof JavaNode) 
        {
            JavaNode       javaNode;
            JavaClass      testInterface ;
            
            javaNode    =   (JavaNode) selectNode;
            javaManager =   JavaManager.getJavaManager(curproj);
            // If junit.framework.Test does not resolve in the project, nothing is runnable and
            // null is returned.
            testInterface = javaManager.getClass( "junit.framework.Test");        
            if (  null !=  testInterface )
            {
                SourceFile     source;
    
                source     =   javaManager.getSourceFile(javaNode.getURL());
                if ( null != source )
                {
                    String    testCase;
                    
                    testCase = null;
                    // The first runnable class in source order wins. Error messages added for
                    // earlier classes stay in the list.
                    for (  Iterator i = source.getClasses().iterator(); i.hasNext(); )
                    {
                        JavaClass cls;
                        
                        cls  = (JavaClass)i.next();
                        testCase = getRunnableClass( cls, testInterface, errors);
                        if ( null != testCase )
                            return testCase;
                    }
                }
            }
        }
        return null;
    }

    private static String  getRunnableClass(JavaClass  cls
                                           ,JavaClass  testInterface 
                                           ,List       errors)
    {
      String vmClassName;
      int    clsModifiers;
      
      // prepare names and modifiers
      { 
        vmClassName =   cls.getVMName();       
        // VM names use '/' between packages. This turns them into the dotted name TestRunner
        // expects.
        vmClassName =   vmClassName.replaceAll("/", ".");        
        clsModifiers=   cls.getModifiers();
      }      

      // if the class is a testcase then start it.
      if ( testInterface.isAssignableFrom(cls))
      {
        // Test it has the right  modifiers
        if ( !Modifier.isPublic(clsModifiers) )
        {
            errors.add(TestCaseArb.format(68,vmClassName,vmClassName));
        }
        else if ( Modifier.isAbstract(clsModifiers) )
        {
            // Abstract classes cannot be run
            errors.add(TestCaseArb.format(69,vmClassName,vmClassName));
        }
        // Return vmClassName, ie a filequalified class name
        else  return vmClassName;
      }
      else 
      {
        // Check if the class is a testsuite factory
        {
          // if Test suite factory , extract name
          {
            JavaMethod suiteFactory;
            // A non-Test class also qualifies if it declares a no-argument suite() whose resolved
            // return type is a Test. Its modifiers are not checked here.
            suiteFactory = cls.getDeclaredMethod("suite",new JavaType[0]);
            if ( null != suiteFactory && testInterface.isAssignableFrom(suiteFactory.getReturnType().getResolvedType()))
            {
                return vmClassName;
            }
          }
        }
        // Recurse into inner classes
        {
          // Only non-Test classes are searched for inner classes, depth first. The first runnable
          // one is returned.
          for ( Iterator i = cls.getClasses().iterator(); i.hasNext(); )
          {
            vmClassName=getRunnableClass((JavaClass)i.next(),testInterface,errors);
            if ( null != vmClassName )
              return vmClassName;
          }
        }
      }
      return null;
    }

    // Returns the JUnit extension jar location to inject into the
    // runtime environment. Returns an empty string if no extension jar
    // location can be found.
    private static final String getJUnitExtensionJARPath(){
        // Computed once; later calls return the cached path or empty string.
        if( s_extensionJARPath == null ){
            String classFileName;
            Class  clz;
            URLClassLoader   classLoader;
            URLPath          classLoaderPath;
            URL              url;
            String           abstractPath;

            // deduce url of the jar file holding patched TestRunner
            classFileName = "oracle/jdevimpl/junit/runner/TestRunner.class";
            clz = starterFactoryClass;
            if ( clz == null )
            {
              clz = classForName("oracle.jdevimpl.wizard.junit.JUnitStarterFactory");
              starterFactoryClass= clz;
            }
            // This assumes the factory's class loader is a URLClassLoader, otherwise a
            // ClassCastException is thrown.
            classLoader     = (URLClassLoader)clz.getClassLoader();
            classLoaderPath = new URLPath( classLoader.getURLs() );
            url     = classLoaderPath.toQualifiedURL( classFileName );
            if( url != null ){
                abstractPath = url.toString();
                if( abstractPath.startsWith( "jar" ) ){
                    // "jar:file:/x/ext.jar!/oracle/jdevimpl/junit/runner/TestRunner.class" drops
                    // "jar:" (4 chars) and the class path plus "!/" (2 chars), giving
                    // "file:/x/ext.jar". A directory URL keeps its trailing slash.
                    abstractPath = abstractPath.substring(4,abstractPath.length()-classFileName.length()-2);
                }
                else
                    abstractPath = abstractPath.substring(0,abstractPath.length() - classFileName.length());

                s_extensionJARPath = URLFileSystem.getPlatformPathName(
                                                                       URLFactory.newURL(abstractPath)
                                                                      ) ;
            }
            else{
                // if jar is not found, fall back to a non null empty string
                System.err.println("Unable to locate oracle.jdevimpl.junit.runner.TestRunner on IDE classpath.");
                // The empty string is still appended to the classpath after a separator.
                s_extensionJARPath = "";
            }
        }
        return s_extensionJARPath;
    }
    
    /**
     * argv[0] is the TestRunner main class. It is followed either by the class name or by every
     * junit-run-targets entry, in order.
     */
    private String[] buildArgs(String className, Context ctx){
       List  args = new ArrayList();
       String[] argv = null;
       args.add( "oracle.jdevimpl.junit.runner.TestRunner" );
       
       if ( !ctx.containsProperty(Util.JUNIT_RUN_TARGETS) )
            args.add(className);
       else {
           String[] testMethods = (String[])ctx.getProperty(Util.JUNIT_RUN_TARGETS);
           args.addAll( Arrays.asList(testMethods));
       }
       argv = new String[args.size()];
       args.toArray(argv);
       return argv;
    }
    
    private class JUnitStarter extends JStarter{
        
        final InputStream  inputStream;
        final String       name;

        JUnitStarter(JRunProcess process, String name){
            super(process,buildArgs(name,process.getContext()));
            this.name = name;
            // The process's own log output is turned off, and a duplicate of its output stream is
            // taken so LogWorker can feed the JUnit log page instead.
            process.setLogOutput(false);
            inputStream = process.duplicateOutputStream();
        }
        
        protected String getClassPath() {
            // The extension path comes after the normal classpath, so project entries are searched
            // first.
            return super.getClassPath() + File.pathSeparatorChar + getJUnitExtensionJARPath();
        }
                                    
        /**
         * Starts the Java application represented by this <B>Starter</B>.
         * @return <B>true</B> if the application was successfully started.
         * @return <B>false</B> otherwise.
         */
        public boolean start(){
            final boolean value;
            
            value = super.start();
            // The log worker runs only after a successful launch. Otherwise the duplicated stream
            // is closed unread.
            if( value ){
                LogWorker  worker;
                
                worker = new LogWorker((JRunProcess)runProcess,inputStream,name);
                worker.start();
            }
            else {
                try {
                    inputStream.close();
                }
                catch( IOException ioex ){
                    ioex.printStackTrace();
                }
            }
            return value;
        }
    }
    
    private class LogWorker extends SwingWorker {
        
        final InputStream  input;
        final JUnitLogPage logPage;
        
        /**
         * This runs on the caller's thread, so the log page is bound and the test case started
         * before construct() reads anything.
         */
        LogWorker(JRunProcess process, InputStream iInput, String name){
            input = iInput;
            logPage = JUnitLogPage.getLogPage();
            logPage.startTestCase( name );
            logPage.setRunProcess(process);
        }
        
        public Object construct(){            
            try{
                // Output is split on "TR-sep" markers. Everything before the last marker is logged
                // and the tail is kept for the next read. For example, "A TR-sep B TR-sep C" logs
                // "A TR-sep B " and keeps " C". A marker at index 0 is not split.
                final int separatorLength = TestRunTokens.KEY_SEPARATOR.length();
                String  message = "";
                byte[]  buf = new byte[1000];
                int     length = input.read(buf);
                // Reading stops when read returns 0 or -1. The remaining tail is logged once after
                // the loop.
                while( length > 0 ){
                    int index;
                    message = message + new String(buf , 0 ,length);
                    index = message.lastIndexOf( TestRunTokens.KEY_SEPARATOR );
                    if( index > 0 ){
                        logPage.log( message.substring(0,index));
                        message = message.substring(index+separatorLength);
                    }
                    length = input.read(buf);
                }
                logPage.log(message);
                input.close();
            }
            catch( IOException ioex ){
                ioex.printStackTrace();
            }
            return "finished";
        }
                                    
        public void finished(){
            // The page is shown again only if it is already visible.
            if( logPage.isVisible() )
                logPage.show();
        }
    }
    
    // Loads a class by name, reporting a missing class as NoClassDefFoundError
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
