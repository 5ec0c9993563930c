/*
 * Shows test results as a tree and reports the user's selection to a TestResultListener. Each node
 * is a DefaultMutableTreeNode whose user object is normally a TestResult; setRoot installs a
 * prepared node tree, refreshes it and fully expands it, and reset removes it. Selection changes
 * and single presses gather the selected results and their failures and pass them to testSelected
 * and then showFailure. A double press on exactly one selected result calls showSource instead,
 * and a nested selection model lets several rows be selected together only when they share one
 * parent.
 */
package oracle.jdevimpl.junit.runner.log;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Enumeration;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import oracle.ide.util.IdeUtil;

/**
 * A TreeResultsView shows the unit test results in a tree view.
 */
public class TreeResultsView extends JPanel
{
    private final TestResultListener _listener;
    private DefaultTreeModel _treeModel = new DefaultTreeModel(null);
    /**
     * Declared after the model field because field initializers run in order and the tree is built
     * on that model.
     */
    private JTree _tree = new JTree(_treeModel);

    TreeResultsView(TestResultListener listener)
    {
        super();
        this._listener = listener;
        try
        {
            jbInit();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Mouse listeners are attached to the inner tree, where the presses land, rather than to this
     * panel; a null listener is ignored.
     */
    public void addMouseListener(MouseListener listener)
    {
        if (listener != null)
        {
            _tree.addMouseListener(listener);
        }
    }

    public void removeMouseListener(MouseListener listener)
    {
        if (listener != null)
        {
            _tree.removeMouseListener(listener);
        }
    }

    void setRoot(DefaultMutableTreeNode rootNode)
    {
        _treeModel.setRoot(rootNode);
        refreshNode(rootNode);
        expandTree();
    }

    void refreshNode(DefaultMutableTreeNode node)
    {
        _treeModel.nodeChanged(node);
    }

    void setRenderer(DefaultTreeCellRenderer renderer)
    {
        if (renderer != null)
        {
            _tree.setCellRenderer(renderer);
        }
    }

    private void jbInit()
        throws Exception
    {
        _tree.setRootVisible(true);
        _tree.setBorder(BorderFactory.createEmptyBorder(1, 1, 1, 1));
        // The custom model limits multi-selection to siblings, and the single handler below
        // listens for both presses and selection changes.
        _tree.setSelectionModel(new CustomTreeSelectionModel());

        InteractionHandler l = new InteractionHandler();
        _tree.addMouseListener(l);
        _tree.addTreeSelectionListener(l);
        JScrollPane treeScroller = new JScrollPane();
        treeScroller.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        treeScroller.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        treeScroller.setBorder(null);
        treeScroller.getViewport().add(_tree, null);
        setLayout(new BorderLayout());
        add(treeScroller, BorderLayout.CENTER);
    }

    void activateView()
    {
        // A row is picked only when nothing is selected: the one whose index equals the root's
        // child count, counted over visible rows with the root at row 0. For example, a root with
        // two collapsed children has rows 0 to 2, so row 2, its last child, is selected.
        if (_tree.getSelectionCount() == 0)
        {
            TreeNode rootNode = (TreeNode)_tree.getModel().getRoot();
            if (rootNode != null)
            {
                _tree.setSelectionRow(rootNode.getChildCount());
            }
        }
        _tree.requestFocus();
    }

    /**
     * Returns the TestResults of the nodes selected in the view.
     * @return array of selected TestResults
     */
    TestResult[] getSelectedTests()
    {
        TreePath[] paths = _tree.getSelectionPaths();
        if (paths != null && paths.length > 0)
        {
            ArrayList list = new ArrayList(paths.length);
            for (int i = 0; i < paths.length; i++)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
                // Nodes whose user object is not a TestResult are skipped, so the array can be
                // shorter than the selection, and an empty selection gives an empty array rather
                // than null.
                if (node.getUserObject() instanceof TestResult)
                {
                    list.add(node.getUserObject());
                }
            }
            TestResult[] selectedTests = new TestResult[list.size()];
            list.toArray(selectedTests);
            return selectedTests;
        }
        return new TestResult[0];
    }

    void disposeView()
    {
        reset();
    }

    public void reset()
    {
        _treeModel.setRoot(null);
    }

    void collapseTree()
    {
        IdeUtil.expandTreeToDepth(_tree, 1);
    }

    void expandTree()
    {
        IdeUtil.expandAllTreeRows(_tree);
    }

    private void showTestDetails()
    {
        ArrayList results = new ArrayList();
        ArrayList failures = new ArrayList();
        TreePath[] selection = _tree.getSelectionPaths();
        if (selection != null && selection.length > 0)
        {
            for (int i = 0; i < selection.length; i++)
            {
                DefaultMutableTreeNode node = (DefaultMutableTreeNode)selection[i].getLastPathComponent();
                if (node.getUserObject() instanceof TestResult)
                {
                    TestResult result = (TestResult)node.getUserObject();
                    results.add(result);
                    // A leaf contributes its own failure, while an inner node contributes the
                    // failures of every node below it but not its own.
                    if (node.isLeaf())
                    {
                        TestFailure fail = result.getTestFailure();
                        if (fail != null)
                        {
                            failures.add(fail);
                        }
                    }
                    else
                    {
                        addFailures(node, failures);
                    }
                }
            }
        }
        TestResult[] allResults = new TestResult[results.size()];
        results.toArray(allResults);
        // The listener is called even when nothing is selected, with empty arrays, and always gets
        // testSelected before showFailure.
        _listener.testSelected(allResults);

        TestFailure[] allFailures = new TestFailure[failures.size()];
        failures.toArray(allFailures);
        _listener.showFailure(allFailures);
    }

    private void addFailures(DefaultMutableTreeNode node, ArrayList failureList)
    {
        // Walks depth first, adding each child's failure before those of its descendants, so
        // failures come out in tree order.
        for (Enumeration children = node.children(); children.hasMoreElements();)
        {
            DefaultMutableTreeNode child = (DefaultMutableTreeNode)children.nextElement();
            TestResult result = (TestResult)child.getUserObject();
            if (result.getTestFailure() != null)
            {
                failureList.add(result.getTestFailure());
            }
            addFailures(child, failureList);
        }
    }

    private class InteractionHandler extends MouseAdapter implements TreeSelectionListener
    {
        public void mousePressed(MouseEvent event)
        {
            // Only a press with a click count of exactly 2 opens the source, and only when one
            // TestResult is selected. Any other count refreshes the details, which valueChanged
            // may also do for the same click.
            if (event.getClickCount() == 2)
            {
                TestResult[] results = getSelectedTests();
                if (results.length == 1)
                {
                    _listener.showSource(results[0]);
                }
            }
            else
            {
                // Show single clicks
                showTestDetails();
            }
        }

        public void valueChanged(TreeSelectionEvent e)
        {
            showTestDetails();
        }
    }

    /**
     * A custom tree selection model that only allows selecting paths sharing the same parent
     */
    public class CustomTreeSelectionModel extends DefaultTreeSelectionModel
    {
        public CustomTreeSelectionModel()
        {
            // Discontiguous mode lets separate rows be selected together; the overrides below then
            // limit which ones may be combined.
            setSelectionMode(DISCONTIGUOUS_TREE_SELECTION);
        }

        public void setSelectionPaths(TreePath[] paths)
        {
            // An array that is null or holds a null entry is ignored, and the current selection
            // stays as it was.
            if (paths == null || hasNullPaths(paths))
            {
                return;
            }

            // An empty array clears the selection
            if (paths.length == 0)
            {
                super.setSelectionPaths(paths);
                return;
            }
            else
            {
                // If parent paths are the same
                if (areParentsEqual(paths, paths[0].getParentPath()))
                {
                    // Reached only when every path shares the first path's parent, which a single
                    // path always does; a mixed set falls through and leaves the old selection as
                    // it was.
                    super.setSelectionPaths(paths);
                    return;
                }
            }
        }

        public void addSelectionPaths(TreePath[] paths)
        {
            if (paths == null || paths.length == 0 || hasNullPaths(paths))
            {
                return;
            }

            // If any previous selections exist
            TreePath selectedPath = getSelectionPath();
            // With nothing selected yet, the new paths are accepted without comparing their
            // parents to each other.
            if (selectedPath == null)
            {
                super.addSelectionPaths(paths);
                return;
            }

            // Check if paths to be added have the same parent as the original selection
            if (areParentsEqual(paths, selectedPath.getParentPath()))
            {
                // Reached only when the new paths share the parent of the first selected path;
                // otherwise nothing changes, so with a test of one class selected, adding a test
                // from another class is ignored.
                super.addSelectionPaths(paths);
                return;
            }
        }

        // Checks whether every path has the given parent path
        private boolean areParentsEqual(TreePath[] paths, TreePath parent)
        {
            for (int i=0; i<paths.length; i++)
            {
                TreePath currentParent = paths[i].getParentPath();

                // Two null parents, as for root paths, count as equal, while one null against a
                // non-null parent counts as different.
                if (parent != null && currentParent != null)
                {
                    if (!currentParent.equals(parent))
                    {
                        return false;
                    }
                }
                else if (parent != null || currentParent != null)
                {
                    // If one is null but the other isn't
                    return false;
                }
            }

            return true;
        }

        /**
         * Checks if an entry exists with a null value.
         */
        private boolean hasNullPaths(TreePath[] paths)
        {
            for (int i=0; i<paths.length; i++)
            {
                if (paths[i] == null)
                {
                    return true;
                }
            }

            return false;
        }
    }
}
