package oracle.jdevimpl.junit.runner.log;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A TestResult represents the results of running a single unit test.
 * It maintains the name of the unit test class, the name of the unit test
 * method, the unit test's status (passed/failed/error), and details of the
 * test pass/fail.
 */
public class TestResult
{
    private String _className;
    private String _methodName;
    private String _displayName;
    private TestFailure _failureDetail;
    /**
     * Number of times a child reported setEnded. isEnded compares it with the child count.
     */
    private int _runCount = 0;
    private List _children;
    private TestResult _parent;
    private boolean _ended;
    private boolean _testFailed;
    private boolean _testFailedWithError;

    /**
     * Instantiates a TestResult for the given test class.
     *
     * @param testClass the unit test class
     */
    public TestResult(String testClass)
    {
        this(testClass, null);
    }

    /**
     * Instantiates a TestResult for the given Test class/method.
     *
     * @param testClass the unit test class
     * @param testMethod the unit test method (can be null)
     */
    public TestResult(String testClass, String testMethod)
    {
        this(testClass, testMethod, (TestFailure) null);
    }

    /**
     * Instantiates a TestResult for the given Test class/method and corresponding
     * test failure.
     *
     * @param testClass the unit test class
     * @param testMethod the unit test method (can be null)
     * @param testFailure the test failure resulting from running the unit test
     */
    public TestResult(String testClass, String testMethod, TestFailure testFailure)
    {
        super();
        _className = testClass;
        _methodName = testMethod;
        // Runs before a parent exists, so any failed/errored flag is set on this node only and
        // does not propagate.
        setTestFailure(testFailure);

        // An empty method name is stored as null, so equals, find and getFullName treat "" and
        // null the same.
        if (_methodName == null || _methodName.length() == 0)
        {
            _methodName = null;
            int dot = testClass.lastIndexOf('.');
            if (dot != -1 && (dot < testClass.length() - 1))
            {
                // "pkg.FooTest" is displayed as "FooTest(pkg)". With no dot or a trailing dot, the
                // full name is shown.
                _displayName = testClass.substring(dot + 1) + "(" + testClass.substring(0, dot) + ")";
            }
            else
            {
                _displayName = testClass;
            }
        }
        else
        {
            _displayName = _methodName;
        }
    }

    /**
     * Adds a TestResult as a child node of this TestResult.
     *
     * @param newChild the test result to add
     */
    void add(TestResult newChild)
    {
        if (newChild == null)
        {
            throw new IllegalArgumentException("The child cannot be null");
        }
        else if (isNodeAncestor(newChild))
        {
            throw new IllegalArgumentException("The child cannot be an ancestor");
        }

        TestResult originalParent = newChild.getParent();

        if (originalParent != null)
        {
            // Reparenting: the child is detached from its old parent before it joins this one.
            originalParent.remove(newChild);
        }

        newChild.setParent(this);

        if (_children == null)
        {
            _children = new ArrayList();
        }

        _children.add(newChild);
    }

    /**
     * Retrieves the children of this TestResult.
     *
     * @return the children of the given result
     */
    TestResult[] getChildren()
    {
        // Never returns null. The array is a fresh copy of the child list.
        if (getChildCount() == 0)
        {
            return new TestResult[0];
        }

        TestResult[] results = new TestResult[getChildCount()];
        _children.toArray(results);
        return results;
    }

    /**
     * Determines if the supplied test result is an ancestor of this test result.
     *
     * @return true if the supplied test result is an ancestor of this test result.
     */
    private boolean isNodeAncestor(TestResult anotherResult)
    {
        if (anotherResult == null)
        {
            return false;
        }

        TestResult ancestor = this;
        do
        {
            if (ancestor == anotherResult)
            {
                return true;
            }
        }
        while((ancestor = ancestor.getParent()) != null);

        return false;
    }

    private boolean isNodeChild(TestResult result)
    {
        boolean retval;

        if (result == null)
        {
            retval = false;
        }
        else
        {
            if (getChildCount() == 0)
            {
                retval = false;
            }
            else
            {
                // Membership is decided by the child's parent link only; the list is not scanned.
                retval = (result.getParent() == this);
            }
        }

        return retval;
    }

    int getChildCount()
    {
        if (_children == null)
        {
            return 0;
        }
        else
        {
            return _children.size();
        }
    }

    TestResult find(String className, String methodName)
    {
        // Matching uses equals, so only the class and method names count. The search is
        // depth-first pre-order and returns the first match.
        TestResult temp = new TestResult(className, methodName);
        if (this.equals(temp))
        {
            return this;
        }

        if (_children != null && _children.size() > 0)
        {
            for (Iterator iter = _children.iterator(); iter.hasNext();)
            {
                TestResult child = (TestResult) iter.next();

                if (child.equals(temp))
                {
                    return child;
                }
                else
                {
                    TestResult tr = child.find(className, methodName);

                    if (tr != null)
                    {
                        return tr;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Gets the name of the unit test method for the given unit test
     *
     * @return the name of the unit test method
     */
    String getTestMethod()
    {
        return _methodName;
    }

    /**
     * Gets the name of the unit test class for the given unit test
     *
     * @return the name of the unit test class
     */
    String getTestClass()
    {
        return _className;
    }

    /**
     * Sets this test result as failed if it has not already been flagged with an error.
     * Ripples up the parents and flags them as failed if not already flagged with errors.
     */
    void failed()
    {
        // An error outranks a failure. Once a node has errored, failed() neither marks it nor
        // propagates past it.
        if (_testFailedWithError)
        {
            return;
        }

        _testFailed = true;

        if (getParent() != null)
        {
            getParent().failed();
        }
    }

    boolean isFailure()
    {
        return _testFailed;
    }

    /**
     * Sets this test result as errored.
     * Ripples up the parents and flags them as errored
     */
    void errored()
    {
        // Propagates to the root without a check. The failed flag is not cleared, so a node can
        // report both states.
        _testFailedWithError = true;

        if (getParent() != null)
        {
            getParent().errored();
        }
    }

    boolean isError()
    {
        return _testFailedWithError;
    }

    /**
     * Returns the TestFailure associated with this TestResult.
     *
     * @return test failure
     */
    TestFailure getTestFailure()
    {
        return _failureDetail;
    }

    /**
     * Sets the TestFailure.
     *
     * @param failureDetail test failure detail
     */
    void setTestFailure(TestFailure failureDetail)
    {
        _failureDetail = failureDetail;
        // Passing null clears the detail but leaves any failed/errored flags set.
        if (_failureDetail != null)
        {
            if (_failureDetail.isError())
            {
                errored();
            }
            else
            {
                failed();
            }
        }
    }

    /**
     * Flags this TestResult as completed
     */
    void setEnded()
    {
        _ended = true;
        if (getParent() != null)
        {
            TestResult parent = getParent();
            // Each completion increments the parent's count; the parent ends in turn, and tells its
            // own parent, only once all its children have ended.
            parent._runCount++;
            if (parent.isEnded())
                parent.setEnded();
        }
    }

    boolean isEnded()
    {
        // A leaf uses its own flag. An inner node counts as ended once the run count reaches its
        // child count.
        int count = getChildCount();
        if (count == 0)
        {
            return _ended;
        }
        else
        {
            return count <= _runCount;
        }
    }

    /**
     * Returns the name of the test to be shown in the tree results view
     *
     * @return name of the test
     */
    String getDisplayName()
    {
        return _displayName;
    }

    /**
     * Overriden in order to display the test name followed by the
     * failure description, if any.
     *
     * @return displayed test name
     */
    public String toString()
    {
        if (_failureDetail != null)
        {
            return _displayName + " - " + _failureDetail.toString();
        }
        return _displayName;
    }

    /**
     * Returns the fully qualified name.  This is consisted of class + '.' + method.
     *
     * @return the fully qualified name
     */
    String getFullName()
    {
        return _methodName != null ? _className + "." + _methodName : _className;
    }

    /**
     * Identity is the class name plus the method name (both null counts as a match). The failure,
     * flags and children are ignored.
     */
    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof TestResult))
        {
            return false;
        }
        final TestResult that = (TestResult) obj;
        if (this._className.equals(that._className))
        {
            if (this._methodName == null)
            {
                return that._methodName == null;
            }
            return this._methodName.equals(that._methodName);
        }
        return false;
    }

    TestResult getParent()
    {
        return _parent;
    }

    void setParent(TestResult parent)
    {
        _parent = parent;
    }

    void remove(TestResult child)
    {
        if (child == null)
        {
            throw new IllegalArgumentException("TestResult cannot be null");
        }
        else if (!isNodeChild(child))
        {
            throw new IllegalArgumentException("TestResult is not a child");
        }

        remove(getIndex(child));
    }

    void remove(int index)
    {
        TestResult child = getChildAt(index);
        // Indexes outside the list make ArrayList throw; with no children at all, getChildAt
        // throws first.
        _children.remove(index);
        child.setParent(null);
    }

    TestResult getChildAt(int index)
    {
        if (_children == null)
        {
            throw new ArrayIndexOutOfBoundsException("TestResult has no children.");
        }
        return (TestResult)_children.get(index);
    }

    int getIndex(TestResult child)
    {
        if (child == null)
        {
            throw new IllegalArgumentException("TestResult cannot be null.");
        }
        if (!isNodeChild(child))
        {
            return -1;
        }
        // indexOf uses equals, so it returns the first child with the same class and method names.
        return _children.indexOf(child);
    }
}
