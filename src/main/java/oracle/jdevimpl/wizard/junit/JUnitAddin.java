/*
 * Adds JUnit commands to the IDE: add a test for a selected method, refresh a test suite's suite()
 * method, and run or debug the test members under the selection. initialize registers this object
 * with the explorer and navigator context menus, the editor's dynamic menu and the runner, and
 * creates the actions lazily through createActions. Before a command is shown, update works out
 * whether it is enabled and caches what it found: the method to test in _activeTestMethod and the
 * file's suite method in _suiteMethod. handleEvent later reads those caches. It either edits
 * source inside a file transaction and then commits, or stores run targets on the Context and
 * starts a run or debug process.
 */
package oracle.jdevimpl.wizard.junit;

import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.ide.extension.Extension;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

import oracle.ide.Addin;
import oracle.ide.AddinManager;
import oracle.ide.Context;
import oracle.ide.ExtensionRegistry;
import oracle.ide.Ide;
import oracle.ide.IdeEvent;
import oracle.ide.IdeListener;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.ceditor.CodeMenuConstants;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.DynamicMenuListener;
import oracle.ide.controller.IdeAction;
import oracle.ide.controller.Menubar;
import oracle.ide.dialogs.MessageDialog;
import oracle.ide.editor.EditorUtil;
import oracle.ide.explorer.ExplorerManager;
import oracle.ide.explorer.ExplorerWindow;
import oracle.ide.help.HelpSystem;
import oracle.ide.model.Element;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.ide.navigator.NavigatorManager;
import oracle.ide.navigator.NavigatorWindow;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Runner;
import oracle.ide.vcs.VCSManager;
import oracle.ide.view.View;
import oracle.javatools.dialogs.ExceptionDialog;
import oracle.javatools.parser.java.v2.SourceFactory;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.JavaVariable;
import oracle.javatools.parser.java.v2.model.SourceBlock;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceClassInitializer;
import oracle.javatools.parser.java.v2.model.SourceElement;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.model.SourceMember;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.javatools.parser.java.v2.model.SourceTypeReference;
import oracle.javatools.parser.java.v2.model.expression.SourceExpression;
import oracle.javatools.parser.java.v2.model.expression.SourceMethodCallExpression;
import oracle.javatools.parser.java.v2.model.statement.SourceExpressionStatement;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.java.TransactionDescriptor;
import oracle.jdeveloper.junit.UnitTestCase;
import oracle.jdeveloper.junit.UnitTestContainer;
import oracle.jdeveloper.junit.UnitTestFactory;
import oracle.jdeveloper.model.JavaSourceNode;
import oracle.jdeveloper.wizard.method.MethodUtils;
import oracle.jdevimpl.java.explorer.CodeElement;
import oracle.jdevimpl.java.explorer.JavaCodeElement;
import oracle.jdevimpl.java.explorer.ModifierElement;
import oracle.jdevimpl.junit.BaseUnitTestCase;
import oracle.jdevimpl.junit.BaseUnitTestContainer;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.junit.runner.resource.TestRunnerArb;
import oracle.jdevimpl.runner.debug.DbgArb;
import oracle.jdevimpl.runner.run.RunArb;
import oracle.jdevimpl.wizard.junit.resource.TestCaseArb;
import oracle.jdevimpl.wizard.junit.resource.TestSuiteArb;
import oracle.jdevimpl.wizard.junit.testcase.MethodTestCaseDlg;
import oracle.jdevimpl.wizard.junit.testcase.MethodTestCaseState;
import oracle.jdevimpl.wizard.junit.testsuite.RefreshTestSuiteDlg;

public class JUnitAddin
  implements DynamicMenuListener, Controller, ContextMenuListener, Addin
{
  /**
   * Count of suite additions made during one refresh. refreshTestSuite resets it to zero before
   * committing, and RefresherTestCase.addToSuiteMethod is the only place that increments it.
   */
  private int _counter;
  /**
   * Set once createActions has built the four actions and their menu items; later calls return at
   * once.
   */
  private boolean _menusBuilt;
  /**
   * False until the first addMethodTest call, which then runs update itself so that
   * _activeTestMethod is filled even if no menu update came first.
   */
  private boolean _actionInitialized;
  private String _activePackage;
  private String _activeClass;
  /**
   * The method chosen by updateAddMethodTestAction. It stays null whenever that action is
   * disabled, and addMethodTest and initializeDialogState read it.
   */
  private SourceMethod _activeTestMethod;
  /**
   * suite() method cached by updateRefreshTestSuiteAction. refreshTestSuite reuses it and looks it
   * up again only when it is null.
   */
  private SourceMethod _suiteMethod;
  private IdeAction _newMethodTestAction;
  private JMenuItem _newMethodTestMenuItem;
  private IdeAction _updateSuiteAction;
  private JMenuItem _updateSuiteMenuItem;
  private IdeAction _runTestAction;
  private JMenuItem _runTestMenuItem;
  private IdeAction _debugTestAction;
  private JMenuItem _debugTestMenuItem;
  /**
   * Editor menu items, built on the first gatherDynamicActions call that passes the view and node
   * checks and returned unchanged after that.
   */
  private JComponent[] _dynamicItems;

  /////////////////////////////////////////////////////////////////////////
  // Constructors

  /**
   * Default constructor
   */
  public JUnitAddin()
  {
  }

  /////////////////////////////////////////////////////////////////////////
  // Addin interface

  /**
   * Does all the once-off startup code
   */
  public void initialize()
  {
    // Register the JUnit runner:
    Runner runner = Runner.getRunner();
    // The runner may be absent, in which case only the menu registrations below take place.
    if (runner != null)
    {
      JUnitStarterFactory junitStarterFactory = new JUnitStarterFactory();
      // The node class is loaded by name on first use and kept in the static javaNodeClass, so
      // later calls skip the lookup.
      runner.registerStarterFactory(javaNodeClass == null ?
                                    (javaNodeClass = classForName("oracle.jdeveloper.model.JavaNode")) :
                                    javaNodeClass,
                                    junitStarterFactory);
    }

    // Every context menu registered here calls menuWillShow, which decides which of the JUnit
    // items to add.
    ExplorerManager.getExplorerManager().getContextMenu().addContextMenuListener(this);

    // And for the system and application navigators:
    NavigatorManager sysNav = NavigatorManager.getWorkspaceNavigatorManager();

    if (sysNav != null)
    {
      sysNav.getContextMenu().addContextMenuListener(this);
    }

    // And for the app navigator...
    NavigatorManager appNav = NavigatorManager.getApplicationNavigatorManager();

    if (appNav != null)
    {
      appNav.getContextMenu().addContextMenuListener(this);
    }

    // Register for dynamic menu items:
    Ide.getMainWindow().addDynamicMenuListener(this);

    // Register the help once all addins have been loaded.
    Ide.addIdeListener(new IdeListener()
    {
      public void mainWindowOpened(IdeEvent e)
      {
      }

      public void mainWindowClosing(IdeEvent e)
      {
      }

      // registerHelp runs after all addins are loaded, so the extension registry can report
      // whether the separate j2ee JUnit extension is loaded; removing the listener first keeps
      // this to a single run.
      public void addinsLoaded(IdeEvent e)
      {
        // This is all one-shot code, so we unregister the listener now.
        Ide.removeIdeListener(this);
        registerHelp();
      }
    });
  }

  /**
   * Builds the four actions and a menu item for each. Labels, mnemonics and icons come from
   * resource bundles by index. Called lazily from menuWillShow, update and gatherDynamicActions,
   * and guarded by _menusBuilt so the items are built only once and are shared between calls.
   */
  private void createActions()
  {
    if (_menusBuilt)
      return;

    Menubar menubar = Ide.getMenubar();

    String menuLabel = TestCaseArb.getString(0);
    Integer mnemonic = TestCaseArb.getInteger(1);
    _newMethodTestAction =
      action(ADD_METHOD_TEST_CASE_CMD_ID, menuLabel, mnemonic, null);
    _newMethodTestMenuItem = menubar.createMenuItem(_newMethodTestAction);

    menuLabel = TestSuiteArb.getString(0);
    mnemonic = TestSuiteArb.getInteger(1);
    _updateSuiteAction =
      action(REFRESH_TEST_SUITE_CMD_ID, menuLabel, mnemonic, null);
    _updateSuiteMenuItem = menubar.createMenuItem(_updateSuiteAction);

    menuLabel = TestRunnerArb.getString(26);
    mnemonic = TestRunnerArb.getInteger(28);
    Icon icon = RunArb.getIcon(10);
    _runTestAction =
      action(RUN_UNIT_TEST_CMD_ID, menuLabel, mnemonic, icon);
    _runTestMenuItem = menubar.createMenuItem(_runTestAction);

    menuLabel = TestRunnerArb.getString(29);
    mnemonic = TestRunnerArb.getInteger(31);
    icon = DbgArb.getIcon(191);
    _debugTestAction =
      action(DEBUG_UNIT_TEST_CMD_ID, menuLabel, mnemonic, icon);
    _debugTestMenuItem = menubar.createMenuItem(_debugTestAction);

    _menusBuilt = true;
  }

  /**
   * Obtains the IdeAction for the command id in the code-menu category and adds this object as its
   * controller. That is how the IDE routes update and handleEvent calls for these commands here.
   */
  private IdeAction action(int cmdId, String label, Integer mnemonic, Icon icon)
  {
    IdeAction action = IdeAction.get(cmdId,
                                     AddinManager.getAddinManager().getCommand(cmdId, null),
                                     label,
                                     CodeMenuConstants.CATEGORY_CODE_MENU,
                                     mnemonic,
                                     icon,
                                     null,
                                     false);
    action.addController(this);
    return action;
  }

  /**
   * Registers exactly one help set. The j2ee help is used when that extension is found and loaded;
   * otherwise the plain Java help is used. If the j2ee extension is loaded but its install
   * directory gives a null URL, neither help set is registered.
   */
  private void registerHelp()
  {
    ExtensionRegistry extReg = ExtensionRegistry.getOracleRegistry();
    Extension extension = extReg.findExtension("oracle.jdeveloper.junit.j2ee");

    // If the extension is loaded, then let's propose the j2eeunit help
    if ( extension != null && extReg.isLoaded(extension.getID()) )
    {
      URL extensionHome =
        URLFactory.newURL(extReg.getInstallDirectory("oracle.jdeveloper.junit.j2ee"));
      if ( extensionHome != null )
      {
        // The help set file is read from inside a jar under the extension's install directory, and
        // the jar URL points at that entry.
        URL helpUrl = URLFactory.newJarURL(URLFactory.newURL(extensionHome +
                                                             "/junit_doc_for_j2ee.jar"),
                                           "junit_doc_for_j2ee.hs");
        HelpSystem.getHelpSystem().registerHelpSetURL("junit_doc_for_j2ee", // HelpSetID
                                                      0,  // DisplayOrder
                                                      helpUrl,
                                                      null, // no preferred locale
                                                      1);
      }
    }
    else // Go with the vanilla junit extension's help
    {
      URL extensionHome =
        URLFactory.newURL(extReg.getInstallDirectory("oracle.jdeveloper.junit"));
      URL helpUrl = URLFactory.newJarURL(URLFactory.newURL(extensionHome +
                                                           "/junit_doc_for_java.jar"),
                                         "junit_doc_for_java.hs");
      HelpSystem.getHelpSystem().registerHelpSetURL("junit_doc_for_java", // HelpSetID
                                                    0,  // DisplayOrder
                                                    helpUrl,
                                                    null, // no preferred locale
                                                    1);
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Controller interface

  public boolean handleDefaultAction(Context context)
  {
    // The IDE's default action for a node is never handled here.
    return false;
  }

  /////////////////////////////////////////////////////////////////////////
  // ContextMenuListener interface

  public void menuWillHide(ContextMenu popup)
  {
  }

  /**
   * Adds items to a context menu only when the popup has a context with a project. Navigator views
   * get Refresh Test Suite. Explorer views showing a ModifierElement get either Add Method Test
   * Case or, failing that, Run and Debug Test. Each item is added only after update has enabled
   * its action.
   */
  public void menuWillShow(ContextMenu popup)
  {
    Context context = popup != null ? popup.getContext() : null;

    if (context == null || context.getProject() == null)
      return;

    // The actions must exist before update can enable them and before their menu items are added.
    createActions();

    View view = context.getView();
    Element elem = context.getElement();

    if (view instanceof NavigatorWindow)
    {
      // Refresh Test Suite
      update(_updateSuiteAction, context);

      if (_updateSuiteMenuItem.isEnabled())
      {
        popup.add(_updateSuiteMenuItem,
                  CodeMenuConstants.SECTION_SOURCE_CTXT_MENU_NON_EDITOR);
      }
    }
    else if (view instanceof ExplorerWindow && elem instanceof ModifierElement)
    {
      // Add Method Test Case
      update(_newMethodTestAction, context);

      if (_newMethodTestAction.isEnabled())
      {
        JavaCodeElement codeElement = (JavaCodeElement)elem;

        // An offset of -1 means the element has no position in the source, and then no test can be
        // added for it.
        if (codeElement.getStartOffset() != -1)
        {
          popup.add(_newMethodTestMenuItem,
                    CodeMenuConstants.SECTION_SOURCE_CTXT_MENU_NON_EDITOR);
        }

        // Once Add Method Test Case is enabled, Run and Debug are not offered for the same
        // explorer element.
        return;
      }

      // Run Test
      update(_runTestAction, context);

      if (_runTestMenuItem.isEnabled())
      {
        popup.add(_runTestMenuItem,
                  JDeveloperMenuConstants.SECTION_RUN_CTXT_MENU);
      }

      // Debug Test
      update(_debugTestAction, context);

      if (_debugTestMenuItem.isEnabled())
      {
        popup.add(_debugTestMenuItem,
                  JDeveloperMenuConstants.SECTION_RUN_CTXT_MENU);
      }
    }
  }

  /////////////////////////////////////////////////////////////////////////
  // Controller interface

  public boolean handleEvent(IdeAction action, Context context)
  {
    // Carries out a command. The add and refresh commands install JUnit into the project and then
    // open their dialogs; refresh also needs a node that isWriteAccessible accepts. Run and debug
    // always start a process and return true, and the target list is set only when at least one
    // runnable member was found.
    int cmdId = action.getCommandId();

    if (cmdId == ADD_METHOD_TEST_CASE_CMD_ID)
    {
       JavaSourceNode node = getJavaNode(context);

       if (node != null)
       {
         UnitTestFactory.installJUnit(context.getProject());
         addMethodTest(context);
         return true;
       }
    }
    else if (cmdId == REFRESH_TEST_SUITE_CMD_ID)
    {
      JavaSourceNode node = getJavaNode(context);

      if (node != null && isWriteAccessible(node))
      {
        UnitTestFactory.installJUnit(context.getProject());
        refreshTestSuite(context);
        return true;
      }
    }
    else if (cmdId == RUN_UNIT_TEST_CMD_ID ||
             cmdId == DEBUG_UNIT_TEST_CMD_ID)
    {
      JavaManager javaManager = JavaManager.getJavaManager(context.getProject());
      // The same member resolution as updateRunDebugAction, so the targets match the label the
      // menu showed.
      SourceMember[] runnables = getRunnableMembers(getMembersAt(context), javaManager);

      if (runnables.length == 1)
      {
        if (runnables[0] instanceof SourceMethod)
        {
          String owningClassName = getClassNameForRunner(runnables[0].getOwningClass());

          String[] member;
          // JUNIT_RUN_TARGETS holds the class name first and then method names. For FooTest.testA
          // the array is {"com.x.FooTest", "testA"}, while a suite() method yields just
          // {"com.x.FooTest"}, so the whole suite runs.
          if ( !"suite".equals(runnables[0].getName()) )
            member = new String[] { owningClassName, runnables[0].getName() };
          else
            member = new String[] { owningClassName };

          context.setProperty(Util.JUNIT_RUN_TARGETS,
                              member);
        }
        else if (runnables[0] instanceof JavaClass)
        {
          String className = getClassNameForRunner((JavaClass)runnables[0]);
          String[] member = new String[] { className };
          context.setProperty(Util.JUNIT_RUN_TARGETS, member);
        }
      }
      else if (runnables.length > 1)
      {
        // With several runnables, the class of the first one names the target and every member
        // name follows it. For testA and testB in com.x.FooTest this gives {"com.x.FooTest",
        // "testA", "testB"}.
        String[] testMethods = new String[runnables.length + 1];
        testMethods[0] = getClassNameForRunner(runnables[0].getOwningClass());

        for (int i=0; i<runnables.length; i++)
        {
          testMethods[i+1] = runnables[i].getName();
        }

        context.setProperty(Util.JUNIT_RUN_TARGETS, testMethods);
      }

      if (cmdId == RUN_UNIT_TEST_CMD_ID)
      {
        RunProcess runProcess = new JUnitRunProcess(context);
        runProcess.start();
      }
      else
      {
        RunProcess runProcess = new JUnitDebugProcess(context);
        runProcess.start();
      }

      return true;
    }

    return false;
  }

  private String getClassNameForRunner(JavaClass cls)
  {
    // Turns the VM name into a dotted name for the runner. Only slashes are replaced, so
    // "com/x/Outer$Inner" becomes "com.x.Outer$Inner".
    return cls.getVMName().replaceAll("/", ".");
  }

  /////////////////////////////////////////////////////////////////////////
  // Controller interface

  public boolean update(IdeAction action, Context context)
  {
    // Ensures the menu items exist, because updateRunDebugAction sets their text directly.
    createActions();

    int cmdId = action.getCommandId();

    if (cmdId == ADD_METHOD_TEST_CASE_CMD_ID)
    {
      return updateAddMethodTestAction(action, context);
    }
    else if (cmdId == REFRESH_TEST_SUITE_CMD_ID)
    {
      return updateRefreshTestSuiteAction(action, context);
    }
    else if (cmdId == RUN_UNIT_TEST_CMD_ID ||
             cmdId == DEBUG_UNIT_TEST_CMD_ID)
    {
      return updateRunDebugAction(action, context);
    }

    // Commands that are not this addin's clear the cached test method and report that they were
    // not handled.
    _activeTestMethod = null;
    return false;
  }

  /////////////////////////////////////////////////////////////////////////
  // DynamicMenuListener implementation

  public JComponent[] gatherDynamicActions(Context context)
  {
    // Dynamic items appear only in a code editor on a Java source node; anywhere else an empty
    // array is returned.
    if (!(context.getView() instanceof CodeEditor) ||
        !(context.getNode() instanceof JavaSourceNode))
    {
      return new JComponent[0];
    }

    if (_dynamicItems == null)
    {
      if(!_menusBuilt)
        createActions();

      Menubar menubar = Ide.getMenubar();
      // These are separate menu items for the same shared actions, so they enable and disable
      // together with the context-menu items.
      JMenuItem addMethodTestMenuItem =
            menubar.createMenuItem(_newMethodTestAction, 460f);
      JMenuItem updateTestSuiteMenuItem =
            menubar.createMenuItem(_updateSuiteAction, 470f);

      _dynamicItems = new JComponent[] {addMethodTestMenuItem,
                                        updateTestSuiteMenuItem};
    }

    return _dynamicItems;
  }

  /////////////////////////////////////////////////////////////////////////
  // Methods to support "Refresh Test Suite" menu item

  public static final float SECTION_JUNIT_CTXT_MENU =
    CodeMenuConstants.SECTION_SOURCE_CTXT_MENU + 0.001f;

  /* Command:
   * Add/update test method case
   */
  public static final String ADD_METHOD_TEST_CASE_CMD =
    "JUnitAddin.ADD_METHOD_TEST_CASE_CMD";

  /**
   * Command ids are looked up or created by name when the class initialises. The same name
   * therefore always gives the same id, which handleEvent and update compare against.
   */
  public static final int ADD_METHOD_TEST_CASE_CMD_ID =
    Ide.findOrCreateCmdID(ADD_METHOD_TEST_CASE_CMD);

  /* Command:
   * Add/update Test Suite
   */
  public static final String REFRESH_TEST_SUITE_CMD =
    "JUnitAddin.REFRESH_TEST_SUITE_CMD";
  public static final int REFRESH_TEST_SUITE_CMD_ID =
    Ide.findOrCreateCmdID(REFRESH_TEST_SUITE_CMD);

  public static final String RUN_UNIT_TEST_CMD =
    "JUnitAddin.RUN_UNIT_TEST_CMD";
  public static final int RUN_UNIT_TEST_CMD_ID =
    Ide.findOrCreateCmdID(RUN_UNIT_TEST_CMD);

  public static final String DEBUG_UNIT_TEST_CMD =
    "JUnitAddin.DEBUG_UNIT_TEST_CMD";
  public static final int DEBUG_UNIT_TEST_CMD_ID =
    Ide.findOrCreateCmdID(DEBUG_UNIT_TEST_CMD);

  /**
   * An inner test case for one class picked in the refresh dialog. Through the enclosing instance
   * it raises _counter each time it actually adds a line to the suite.
   */
  private class RefresherTestCase extends BaseUnitTestCase
  {
    /**
     * Test case names the suite method already runs, taken from Util.testCasesFromSuiteMethod
     * before the dialog opened.
     */
    final List inUse;

    RefresherTestCase(Project project, JavaClass javaClass, String sName, List testCasesInUse)
    {
      super(project,javaClass,sName);
      inUse = testCasesInUse;
    }

    /**
     * Adds a call of the form suite.addTestSuite(Name.class) to the suite method's block, unless
     * Util.runsTestCase finds that this test case is already in use. Because of that check,
     * running a refresh again does not duplicate entries.
     */
    public void addToSuiteMethod(UnitTestContainer suite, SourceMethod suiteMethod)
    {
      SourceBlock srcBlock = suiteMethod.getBlock();
      String testCase = getName();

      if (!Util.runsTestCase(inUse,testCase))
      {
        _counter++;

        SourceFile file = suiteMethod.getOwningSourceFile();
        SourceFactory factory = file.getFactory();
        SourceExpression methodParams =
          factory.createExpression(testCase + ".class");
        SourceMethodCallExpression methodCall =
          factory.createMethodCall(factory.createExpression("suite"),
                                   "addTestSuite",
                                   factory.createExpressionList(new SourceExpression[] {methodParams}));
        SourceExpressionStatement methodCallStatement =
          factory.createExpressionStatement(methodCall);

        // The new statement goes before the block's last statement. For statements [a, b], pos is
        // 1 and the block becomes [a, call, b]; an empty block gets the call at index 0.
        List elements = srcBlock.getChildren();
        int size = elements.size();
        int pos = (size>0) ? (size-1) : 0;
        elements.add(pos,methodCallStatement);
      }
    }
  }

  /**
   * Shows the refresh dialog with the test cases already in use and adds the classes the user
   * picks to the suite method. All edits go through one transaction on the suite's file. If
   * nothing was added, an information message is shown, and any exception leads to an error
   * message.
   */
  private void refreshTestSuite(Context context)
  {
    Project project = context.getProject();
    String title = TestSuiteArb.getString(2);
    RefreshTestSuiteDlg dlg = new RefreshTestSuiteDlg(project);
    // _suiteMethod is normally already set by updateRefreshTestSuiteAction; it is looked up here
    // only if that did not happen.
    if (_suiteMethod == null)
      _suiteMethod = getSuiteMethodFromContext(context);
    List testCasesInUse = Util.testCasesFromSuiteMethod(_suiteMethod);
    dlg.setUsedTestCases(testCasesInUse);

    HelpSystem.getHelpSystem().registerTopic(dlg, "f1_junitrefreshtestsuite_html");

    if (dlg.runDialog(title))
    {
      JavaManager javaManager = JavaManager.getJavaManager(project);
      if (_suiteMethod == null)
        _suiteMethod = getSuiteMethodFromContext(context);

      if (_suiteMethod != null)
      {
        try
        {
          Vector classes = dlg.getSelectedClasses();

          // With no classes selected, nothing is checked out and no transaction is opened.
          if (classes.size() > 0)
          {
            // A read-only file must be checked out first; if that fails, the refresh stops and the
            // error has already been shown.
            if (!handleNodeCheckout(context.getNode()))
            {
              return;
            }

            JavaClass parent = _suiteMethod.getOwningClass();
            BaseUnitTestContainer suite =
              new BaseUnitTestContainer(project,(JavaClass)parent.getSourceElement());

            for (Iterator iter = classes.iterator(); iter.hasNext(); )
            {
              JavaClass javaClass = (JavaClass)iter.next();
              suite.addTestCase(new RefresherTestCase(project,javaClass,
                                                      javaClass.getQualifiedName(),
                                                      testCasesInUse));
            }

            _counter = 0; // Counter is incremented if we add a test
            SourceClass srcClass = (SourceClass)suite.getJavaClass();
            SourceFile file = srcClass.getOwningSourceFile();
            // A transaction already open on the file is reused, and a new one is started only when
            // none exists.
            SourceTransaction transaction = file.getTransaction();

            if (transaction == null)
              transaction = file.beginTransaction();

            try
            {
              suite.commitChanges();
              javaManager.commitTransaction(transaction,
                                            new TransactionDescriptor(title));
              // Nulling the variable marks success. The finally block then aborts only when
              // commitChanges or the commit threw.
              transaction = null;
            }
            finally
            {
              if (transaction != null)
              {
                transaction.abort();
                transaction = null;
              }
            }

            // Zero means every selected class was already run by the suite, so the file is
            // unchanged in content.
            if (_counter == 0)
            {
              String message = TestSuiteArb.getString(9);
              String titleMsg = TestSuiteArb.getString(10);
              MessageDialog.information(Ide.getMainWindow(), message, titleMsg, null);
            }
          }
        }
        catch (Exception e)
        {
          String message = TestSuiteArb.getString(8);
          String titleMsg = TestSuiteArb.getString(10);
          MessageDialog.error(Ide.getMainWindow(), message, titleMsg, null);
        }
      }
    }
  }

  /**
   * Returns true for a writable node. A read-only node is checked out through the version control
   * manager, and when that fails the user sees an error naming the file's path and false is
   * returned.
   */
  private boolean handleNodeCheckout(Node node)
  {
    if (node.isReadOnly())
    {
      if (!VCSManager.getVCSManager().checkOutNode(node))
      {
        String fileName = URLFileSystem.getPlatformPathName(node.getURL());
        String title = TestCaseArb.getString(70);
        String msg = TestCaseArb.format(71, fileName);
        MessageDialog.error(Ide.getMainWindow(), msg, title, null);
        return false;
      }
    }

    return true;
  }

  ////////////////////////////////////////////////////////////////////////////
  // Methods to support 'Add Method Test Case' menu item

  private void addMethodTest(Context context)
  {
    try
    {
      // Only the first call goes through this block. If update finds no valid method, the user is
      // told, and the block below is skipped because _activeTestMethod is null.
      if (!_actionInitialized)
      {
        // This code will get called when initially popping up the dialog.
        // We do any initialization here that we were unable to do at
        // addin startup time
        _actionInitialized = true;
        update(_newMethodTestAction, context);

        if (_activeTestMethod == null)
        {
          MessageDialog.information(Ide.getMainWindow(),
                                    TestCaseArb.getString(2),
                                    TestCaseArb.getString(3),
                                    null);
        }
      }

      if (_activeTestMethod != null)
      {
        MethodTestCaseState state = initializeDialogState(context);

        MethodTestCaseDlg dlg = new MethodTestCaseDlg(state);

        HelpSystem.getHelpSystem().registerTopic(dlg, "f1_junitnewmethodtest_html");

        if (dlg.runDialog())
        {
          Project jProject = context.getProject();
          Workspace workspace = context.getWorkspace();
          JavaManager javaManager = JavaManager.getJavaManager(jProject);
          UnitTestCase testCase = null;

          if (state.isUseExistingClass())
          {
            // Builds the qualified name from the dialog's package and class. Package "com.x" with
            // class "FooTest" gives "com.x.FooTest", and an empty package gives just "FooTest".
            String qualifiedName = state.getActivePackage().length() == 0 ? state.getClassName()
                                   : state.getActivePackage() + "." + state.getClassName();
            SourceClass srcClass = javaManager.getSourceClass(qualifiedName);

            // Make sure that we do not overwrite something that we should not touch
            Node node = NodeFactory.findOrCreate(srcClass.getURL());

            // An existing test class may be read-only, so it is checked out before it is changed.
            if (!handleNodeCheckout(node))
            {
              return;
            }

            testCase = UnitTestFactory.createTestCaseFromClass(jProject,
                                                               srcClass);
          }
          else
          {
            try
            {
              testCase = UnitTestFactory.createClassTestCase(jProject,
                               workspace,
                               state.getActivePackage(),
                               state.getClassName());
            }
            catch (Exception e)
            {
              e.printStackTrace();
              throw e;
            }
          }

          SourceClass sourceClass = (SourceClass)testCase.getJavaClass();
          SourceFile file = sourceClass.getOwningSourceFile();
          // The same reuse, commit and abort pattern as in refreshTestSuite. The edits below are
          // either committed together or aborted together.
          SourceTransaction transaction = file.getTransaction();

          if (transaction == null)
            transaction = file.beginTransaction();

          try
          {
            SourceFactory factory = file.getFactory();
            List imports = file.getSourceImports();

            // Add an import of the class which the test belong to
            String className = _activeTestMethod.getOwningClass().getQualifiedName();
            // The test class imports the class that owns the method under test, so generated code
            // can name it. MethodUtils.narrowImports later prunes the import list.
            imports.add(factory.createImportDeclaration(className));

            // Update the superclass of the test case class
            String superName = state.getBaseClassName();
            // The superclass is replaced only for a new class, for a non-empty name other than
            // java.lang.Object, and an import for it is added first.
            if (!state.isUseExistingClass() && superName != null &&
                !"".equals(superName) &&
                !superName.equals("java.lang.Object")
               )
            {
              // Add an import of the superclass
              imports.add(factory.createImportDeclaration(superName));
              SourceTypeReference superType = factory.createType(superName);
              sourceClass.setSourceSuperclass(superType);
            }

            // The test method is added only after the superclass is set, and commitChanges writes
            // the test case's pending edits into the source.
            testCase.addTestMethod(_activeTestMethod);
            testCase.commitChanges();
            MethodUtils.narrowImports(file);

            String transactionName = TestCaseArb.getString(4);
            javaManager.commitTransaction(transaction,
                                          new TransactionDescriptor(transactionName));
            transaction = null;
          }
          finally
          {
            if (transaction != null)
            {
              transaction.abort();
              transaction = null;
            }
          }

          /* Save the file
           */
          URL url = file.getURL();
          // The JavaSourceNode class is loaded by name on first use and cached statically, like
          // javaNodeClass.
          JavaSourceNode node =
            (JavaSourceNode)
              NodeFactory.findOrCreate(javaSourceNodeClass == null ?
                                       (javaSourceNodeClass = classForName("oracle.jdeveloper.model.JavaSourceNode")) :
                                       javaSourceNodeClass,
                                       url);
          // The committed file is saved and then opened in its default editor.
          node.save();
          EditorUtil.openExplicitDefaultEditorInFrame(node);
        }
      }
    }
    catch (Exception ex)
    {
      ExceptionDialog.showExceptionDialog(Ide.getMainWindow(),ex);
    }
  }

  /**
   * Returns the context's node as a JavaSourceNode, but only when the context, its project and
   * such a node all exist; otherwise it returns null.
   */
  private JavaSourceNode getJavaNode(Context context)
  {
    if (context != null && context.getProject() != null && context.getNode() instanceof JavaSourceNode)
      return (JavaSourceNode)context.getNode();
    else
      return null;
  }

  /**
   * Read-only but versioned files pass, because the refresh path later checks them out with
   * handleNodeCheckout.
   */
  private boolean isWriteAccessible(JavaSourceNode javaSourceNode)
  {
    // Either it is not read-only, or it is versioned.

    if (!javaSourceNode.isReadOnly())
    {
      return true;
    }

    if (VCSManager.getVCSManager() != null &&
        VCSManager.getVCSManager().isVersioned(javaSourceNode.getURL()))
    {
      return true;
    }

    return false;
  }


  /**
   * Enables Add Method Test Case only for a single selected method that is not a constructor and
   * not private. Its class must not be private, and a member class needs both class and method to
   * be public. The owning class must not itself be a TestCase subclass, unless TestCase cannot be
   * resolved. The chosen method is stored in _activeTestMethod, and the method always returns
   * true.
   */
  private boolean updateAddMethodTestAction(IdeAction action, Context context)
  {
    _activeTestMethod = null;
    boolean enabled = false;
    JavaSourceNode javaNode = getJavaNode(context);

    if (javaNode != null && context.getSelection().length == 1)
    {
      SourceMember[] members = getMembersAt(context);

      // The check looks at every class in the file, so any file that declares a source suite()
      // method disables this action whatever is selected.
      if (getSuiteMethodFromContext(context) != null)
      {
        // We don't want this command on a suite() method
        enabled = false;
      }
      else if (members.length == 1 && members[0] instanceof SourceMethod)
      {
        SourceMethod method = (SourceMethod)members[0];
        JavaClass owningClass = method.getOwningClass();

        if (!owningClass.isPrivate() &&
            !method.isPrivate() &&
            !method.isConstructor() &&
            (!owningClass.isMemberClass() ||
             (owningClass.isPublic() && method.isPublic())))
        {

            Project project = context.getProject();
            JavaManager javaManager = JavaManager.getJavaManager(project);
            // When the project cannot resolve the JUnit TestCase class, the subclass test is
            // skipped and any eligible method is accepted.
            JavaClass testCaseClass = javaManager.getClass(Util.JUNIT_FRAMEWORK_TESTCASE);

            if (testCaseClass == null ||
                !testCaseClass.isAssignableFrom(owningClass.getResolvedType()))
            {
              _activeTestMethod = method;
            }
          }
        enabled = (_activeTestMethod != null);
      }
    }

    action.setEnabled(enabled);

    return true;
  }

  /**
   * Enables Refresh Test Suite in an editor or navigator when the node is write-accessible and its
   * file declares a source suite() method. That method is cached in _suiteMethod for
   * refreshTestSuite.
   */
  private boolean updateRefreshTestSuiteAction(IdeAction action, Context context)
  {
    boolean enabled = false;
    JavaSourceNode node = getJavaNode(context);

    if (node != null && isWriteAccessible(node))
    {
      View view = context.getView();

      if ((view instanceof CodeEditor) || (view instanceof NavigatorWindow))
      {
        _suiteMethod = getSuiteMethodFromContext(context);
        enabled = (_suiteMethod != null);
      }
    }

    action.setEnabled(enabled);

    return true;
  }

  /**
   * Enables Run or Debug Test and puts the target in the item's label. It returns false when there
   * is no Java node or the view is not an editor or explorer, and true otherwise.
   */
  private boolean updateRunDebugAction(IdeAction action, Context context)
  {
    JavaSourceNode node = getJavaNode(context);

    if (node == null)
    {
      action.setEnabled(false);
      return false;
    }

    JavaManager javaManager =
      JavaManager.getJavaManager(context.getProject());
    SourceMember[] members = getMembersAt(context);
    SourceMember[] runnableMembers = getRunnableMembers(members, javaManager);
    View view = context.getView();

    if (!(view instanceof CodeEditor) && !(view instanceof ExplorerWindow))
    {
      action.setEnabled(false);
      return false;
    }

    String qualifiedMemberName = "";

    // One runnable method shows as Class.method, for example "FooTest.testA". One runnable class
    // shows its name alone, and several members use a resource string.
    if (runnableMembers.length == 1)
    {
      String memberName = runnableMembers[0].getName();

      if (runnableMembers[0] instanceof SourceMethod)
      {
        SourceMethod srcMethod = (SourceMethod)runnableMembers[0];
        qualifiedMemberName =
          srcMethod.getOwningClass().getName() + "." + memberName;
      }
      else
      {
        qualifiedMemberName = memberName;
      }
    }
    else if (runnableMembers.length > 1)
    {
      qualifiedMemberName = TestRunnerArb.getString(32);
    }

    // An empty name means nothing runnable is selected.
    boolean enabled = qualifiedMemberName.length() > 0;

    if (enabled)
    {
      if (action.getCommandId() == RUN_UNIT_TEST_CMD_ID)
      {
        String label =
          TestRunnerArb.getString(27) +
          qualifiedMemberName;
        this._runTestMenuItem.setText(label);
      }
      else
      {
        String label =
          TestRunnerArb.getString(30) +
          qualifiedMemberName;
        this._debugTestMenuItem.setText(label);
      }
    }
    else
    {
      // When disabled, both labels go back to their plain texts, so neither item keeps a stale
      // target name from an earlier selection.
      this._runTestMenuItem.setText(TestRunnerArb.getString(26));
      this._debugTestMenuItem.setText(TestRunnerArb.getString(29));
    }

    action.setEnabled(enabled);

    return true;
  }


  /**
   * Resolves the context to source members. In an editor it uses the member at the caret.
   * Elsewhere it maps each selected CodeElement through its start offset. That list is emptied
   * when the members' resolved types differ, or when a suite method is selected together with
   * anything else.
   */
  private static SourceMember[] getMembersAt(Context context)
  {
    Project project = context.getProject();
    JavaManager javaManager = JavaManager.getJavaManager(project);
    URL url = context.getNode().getURL();
    SourceFile file = javaManager.getSourceFile(url);
    Element[] selection = context.getSelection();
    List list = new ArrayList(selection.length);
    JavaType type = null;
    boolean hasSuiteMethod = false;

    View view = context.getView();

    if (!(view instanceof CodeEditor))
    {
      for (int i = 0; i < selection.length; ++i)
      {
        Element sel = selection[i];

        if (sel instanceof CodeElement)
        {
          int offset = ((CodeElement)sel).getStartOffset();
          SourceMember member = getMemberAt(file, offset);

          if (member != null)
          {
            // The first member fixes the type, and a later member with a different resolved type
            // drops the whole selection.
            if (type == null)
            {
              type = member.getResolvedType();
            }
            else if (!type.equals(member.getResolvedType()))
            {
              list.clear();
              break;
            }

            if (!hasSuiteMethod)
            {
              hasSuiteMethod = "suite".equals(member.getName());
            }

            list.add(member);
          }
        }
      }

      // A suite member runs the whole suite, so it is accepted only when it is selected alone.
      if (hasSuiteMethod && list.size() > 1)
      {
        list.clear();
      }
    }
    else
    {
      CodeEditor editor = (CodeEditor)view;
      // In an editor, only the caret position counts; the selection array is ignored.
      int offset = editor.getCaretPosition();
      SourceMember member = getMemberAt(file, offset);

      if (member != null)
      {
        list.add(member);
      }
    }

    SourceMember[] members = new SourceMember[list.size()];
    list.toArray(members);

    return members;
  }


  /**
   * Keeps the members only if every one of them is runnable, and otherwise returns an empty array.
   * Whether the members are tested as methods or as classes depends on the first element. An empty
   * input gives an empty result.
   */
  private static SourceMember[] getRunnableMembers(
    SourceMember[] members, JavaManager javaManager)
  {
    List list = new ArrayList(Arrays.asList(members));

    if (list.size() > 0)
    {
      boolean isMethod = (list.get(0) instanceof SourceMethod);

      if (list.size() != 1)
      {
        boolean shouldClearList = false;

        for (Iterator iter = list.iterator(); iter.hasNext(); )
        {
          Object member = iter.next();

          if (isMethod)
          {
            SourceMethod srcMethod = (SourceMethod)member;

            if (!isRunnable(srcMethod, javaManager))
            {
              shouldClearList = true;
              break;
            }
          }
          else
          {
            SourceClass srcClass = (SourceClass)member;

            if (!isRunnable(srcClass, javaManager))
            {
              shouldClearList = true;
              break;
            }
          }
        }

        if (shouldClearList)
        {
          list.clear();
        }
      }
      else
      {
        if (isMethod)
        {
          SourceMethod srcMethod = (SourceMethod)list.get(0);

          if (!isRunnable(srcMethod, javaManager))
          {
            list.clear();
          }
        }
        else
        {
          SourceClass srcClass = (SourceClass)list.get(0);

          if (!isRunnable(srcClass, javaManager))
          {
            list.clear();
          }
        }
      }
    }

    SourceMember[] results = new SourceMember[list.size()];
    list.toArray(results);

    return results;
  }


  /**
   * A class is runnable when it extends the JUnit TestCase class, or when it declares a
   * no-argument suite() method in source.
   */
  private static boolean isRunnable(SourceClass srcClass, JavaManager javaManager)
  {
    JavaClass testCaseClass = javaManager.getClass(Util.JUNIT_FRAMEWORK_TESTCASE);

    if (testCaseClass != null &&
        testCaseClass.isAssignableFrom(srcClass.getResolvedType()))
    {
      return true;
    }
    else
    {
      JavaMethod mthd = srcClass.getDeclaredMethod("suite", new JavaType[0]);

      if (mthd != null && mthd.isSourceElement())
      {
        return true;
      }
    }

    return false;
  }


  /**
   * A method is runnable only when TestCase resolves in the project and the method is neither a
   * constructor nor private. It must also be either a void test* method in a TestCase subclass, or
   * a suite method whose return type is assignable to junit.framework.Test.
   */
  private static boolean isRunnable(SourceMethod method, JavaManager javaManager)
  {
    JavaClass testCaseClass = javaManager.getClass(Util.JUNIT_FRAMEWORK_TESTCASE);

    if (testCaseClass == null)
    {
      return false;
    }

    if (!method.isConstructor() &&
        !Modifier.isPrivate(method.getModifiers()))
    {
      String memberName = method.getName();

      // A test* method with a non-void return type falls through to the suite check below, and
      // that fails unless it is also named suite.
      if (memberName.startsWith("test") &&
          method.getReturnType().getName().equals("void"))
      {
        JavaType owningType = method.getOwningClass().getResolvedType();

        if (testCaseClass.isAssignableFrom(owningType))
        {
          return true;
        }
      }
      else if (memberName.equals("suite"))
      {
        JavaClass testClass =
          javaManager.getClass("junit.framework.Test");

        if (testClass != null &&
            testClass.isAssignableFrom(method.getReturnType()))
        {
          return true;
        }
      }
    }

    return false;
  }

  /**
   * Returns the first class in the file, in the order getClasses gives, that declares a
   * no-argument suite() method in source, or null if there is none. It casts the node directly, so
   * callers must already know it is a JavaSourceNode.
   */
  private SourceMethod getSuiteMethodFromContext(Context context)
  {
    JavaSourceNode node = (JavaSourceNode)context.getNode();
    Project project = context.getProject();
    JavaManager jm = JavaManager.getJavaManager(project);
    SourceFile file = jm.getSourceFile(node.getURL());
    Collection classes = file.getClasses();

    for (Iterator classIterator = classes.iterator(); classIterator.hasNext(); )
    {
      JavaClass cls = (JavaClass)classIterator.next();
      JavaMethod mthd = cls.getDeclaredMethod("suite", new JavaType[0]);

      if (mthd != null && mthd.isSourceElement())
      {
        return (SourceMethod)mthd.getSourceElement();
      }
    }

    return null;
  }

  /**
   * Walks up from the innermost element at the offset, and the first class or method found is the
   * member. Meeting a SourceBlock or class initializer first gives null instead, so a position
   * inside a method body or block does not resolve to the enclosing method.
   */
  private static SourceMember getMemberAt(SourceFile file, int offset)
  {
    for (SourceElement element = file.getElementAt(offset); element != null; element = element.getParent())
    {
      if (element instanceof SourceClassInitializer)
      {
        return null;
      }
      else if (element instanceof SourceClass)
      {
        return (SourceClass)element;
      }
      else if (element instanceof SourceMethod)
      {
        return (SourceMethod)element;
      }
      else if (element instanceof SourceBlock)
      {
        return null;
      }
    }
    return null;
  }

  /**
   * Creates a MethodTestCaseState dialog state object populated with data
   * describing the active test method and its containing class and package.
   */
  private MethodTestCaseState initializeDialogState(Context context)
  {
    // The simple class name is the text after the last dot, so "com.x.FooBar" gives "FooBar".
    String fullName = _activeTestMethod.getOwningClass().getQualifiedName();
    _activeClass = fullName.substring(fullName.lastIndexOf('.')+1);
    _activePackage = _activeTestMethod.getOwningClass().getPackage().getName();

    MethodTestCaseState dialogState =
      new MethodTestCaseState(context, _activeTestMethod);

    dialogState.setBaseClassName(Util.JUNIT_FRAMEWORK_TESTCASE);
    Project project = context.getProject();

    // Intro text
    String introText = TestCaseArb.format(5, getMethodSignature(_activeTestMethod));
    dialogState.setIntroText(introText);

    // Default superclass
    dialogState.setBaseClassName(Util.JUNIT_FRAMEWORK_TESTCASE);

    // Default package list
    String[] packages = Util.generateDefaultPackageNames(_activePackage);
    dialogState.setPackages(packages);
    // The first generated package becomes the default, so Util.generateDefaultPackageNames must
    // return at least one name.
    dialogState.setActivePackage(packages[0]);

    // The suggested class name is the tested class's simple name plus Util.TEST_NAME_SUFFIX,
    // passed through Util.generateDefaultSourceFileName for the chosen package.
    String newTestClassName =
      Util.generateDefaultSourceFileName(project, packages[0], _activeClass + Util.TEST_NAME_SUFFIX);
    dialogState.setClassName(newTestClassName);

    return dialogState;
  }

  /**
   * Builds a short signature for the dialog text, such as foo(String, int) for a method taking
   * java.lang.String and int.
   */
  private String getMethodSignature(SourceMethod method)
  {
    StringBuffer result = new StringBuffer(100);
    result.append(method.getName());
    result.append("(");
    Collection params = method.getParameters();
    int length = params.size();
    int count = 1;
    for (Iterator paramIterator = params.iterator();
         paramIterator.hasNext(); )
    {
      JavaVariable var = (JavaVariable)paramIterator.next();
      JavaType varType = var.getResolvedType();

      // A parameter whose type does not resolve adds no name, but the separator is still written,
      // as in foo(, int).
      if (varType != null)
      {
        result.append(shortenClassName(varType.getName()));
      }

      // count is 1-based, so a comma follows every parameter except the last.
      if (count < length)
      {
        result.append(", ");
      }

      ++count;
    }
    result.append(")");

    return result.toString();
  }


  /**
   * Drops everything up to the last dot and turns $ into dots. "java.util.Map$Entry" becomes
   * "Map.Entry", and a name without a dot is left as it is.
   */
  private String shortenClassName(String name)
  {
    int i = name.lastIndexOf('.');

    if (i > 0)
      name = name.substring(i+1);

    return name.replace('$', '.');
  }

  /**
   * Loads a class by name and rethrows a missing class as NoClassDefFoundError, so callers need no
   * checked exception handling.
   */
  static Class classForName (String s)
  {
    try
    {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  /**
   * Filled lazily by addMethodTest through classForName.
   */
  private static Class javaSourceNodeClass;

  /**
   * Filled lazily by initialize through classForName.
   */
  private static Class javaNodeClass;
}
