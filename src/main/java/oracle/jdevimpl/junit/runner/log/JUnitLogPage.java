/*
 * Shows JUnit run results in the IDE log window: a tree of named test containers and methods
 * beside a list of stack-trace lines, under a toolbar of run, debug, cancel, expand, collapse and
 * hide-successes actions. One shared page comes from getLogPage, and getGUI must build the Swing
 * parts and actions before setRunProcess, startTestCase or logMsg touch them. Output from the test
 * process reaches logMsg as separator-delimited tokens that drive the progress line and build,
 * end-mark and fail-mark the result tree. Two tree roots share one root result: one mirrors every
 * test, the other only tests that failed, and the hide-successes toggle picks which one the view
 * shows. The TestResultListener callbacks testSelected, showFailure and showSource update the
 * actions, fill the trace list and open editors at the matching source.
 */
package oracle.jdevimpl.junit.runner.log;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.ceditor.CodeEditor;
import oracle.ide.controller.ContextMenu;
import oracle.ide.controller.ContextMenuListener;
import oracle.ide.controller.Controller;
import oracle.ide.controller.IdeAction;
import oracle.ide.controls.JSelectableLabel;
import oracle.ide.controls.Toolbar;
import oracle.ide.editor.Editor;
import oracle.ide.editor.EditorManager;
import oracle.ide.help.HelpInfo;
import oracle.ide.layout.ViewId;
import oracle.ide.log.AbstractLogManager;
import oracle.ide.log.AbstractLogPage;
import oracle.ide.log.LogManager;
import oracle.ide.model.Node;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.ide.resource.IdeArb;
import oracle.ide.resource.LogArb;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.JavaMethod;
import oracle.javatools.parser.java.v2.model.JavaType;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceMethod;
import oracle.jdeveloper.JDeveloperMenuConstants;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.runner.JRunProcess;
import oracle.jdevimpl.junit.Util;
import oracle.jdevimpl.junit.runner.TestRunTokens;
import oracle.jdevimpl.junit.runner.resource.TestRunnerArb;
import oracle.jdevimpl.runner.debug.DbgArb;
import oracle.jdevimpl.runner.run.RunArb;
import oracle.jdevimpl.wizard.junit.JUnitDebugProcess;
import oracle.jdevimpl.wizard.junit.JUnitRunProcess;

/**
 * Log page that is also the listener for result-tree selections and for the shared log context
 * menu, so it can put its own items into that menu when it opens over this page.
 */
public class JUnitLogPage extends AbstractLogPage implements TestResultListener, ContextMenuListener
{
  public final static String MESSAGE_PAGE_ID = "JUnit Results";
  /**
   * Context property set only by the trace list's right-click handler; the goto-source controller
   * and menuWillShow read it to act on the selected trace line instead of the tree selection.
   */
  private final static String TRACE_LIST_FOCUS = "trace-list-has-focus";

  /**
   * Icons chosen by ResultNodeRenderer from a result's state; the unknown icon marks a test that
   * has not yet been reported as ended, failed or in error.
   */
  private final static Icon ERROR_ICON = TestRunnerArb.getIcon(0);
  private final static Icon UNKNOWN_ICON = TestRunnerArb.getIcon(3);
  private final static Icon FAILURE_ICON = TestRunnerArb.getIcon(1);
  private final static Icon SUCCESS_ICON = TestRunnerArb.getIcon(2);

  /**
   * Lazily created single page returned by getLogPage.
   */
  private static JUnitLogPage _instance = null;

  private TreeResultsView  _resultsView;
  private JList _traceList;
  private DefaultListModel _traceListModel;
  private RunProgressLine  _progressPanel;
  private JPanel  _component;
  private TestResult[] _testResults;

  private IdeAction _runAction, _debugAction, _cancelAction, _expandAction, _collapseAction, _closeAction,
    _gotoSourceAction, _hideSuccessesAction;

  /**
   * Root of the full tree: every container and method reported at test start, mirrored from the
   * TestResult tree by addTreeNodes.
   */
  private ResultNode _allResultsRootNode;
  /**
   * Root of the failures-only tree; it wraps the same root TestResult as the full tree and gains
   * one parent node plus one method node per reported failure.
   */
  private ResultNode _failuresOnlyRootNode;
  
  /**
   * Taken from the run process in setRunProcess; every project lookup (JavaManager, new run
   * contexts, editor project) reads it, so it must be set before test output arrives.
   */
  private Context _context;
  /**
   * Process whose finished state enables run, debug and hide-successes and disables cancel; also
   * the target of cancel and of forwarded plain output.
   */
  private JRunProcess _runProcess;

  private static final String RUN_CMD = "junit.run";
  private static final String DEBUG_CMD = "junit.debug";
  private static final String CANCEL_CMD = "junit.cancel";
  private static final String EXPAND_TREE_CMD= "junit.expand-all";
  private static final String COLLAPSE_TREE_CMD= "junit.collapse-all";
  private static final String GOTO_SOURCE_CMD = "junit.goto-source";
  private static final String HIDE_SUCCESSES_CMD = "junit.show-successes";

  /**
   * Command ids are looked up or created once, by name, when the class loads, and are shared with
   * the IdeAction instances built below.
   */
  public static final int RUN_CID = Ide.findOrCreateCmdID(RUN_CMD);
  public static final int DEBUG_CID = Ide.findOrCreateCmdID(DEBUG_CMD);
  public static final int CANCEL_CID = Ide.findOrCreateCmdID(CANCEL_CMD);
  public static final int EXPAND_CID = Ide.findOrCreateCmdID(EXPAND_TREE_CMD);
  public static final int COLLAPSE_CID = Ide.findOrCreateCmdID(COLLAPSE_TREE_CMD);
  public static final int GOTO_SOURCE_CID = Ide.findOrCreateCmdID(GOTO_SOURCE_CMD);
  public static final int  HIDE_SUCCESSES_CID= Ide.findOrCreateCmdID(HIDE_SUCCESSES_CMD);

  /**
   * Private so that getLogPage is the only way to get the page.
   */
  private JUnitLogPage()
  {

    super(new ViewId(MESSAGE_PAGE_ID, TestRunnerArb.getString(8)),
          null,
          true);
  }

  /**
   * Creates the page on first call and returns the same instance afterwards.
   */
  public static JUnitLogPage getLogPage()
  {
    if (_instance == null)
    {
      _instance = new JUnitLogPage();
    }
    return _instance;
  }


  /**
   * Needs the cancel and hide-successes actions, which createComponent builds, so getGUI must have
   * run first; it refreshes their enabled state against the new process.
   */
  public void setRunProcess(JRunProcess runProcess)
  {
    _runProcess = runProcess;
    _context = runProcess.getContext();
    _cancelAction.updateAction(_context);
    _hideSuccessesAction.updateAction(_context);
  }

  /**
   * Starts a fresh result tree for a run. getGUI is called first so the view, progress line and
   * trace list exist before clearAll and the queued root swap use them.
   */
  public void startTestCase(String qualifiedName)
  {
    getGUI();

    // Both roots wrap this one TestResult, so results added under it are seen from either tree.
    TestResult rootTestResult = new TestResult(qualifiedName);
    _allResultsRootNode = new ResultNode(rootTestResult);
    _failuresOnlyRootNode = new ResultNode(rootTestResult);

    refreshTreeModel();
    clearAll();
  }

  public ContextMenu getContextMenu()
  {
    return LogManager.getLogManager().getContextMenu();
  }

  /**
   * Listeners go to the result tree, not the whole page; null is ignored.
   */
  public void addMouseListener(MouseListener listener)
  {
    if (listener != null)
      _resultsView.addMouseListener(listener);
  }

  public void removeMouseListener(MouseListener listener)
  {
    if (listener != null)
      _resultsView.removeMouseListener(listener);
  }

  /**
   * Resets the progress counts, the tree view and the trace list, leaving the root nodes as they
   * are.
   */
  public void clearAll()
  {
    _progressPanel.reset();
    _resultsView.reset();
    _traceListModel.clear();
  }

  public HelpInfo getHelpInfo()
  {
      return new HelpInfo("f1_junittestrunnerlog_html");
  }



  /**
   * Builds the component once and caches it; later calls return the same panel.
   */
  public Component getGUI()
  {
    if (_component == null)
    {
      _component = createComponent();
    }

    return _component;
  }

  /**
   * Parses one chunk of runner output. The text is split on KEY_SEPARATOR (String.split treats it
   * as a regular expression) and each non-empty token is routed by its prefix; the first matching
   * prefix wins, so reordering the checks can send a token to another handler. Counts update the
   * progress line, start, end, failure and error tokens update the tree, and a parse error in one
   * token is printed without stopping the rest.
   */
  protected void logMsg(Object msg)
  {
    String logMessage = msg.toString();
    String[] msgs = logMessage.split(TestRunTokens.KEY_SEPARATOR);
    for (int i = 0; i < msgs.length; i++)
    {
      if (msgs[i].length() > 0)
      {
        String token = msgs[i];
        try
        {
          if (token.startsWith(TestRunTokens.KEY_NOTIFY_STARTING_TESTS))
            logTestStarted(token.substring(TestRunTokens.KEY_NOTIFY_STARTING_TESTS.length()));
          else if (token.startsWith(TestRunTokens.KEY_TOTAL))
          {
            int total = getValue(TestRunTokens.KEY_TOTAL, token);
            _progressPanel.setTotal(total);
          }
          else if (token.startsWith(TestRunTokens.KEY_ENDED_TEST_CASE))
          {
            logTestEnded(token.substring(TestRunTokens.KEY_ENDED_TEST_CASE.length()));
          }
          else if (token.startsWith(TestRunTokens.KEY_RUN_COUNT))
          {
            int count = getValue(TestRunTokens.KEY_RUN_COUNT, token);
            _progressPanel.setRunCount(count);
          }
          else if (token.startsWith(TestRunTokens.KEY_FAILURE))
          {
            String data = token.substring(TestRunTokens.KEY_FAILURE.length());
            logTestFailed(TestRunTokens.KEY_FAILURE, data);
          }
          else if (token.startsWith(TestRunTokens.KEY_FAILURE_COUNT))
          {
            int count = getValue(TestRunTokens.KEY_FAILURE_COUNT, token);
            _progressPanel.setFailureCount(count);
          }
          else if (token.startsWith(TestRunTokens.KEY_ERROR))
          {
            String data = token.substring(TestRunTokens.KEY_ERROR.length());
            logTestFailed(TestRunTokens.KEY_ERROR, data);
          }
          else if (token.startsWith(TestRunTokens.KEY_ERROR_COUNT))
          {
             int count = getValue(TestRunTokens.KEY_ERROR_COUNT, token);
             _progressPanel.setErrorCount(count);
          }
          else if (!token.startsWith(TestRunTokens.KEY_STARTED_TEST_CASE) && 
                   !token.startsWith(TestRunTokens.KEY_TIME_ELAPSED_TEST_CASE) && 
                   !token.startsWith(TestRunTokens.KEY_TIME_ELAPSED_SUITE))
          {
            _runProcess.getLogPage().log(token);
          }
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
      }
    }

  }
  
  /**
   * Builds the TestResult tree from the start token. Each test case in the list is split into
   * steps; step 0 is skipped, steps without a parenthesis are containers that become the parent of
   * the next step, and steps with one are methods. For example steps [x, Suite, FooTest,
   * testA(FooTest)] give Suite under the root, FooTest under Suite, and testA queued under
   * FooTest.
   */
  private void logTestStarted(String listOfTests)
  {
    JavaClass classTestCase = null;
    JavaManager javaManager = null;
    final Project project = _context.getProject();
    if (project != null)
    {
      javaManager = JavaManager.getJavaManager(project);
      classTestCase = javaManager.getClass(Util.JUNIT_FRAMEWORK_TESTCASE);
    }
    
    // A method map exists only when the project and the TestCase class can be resolved; it groups
    // method entries per parent so sortAndAddMethods can order them, otherwise methods are added
    // in arrival order.
    HashMap methodMap;
    if (javaManager != null && classTestCase != null)
      methodMap = new HashMap();
    else
      methodMap = null;

    // Container nodes are keyed by step text alone, so a repeated name maps to the first
    // TestResult created for it and later methods join that same node.
    HashMap testResultMap = new HashMap();
    String[] testCases = listOfTests.split(TestRunTokens.KEY_TEST_CASE_SEPARATOR);
    for (int i = 0; i < testCases.length; i++)
    {
      String[] steps = testCases[i].split(TestRunTokens.KEY_TEST_POINT_SEPARATOR);
      TestResult parent = _allResultsRootNode.getTestResult();
     
      for (int j = 1; j < steps.length; j++)
      {
        String link = steps[j];
        boolean isMethod = link.indexOf('(') != -1;
        TestResult tr;

        if (isMethod)
        { 
          TestResultData data = new TestResultData(link);
          // Without a project or TestCase class there is no way to order methods, so the result is
          // added straight away.
          if (methodMap == null) //no project or TestCase class to order methods by
          {
            tr = new TestResult(data.className, data.methodName);
            parent.add(tr);
          }
          else
          {
            List list;
            if (methodMap.containsKey(parent))
              list = (List)methodMap.get(parent);
            else
              methodMap.put(parent, list = new ArrayList());
            list.add(data);
          }
        }
        else
        {
          if (testResultMap.containsKey(link))
          {
            tr = (TestResult)testResultMap.get(link);
          }
          else
          {
            tr = new TestResult(link);
            testResultMap .put(link, tr);
            parent.add(tr);
          }

          parent = tr;
        }
      }
    }

    // Methods are added only after every test case is read, so each parent's full list is known
    // before ordering; the map is cleared afterwards because it is local to this call.
    if (methodMap != null)
    {
      sortAndAddMethods(methodMap, javaManager, classTestCase);
      methodMap.clear();
    }
    
    // The ResultNode tree is rebuilt from the finished TestResult tree, then the view root is
    // swapped on the event thread.
    addTreeNodes(_allResultsRootNode);
    
    testResultMap.clear();
    refreshTreeModel();
  }

  /**
   * Mirrors the TestResult children of the node's result into ResultNodes, depth first, so the
   * Swing tree matches the result tree.
   */
  private void addTreeNodes(ResultNode node)
  {
    TestResult[] children =  node.getTestResult().getChildren();
    for (int i = 0; i < children.length; i++)
    {
      ResultNode newNode = new ResultNode(children[i]);
      node.add(newNode);
      addTreeNodes(newNode);
    }
  }
  
  /**
   * Adds the queued method results to each parent. A single entry is added directly. Otherwise, if
   * the parent's class resolves and extends TestCase, its declared methods are walked in the order
   * getDeclaredMethods yields them, and each void method named test* takes its matching queued
   * entry, so children follow that order. Example: queue [testB, testA], methods yielded testA
   * then testB gives testA, testB.
   */
  private void sortAndAddMethods( HashMap data, 
                                  JavaManager javaManager, JavaClass classTestCase)
  {
    Iterator keys = data.keySet().iterator();
    while (keys.hasNext())
    {
      try
      {
        TestResult parent =  (TestResult)keys.next();
        List results = (List)data.get(parent);
        if (results.size() == 1)
        {
          TestResultData trd = (TestResultData)results.get(0);
          parent.add(new TestResult(trd.className, trd.methodName));
          // Clearing the list keeps the fallback loop below from adding this entry a second time.
          results.clear();
          continue;
        }

        String className = parent.getTestClass();
        JavaClass javaClass = javaManager.getClass(className);
        if (javaClass != null && classTestCase.isAssignableFrom(javaClass))
        {
          Iterator methods = javaClass.getDeclaredMethods().iterator();
          // Stops as soon as every queued entry has been placed, even if declared methods remain.
          while (methods.hasNext() && results.size() > 0)
          {
            JavaMethod mthd = (JavaMethod)methods.next();
            String mthdName = mthd.getName();
            if (mthdName.startsWith("test") && "void".equals(mthd.getReturnType().getName()))
            {
              Iterator children = results.iterator();
              boolean added = false;
              while (children.hasNext() && !added)
              {
                TestResultData trData = (TestResultData)children.next();
                if (mthdName.equals(trData.methodName))
                {
                  parent.add(new TestResult(trData.className, trData.methodName));
                  // Removing through the iterator marks the entry as placed, so the fallback loop
                  // adds only what the class walk did not match.
                  children.remove();
                  added = true;
                }
              }
            }
          }
        }
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
    
    
    //Fall back if removing the ones that I was sure of doesn't get rid
    //of it all
    Iterator i = data.keySet().iterator();
    // Entries still queued, such as inherited tests, classes that do not resolve or parents whose
    // walk threw, are added in arrival order, so no reported test is lost; a queue [testA, testC]
    // where only testA is declared yields testA, then testC.
    while (i.hasNext())
    {
      TestResult parent =  (TestResult)i.next();
      List l = (List)data.get(parent);
      if (l.size() == 0)
        continue;
      Iterator children = l.iterator();
      while (children.hasNext())
      {
        TestResultData trd = (TestResultData)children.next();
        TestResult child = new TestResult(trd.className, trd.methodName);
        parent.add(child);
      }
    }
  }
  
  /**
   * Marks the named method as ended so the renderer shows it as a success unless it failed. The
   * node is looked up with TestResult equality from a fresh TestResult; if none matches, nothing
   * changes.
   */
  private void logTestEnded(String testDetail)
  {
    TestResultData info = new TestResultData(testDetail);
    final ResultNode node = _allResultsRootNode.find(new TestResult(info.className, info.methodName));
    if (node != null)
    {
      node.getTestResult().setEnded();
      // Only the full tree is repainted here; the failures-only tree gets its nodes from
      // logTestFailed.
      if (getRootNode() == _allResultsRootNode)
      {
        SwingUtilities.invokeLater(new Runnable()
        {
          public void run()
          {
            _resultsView.refreshNode(node);
          }
        });
      }
    }
  }

  /**
   * Splits a failure message into the failure point before MESSAGE_FAILURE_NOTATION, a description
   * ending at MESSAGE_FAILURE_BEGIN_TRACE with each notation turned into ": " (replaceAll uses a
   * regular expression), and the trace after the marker. If a marker is missing, substring throws
   * and logMsg's catch prints it. The result is flagged failed or error and copied into the
   * failures-only tree.
   */
  private void logTestFailed(String key, String message)
  {
    int index = message.indexOf(TestRunTokens.MESSAGE_FAILURE_NOTATION);
    String failurePoint = message.substring(0, index);
    TestResultData info = new TestResultData(failurePoint);
    int beginTraceLocation = message.indexOf(TestRunTokens.MESSAGE_FAILURE_BEGIN_TRACE);
    String description = message.substring(0, beginTraceLocation).replaceAll(TestRunTokens.MESSAGE_FAILURE_NOTATION, ": ");
    String trace = message.substring(beginTraceLocation+TestRunTokens.MESSAGE_FAILURE_BEGIN_TRACE.length());
    TestFailure detail = new TestFailure(description, trace);

    // Identity comparison works because logMsg always passes the same constant, and constant
    // strings are interned.
    detail.setIsError(key == TestRunTokens.KEY_ERROR);

    TestResult methodResult = new TestResult(info.className, info.methodName);
    ResultNode node = _allResultsRootNode.find(methodResult);
    if (node != null)
    {
      TestResult tr = node.getTestResult();
      tr.setTestFailure(detail);

      // The failures tree is two levels deep: one node per parent result, created on its first
      // failure, with a child per failed test sharing the same TestResult.
      ResultNode parentNode = _failuresOnlyRootNode.find(tr.getParent());
      if (parentNode == null)
      {
        parentNode = new ResultNode(tr.getParent());
        _failuresOnlyRootNode.add(parentNode);
      }

      parentNode.add(new ResultNode(tr));
    }

    // When the failures tree is showing, its root is set again so the new nodes appear; the node
    // repaint is queued either way.
    if (getRootNode() == _failuresOnlyRootNode)
      refreshTreeModel(); // the failures-only tree showing has new nodes
    final ResultNode finalNode = node;
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        _resultsView.refreshNode(finalNode);
      }
    });
  }

  /**
   * Reads the integer after the key, for example key length 6 and token suffix "12" gives 12; a
   * non-numeric suffix throws and is caught in logMsg.
   */
  private int getValue(String key, String token)
  {
      return Integer.parseInt(token.substring(key.length()));
  }

  /**
   * The hide-successes toggle state decides which root the view shows.
   */
  private ResultNode getRootNode()
  {
    if (_hideSuccessesAction.getState())
      return _failuresOnlyRootNode;
    return _allResultsRootNode;
  }

  /**
   * The root is read when the task runs on the event thread, not when it is queued, so the latest
   * toggle state wins.
   */
  private void refreshTreeModel()
  {
    SwingUtilities.invokeLater(new Runnable()
    {
      public void run()
      {
        _resultsView.setRoot(getRootNode());
      }
    });
  }

  /**
   * Builds the page: result tree on the left, trace list on the right, toolbar on top. The actions
   * are created here, which is why the public methods that update actions need getGUI to have run.
   */
  private JPanel createComponent()
  {
    JPanel panel = new JPanel();
    synchronized (panel)
    {
      _resultsView = new TreeResultsView(this);
      _resultsView.setRenderer(new ResultNodeRenderer());

      _traceListModel = new DefaultListModel();
      _traceList = new JList(_traceListModel);
      _traceList.setBorder(BorderFactory.createEmptyBorder(1,1,1,1));

      // Double-click jumps to the source of the selected trace line; a right click opens the
      // shared log menu with TRACE_LIST_FOCUS set, so only trace-list items are offered.
      _traceList.addMouseListener(new MouseAdapter()
      {
        public void mouseClicked(MouseEvent e)
        {
          if (e.getClickCount() == 2)
          {
            gotoTraceSource();
          }
          else if (MouseEvent.BUTTON3 == e.getButton())
          {
            ContextMenu menu = getContextMenu();
            Context popupContext = getContext();
            popupContext.setEvent(e);
            popupContext.setProperty(TRACE_LIST_FOCUS, Boolean.TRUE);
            menu.show(popupContext);
          }
        }
      }
      );

      JScrollPane scroller = new JScrollPane(_traceList);
      scroller.setBorder(null);

      JSplitPane splitPane = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT);
      splitPane.setBorder(null);
      // The tree side receives 40 percent of any extra width when the split pane is resized.
      splitPane.setResizeWeight(0.4);
      splitPane.add(_resultsView, JSplitPane.LEFT);
      splitPane.add(scroller, JSplitPane.RIGHT);


      Toolbar toolbar = new Toolbar();
      toolbar.add(createRunAction());
      toolbar.add(createDebugAction());
      toolbar.add(createCancelAction());
      toolbar.add(createExpandAllAction());
      toolbar.add(createCollapseAction());
      toolbar.addToggleButton(createHideSuccessesAction());



      // Goto-source and close are not on the toolbar; they are created here so menuWillShow can
      // place them in the context menu.
      createGotoSourceAction();
      createCloseAction();

      _progressPanel = new RunProgressLine();
      toolbar.add(_progressPanel);

      // Registers for every opening of the shared log menu; menuWillShow filters out menus not
      // opened over this page.
      LogManager.getLogManager().getContextMenu().addContextMenuListener(this);

      panel.setLayout(new BorderLayout());
      panel.add(toolbar, BorderLayout.NORTH);
      panel.add(splitPane, BorderLayout.CENTER);
    }

    return panel;
  }

  /**
   * Run action: starts a new JUnitRunProcess for the context built from the tree selection, and
   * handles nothing when no context can be built.
   */
  private IdeAction createRunAction()
  {
    if (_runAction == null)
    {
      _runAction = IdeAction.get(RUN_CID, RUN_CMD,
                                   TestRunnerArb.getString(12),
                                   null,
                                   TestRunnerArb.getInteger(13),
                                   RunArb.getInstance(),
                                   10, null, false);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          Context runContext = newRunContext();
          if (runContext != null)
          {
            JUnitRunProcess runProcess = new JUnitRunProcess(runContext);
            runProcess.start();
            return true;
          }
          else
          {
            return false;
          }
        }

        public boolean update(IdeAction action, Context context)
        {
          // Enabled only when no run is in progress and the selection yields a runnable context.
          action.setEnabled((_runProcess == null || _runProcess.hasFinished()) &&
                            newRunContext() != null);

          return true;
        }
      };

      _runAction.addController(controller);
    }
    return _runAction;
  }


  /**
   * Debug action: same enabling rule as run, but starts a JUnitDebugProcess for the selection.
   */
  private IdeAction createDebugAction()
  {
    if (_debugAction == null)
    {
      _debugAction = IdeAction.get(DEBUG_CID, DEBUG_CMD,
                                   TestRunnerArb.getString(14),
                                   DbgArb.getInstance(),
                                   191);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          Context debugContext = newRunContext();
          if (debugContext != null)
          {
            JUnitDebugProcess debugProcess = new JUnitDebugProcess(debugContext);
            debugProcess.start();
            return true;
          }
          else
          {
            return false;
          }
        }

        public boolean update(IdeAction action, Context context)
        {
          action.setEnabled((_runProcess == null || _runProcess.hasFinished()) &&
                            newRunContext() != null);
          return true;
        }
      };

      _debugAction.addController(controller);
    }

    return _debugAction;
  }


  /**
   * Cancel action: enabled only while the current process runs; it terminates that process and
   * disables itself at once rather than waiting for the next update.
   */
  private IdeAction createCancelAction()
  {
    if (_cancelAction == null)
    {
        _cancelAction = IdeAction.get(CANCEL_CID, CANCEL_CMD,
                                        IdeArb.getString(148), 
                                      IdeArb.getInstance(),
                                      150);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          if (_runProcess != null)
          {
            _runProcess.terminate();
            action.setEnabled(false);
            return true;
          }
          return false;
        }

        public boolean update(IdeAction action, Context context)
        {
          if (_runProcess != null && !_runProcess.hasFinished())
          {
            action.setEnabled(true);
          }
          else
          {
            action.setEnabled(false);
          }
          return true;
        }
      };
      _cancelAction.addController(controller);
    }
    return _cancelAction;
  }

  /**
   * Builds an IDE context that runs the selected tests. More than one selection whose first item
   * has no method is refused. The first item's class is the container; the run targets are that
   * class name followed by each selected method, so selecting testA and testB of FooTest gives
   * [FooTest, testA, testB]. It returns null for an empty selection, a class with no source file
   * in the project or any failure while creating the node.
   */
  private Context newRunContext()
  {
    TestResult[] activeResults = _resultsView.getSelectedTests();
    if (activeResults.length > 1 &&
        activeResults[0].getTestMethod() == null)
        return null;
    if (activeResults.length > 0)
    {
      ArrayList targets = new ArrayList(activeResults.length+1);
      String testContainer = activeResults[0].getTestClass();
      targets.add(testContainer);

      for (int i = 0; i < activeResults.length; i++)
      {
        TestResult activeResult = activeResults[i];
        if (activeResult.getTestMethod() != null)
          targets.add(activeResult.getTestMethod());
      }
      String[] testMethods = new String[targets.size()];
      targets.toArray(testMethods);

      URL url = getUrlForClass(testContainer);

      if (URLFileSystem.exists(url))
      {
        try
        {
          Node node = NodeFactory.findOrCreate(url);
          Context newContext = Context.newIdeContext(node);
          // The new context takes the current run's project so the new process resolves classes in
          // the same project.
          newContext.setProject(_context.getProject());

          if (testMethods.length  > 0)
            newContext.setProperty(Util.JUNIT_RUN_TARGETS, testMethods);
          else if (newContext.containsProperty(Util.JUNIT_RUN_TARGETS))
            newContext.removeProperty(Util.JUNIT_RUN_TARGETS);
            
          return newContext ;
        }
        catch (Exception e)
        {
          return null;
        }
      }
    }

    return null;
  }

  /**
   * Expand-all action, always enabled, expanding every node of the result tree.
   */
  private IdeAction createExpandAllAction()
  {
    if (_expandAction == null)
    {
      _expandAction = IdeAction.get(EXPAND_CID, EXPAND_TREE_CMD,
                                    TestRunnerArb.getString(20),
                                    null,
                                    TestRunnerArb.getInteger(21),
                                    TestRunnerArb.getInstance(),
                                    5,
                                    null,
                                    true);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          _resultsView.expandTree();
          return true;
        }

        public boolean update(IdeAction action, Context context)
        {
          action.setEnabled(true);
          return true;
        }
      };
      _expandAction.addController(controller);
    }
    return _expandAction;
  }


  /**
   * Collapse-all action, always enabled, collapsing the result tree.
   */
  private IdeAction createCollapseAction()
  {
    if (_collapseAction == null)
    {
      _collapseAction = IdeAction.get(COLLAPSE_CID, COLLAPSE_TREE_CMD,
                                      TestRunnerArb.getString(18),
                                      null,
                                      TestRunnerArb.getInteger(19),
                                      TestRunnerArb.getInstance(),
                                      4,
                                      null,
                                      true);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          _resultsView.collapseTree();
          return true;
        }

        public boolean update(IdeAction action, Context context)
        {
          action.setEnabled(true);
          return true;
        }
      };
      _collapseAction.addController(controller);
    }

    return _collapseAction;
  }


  /**
   * Close action uses the log manager's shared close command id; no controller is added here, so
   * its handling comes from that shared command.
   */
  private IdeAction createCloseAction()
  {
    if (_closeAction == null)
    {
      _closeAction =
              IdeAction.get(AbstractLogManager.CLOSE_LOG_CMD_ID,
                            null,
                            LogArb.getString(4),
                            null,
                            LogArb.getInteger(5),
                            LogArb.getInstance(),
                            6,
                            null,
                            false);
    }
    return _closeAction;
  }

  /**
   * Goto-source action: from the trace list it opens the file and line of the selected trace
   * entry; from the tree it opens the single selected test's class or method, and it does nothing
   * for other selection counts.
   */
  private IdeAction createGotoSourceAction()
  {
    if (_gotoSourceAction == null)
    {
      _gotoSourceAction = IdeAction.get(GOTO_SOURCE_CID, GOTO_SOURCE_CMD,
                                   TestRunnerArb.getString(22),
                                   TestRunnerArb.getInstance(),
                                   23);
      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          if (context.containsProperty(TRACE_LIST_FOCUS))
          {
            gotoTraceSource();
          }
          else
          {
            TestResult[] results = _resultsView.getSelectedTests();
            if (results.length == 1)
            {
              showSource(results[0]);
            }
          }
          return true;
        }

        //enable for a resolvable trace line, or for a single selected test in the tree
        public boolean update(IdeAction action, Context context)
        {
          boolean enable = false;

          if (context.containsProperty(TRACE_LIST_FOCUS))
          {
            int index = _traceList.getSelectedIndex();
            if (index != -1)
            {
              String traceLine = (String)_traceListModel.getElementAt(index);
              if (traceLine != null)
              {
                URL urlPlusLineNumber = parseTraceInfo(traceLine);
                enable = (urlPlusLineNumber != null);
              }
            }
          }
          else
          {
            if (_resultsView.getSelectedTests().length == 1)
              enable = true;
          }

          action.setEnabled(enable);
          return true;
        }
      };

      _gotoSourceAction.addController(controller);
    }
    return _gotoSourceAction;
  }

  /**
   * Check-style toggle, off by default. Toggling only swaps the shown root; it is disabled while a
   * run is in progress so the view does not switch while results are arriving.
   */
  private IdeAction createHideSuccessesAction()
  {
    if (_hideSuccessesAction == null)
    {
      _hideSuccessesAction = IdeAction.get(HIDE_SUCCESSES_CID, HIDE_SUCCESSES_CMD,
                                         TestRunnerArb.getString(24),
                                         null,
                                         TestRunnerArb.getInteger(25),
                                         TestRunnerArb.getInstance(),
                                         6,
                                         null,
                                         false);

      _hideSuccessesAction.putValue("Check", Boolean.TRUE);
      _hideSuccessesAction.setState(false);

      Controller controller = new Controller()
      {
        public boolean handleEvent(IdeAction action, Context context)
        {
          refreshTreeModel();
          return true;
        }

        public boolean update(IdeAction action, Context context)
        {
          if (_runProcess != null && !_runProcess.hasFinished())
            action.setEnabled(false);
          else
            action.setEnabled(true);
          return true;
        }
      };
      _hideSuccessesAction.addController(controller);
    }

    return _hideSuccessesAction;
  }

  /**
   * Turns a stack-trace line into a source URL whose ref part is the line number. For "at
   * a.B.m(B.java:7)", the space and the last dot before "(" bound the class "a.B", the text
   * between ":" and ")" gives 7, and the result is the source URL of a.B with ref "7". It returns
   * null when the shape does not match, the class has no source or parsing throws.
   */
  private URL parseTraceInfo(String trace)
  {
    //at oracle.jdevimpl.junit.runner.log.TestRunner$TestResultData.<init>(TestRunner.java:1201)
    try
    {
      int openParen = trace.indexOf('(');
      if (openParen != -1)
      {
        int space = trace.lastIndexOf(' ', openParen);
        int dot = trace.lastIndexOf('.', openParen);
        int colon = trace.indexOf(':', openParen);

        if (space != -1 &&
            dot > space+1 &&
            colon > openParen + 1)
        {
          int closeParen = trace.indexOf(')', colon);
          if (closeParen > colon + 1)
          {
            int lineNumber = Integer.parseInt(trace.substring(colon+1,closeParen));
            String classname = trace.substring(space+1, dot);
            URL url = getUrlForClass(classname);
            if (url != null)
            {
              URL urlWithLine = URLFactory.replaceRefPart(url, Integer.toString(lineNumber));
              return urlWithLine;
            }
          }
        }
      }
    }
    catch (Exception e)
    {
    }

    return null;
  }

  /**
   * Resolves a class name to its source file URL through the project's JavaManager; null when
   * there is no project or no source class.
   */
  private URL getUrlForClass(String className)
  {
    Project project = _context.getProject();
    if (project != null)
    {
      JavaManager javaManager = JavaManager.getJavaManager(project);
      SourceClass sourceClass = javaManager.getSourceClass(className);

      if (sourceClass != null)
      {
        return sourceClass.getOwningSourceFile().getURL();
      }
    }
    return null;

  }

  /**
   * Opens the source for the selected trace line; nothing happens when no line is selected or it
   * cannot be parsed.
   */
  private void gotoTraceSource()
  {
    int index = _traceList.getSelectedIndex();
    if (index != -1)
    {
      String traceLine = (String)_traceListModel.getElementAt(index);
      if (traceLine != null)
      {
        URL urlPlusLineNumber = parseTraceInfo(traceLine);
        if (urlPlusLineNumber != null)
        {
          gotoSourceImpl(urlPlusLineNumber);
        }
      }
    }
  }

  /**
   * The line number travels in the URL ref part set by parseTraceInfo; it is read back, defaults
   * to 0 if missing or non-numeric, and removed before the file is opened.
   */
  private void gotoSourceImpl(URL urlPlusLineNumber)
  {
    int lineNumber = 0;
    try
    {
      String ref = urlPlusLineNumber.getRef();
      lineNumber = Integer.parseInt(ref);
    }
    catch (Exception e)
    {
    }
    URL url = URLFactory.replaceRefPart(urlPlusLineNumber,null);
    gotoSourceOffset(url,lineNumber,true);
  }

  /**
   * Opens the default editor for the URL and, for code editors, moves to the position. When
   * isOffsetLine is false the offset is a character offset and is converted to a line first; -1
   * skips positioning.
   */
  private void gotoSourceOffset(URL url, int offset,boolean isOffsetLine)
  {
    Editor editor = EditorManager.getEditorManager().openDefaultEditorInFrame(url);
    if (editor instanceof CodeEditor)
    {
      CodeEditor codeEditor = (CodeEditor)editor;
      if (offset != -1)
      {
        if (!isOffsetLine)
          offset = codeEditor.getLineFromOffset(offset);
        // The editor context gets the run's project before moving the caret.
        codeEditor.getContext().setProject(_context.getProject());
        codeEditor.gotoLine(offset, 0, true);
      }
    }
  }

  /**
   * Called on a tree selection change: clears the trace list, disables run and debug for an empty
   * or container-led multiple selection, otherwise lets their controllers decide, and refreshes
   * cancel and hide-successes.
   */
  public void testSelected(TestResult[] testResults)
  {
    _traceListModel.clear();
    if (testResults.length == 0 ||
        (testResults.length > 1 && testResults[0].getTestMethod() == null))
    {
        _runAction.setEnabled(false);
        _debugAction.setEnabled(false);
    }
    else
    {
        Context context = getContext();
        _runAction.updateAction(context);
        _debugAction.updateAction(context);
    }
      _cancelAction.updateAction(_context);
      _hideSuccessesAction.updateAction(_context);
  }

  /**
   * Fills the trace list with each failure's trace lines, putting a dashed separator line between
   * consecutive failures; an empty array just leaves the list cleared.
   */
  public void showFailure(TestFailure[] details)
  {
    _traceListModel.clear();
    if ( details.length > 0 )
    {
      for ( int x = 0; x < details.length; x++ )
      {
        if ( x > 0 )
        {
          _traceListModel.addElement( "----------" );
        }
        String[] trace = details[x].getTrace();
        for ( int i = 0; i < trace.length; i++ )
        {
          _traceListModel.addElement( trace[i] );
        }
      }
    }
  }

  /**
   * Opens the test's source class; with a method name it looks up a declared method with no
   * parameters and jumps to its name, otherwise to offset 0, the top of the file. Any lookup
   * failure is swallowed and leaves the editor state unchanged.
   */
  public void showSource(TestResult result)
  {
    if (result == null)
      return;

    try
    {
      String testCase = result.getTestClass();
      String testPoint = result.getTestMethod();
      JavaManager jm = JavaManager.getJavaManager(_context.getProject());
      SourceClass cls = jm.getSourceClass(testCase);
      if (cls != null)
      {
        int offset = 0;
        if ( testPoint != null )
        {
          JavaMethod method = cls.getDeclaredMethod(testPoint, new JavaType[]{});
          if ( method != null && method.isSourceElement() )
          {
            offset = ( (SourceMethod)method ).getNameElement().getStartOffset();
          }
        }
        URL url = cls.getOwningSourceFile().getURL();
        gotoSourceOffset(url, offset, false);
      }
    }
    catch (Exception e){}

  }

  /**
   * Returning false leaves default-action handling to the caller.
   */
  public boolean handleDefaultAction(Context context)
  {
    return false;
  }


  public void menuWillHide(ContextMenu popup)
  {
  }

  /**
   * Rebuilds the shared log menu when it opens over this page. The tree menu gets run, debug,
   * collapse and expand in two sections after the dynamic section, while a trace-list menu gets
   * only goto-source and close; the close section follows the navigate section.
   */
  public void menuWillShow(ContextMenu menu) 
  {
    if (menu == null)
      return;

    Context context = menu.getContext();
    if (context == null || context.getView() != this)
      return;

    // The shared menu may hold other pages' items, so it is emptied before this page's items are
    // added.
    menu.removeAll();

    float RUN_SECTION = JDeveloperMenuConstants.increment(JDeveloperMenuConstants.SECTION_DYNAMIC_CTXT_MENU);
    float COLLAPSE_EXPAND_SECTION= JDeveloperMenuConstants.increment(RUN_SECTION);
    float CLOSE_SECTION = JDeveloperMenuConstants.increment(JDeveloperMenuConstants.SECTION_NAVIGATE_CTXT_MENU);

    JMenuItem menuItem;

    if (!context.containsProperty(TRACE_LIST_FOCUS))
    {
      menuItem = menu.createMenuItem(_runAction);
      menu.add(menuItem, RUN_SECTION);

      menuItem = menu.createMenuItem(_debugAction);
      menu.add(menuItem, RUN_SECTION);

      menuItem = menu.createMenuItem(_collapseAction); 
      menu.add(menuItem, COLLAPSE_EXPAND_SECTION);

      menuItem = menu.createMenuItem(_expandAction);
      menu.add(menuItem, COLLAPSE_EXPAND_SECTION);
    }

    menuItem = menu.createMenuItem(_gotoSourceAction);
    menu.add(menuItem, JDeveloperMenuConstants.SECTION_NAVIGATE_CTXT_MENU);

    menuItem = menu.createMenuItem(_closeAction);
    menu.add(menuItem, CLOSE_SECTION);
  }

  /**
   * Parsed "method(class)" text. The last "(" splits it, and the class runs to the next-to-last
   * character, so "testA(com.x.FooTest)" gives method testA and class com.x.FooTest. Text without
   * "(" is taken whole as the class, and the method stays null.
   */
  private static class TestResultData
  {
    String className;
    String methodName;

    TestResultData(String cName, String mName)
    {
      className = cName;
      methodName = mName;
    }

    TestResultData(String logText)
    {
      int paren = logText.lastIndexOf('(');
      if (paren != -1)
      {
        className = logText.substring(paren+1,logText.length()-1);
        methodName = logText.substring(0,paren);
      }
      else
      {
        className = logText;
      }
    }
  }
  /**
   * Tree node whose user object is a TestResult; both roots and all their children are of this
   * type.
   */
  private class ResultNode extends DefaultMutableTreeNode
  {
    ResultNode(TestResult testResult)
    {
      super(testResult);
    }

    TestResult getTestResult()
    {
      return (TestResult) getUserObject();
    }

    TestResult getParentTestResult()
    {
      if (getParent() != null)
        return (TestResult)getParent();
      return null;
    }

    /**
     * Depth-first, pre-order search using TestResult equality on each node's user object; the
     * first match wins and null means none was found.
     */
    ResultNode find(TestResult findMe)
    {
      if (findMe.equals(getUserObject()))
        return this;

      ResultNode found;
      if (getChildCount() > 0)
      {
        for (Enumeration e = this.children() ;e.hasMoreElements() ;)
        {
          found = ((ResultNode) e.nextElement()).find(findMe);
          if (found != null)
            return found;
        }
      }

      return null;
    }
  }

  /**
   * Draws each node as a selectable label with the result's display name. The icon shows the first
   * state that holds, in the order error, failure, ended, then unknown; anything other than a
   * ResultNode is drawn by its toString text.
   */
  static class ResultNodeRenderer extends DefaultTreeCellRenderer
  {
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean sel,
                                                  boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus)
    {
      // A new label is built on every call, so no state is carried between rows.
      JSelectableLabel label = new JSelectableLabel();
      label.setSelected(sel);
      label.setHasFocus(hasFocus);

      if (value instanceof ResultNode)
      {
        ResultNode resultNode = (ResultNode)value;
        TestResult result = resultNode.getTestResult();
        label.setText(result.getDisplayName());
        if (result.isError())
        {
          label.setIcon(ERROR_ICON);
        }
        else if (result.isFailure())
        {
          label.setIcon(FAILURE_ICON);
        }
        else if (result.isEnded())
        {
          label.setIcon(SUCCESS_ICON);
        }
        else
        {
          label.setIcon(UNKNOWN_ICON);
        }
      }
      else
      {
        label.setText(value.toString());
      }
      return label;
    }
  }
}
