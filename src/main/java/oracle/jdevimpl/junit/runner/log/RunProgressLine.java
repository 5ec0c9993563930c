/*
 * Shows a test run's progress as one row: failure, error and run/total labels followed by a
 * percentage bar. The caller sets the total with setTotal and then reports counts through
 * setRunCount, setFailureCount and setErrorCount. A new total reaches the label and the bar only
 * on the next setRunCount call. The bar is dark red after a count above zero and dark green
 * otherwise, and reset sets everything back to zero.
 */
package oracle.jdevimpl.junit.runner.log;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

import oracle.jdevimpl.junit.runner.resource.TestRunnerArb;

public class RunProgressLine
    extends JPanel
{
    private int _total;
    private int _runCount;

    private static final String TOTAL = TestRunnerArb.getString(9);
    private static final String FAILURES = TestRunnerArb.getString(10);
    private static final String ERRORS = TestRunnerArb.getString(11);

    private JLabel _totalLabel = new JLabel();
    private JLabel _errorsLabel = new JLabel();
    private JLabel _failureLabel = new JLabel();
    private JProgressBar _progressBar = new JProgressBar();
    private GridBagLayout _gridBagLayout = new GridBagLayout();

    public RunProgressLine()
    {
        super();
        try
        {
            jbInit();
            // reset runs after the layout is built so the labels show zero counts rather than the
            // bare prefixes that jbInit sets.
            reset();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public void setTotal(int total)
    {
        _total = total;
    }

    public void setFailureCount(int failures)
    {
        _failureLabel.setText(FAILURES+failures);
        // The colour follows only the count passed in this call, so whichever of setFailureCount
        // and setErrorCount ran last decides it; for example, errors 2 and then failures 0 leave
        // the bar green.
        indicateError(failures > 0);
    }

    public void setErrorCount(int errors)
    {
        _errorsLabel.setText(ERRORS+errors);
        indicateError(errors > 0);
    }

    public void setRunCount(int runCount)
    {
        _runCount = runCount;
        _totalLabel.setText(TOTAL+runCount+"/"+_total);
        updateProgressBar();
    }

    public void reset()
    {
        // The total is cleared before setRunCount so the label reads 0/0 and the bar goes back to
        // 0.
        _total = 0;
        setRunCount(0);
        setErrorCount(0);
        setFailureCount(0);
        updateProgressBar();
        indicateError(false);
    }

    private void indicateError(boolean error)
    {
        if (error)
        {
            _progressBar.setForeground(Color.RED.darker());
        }
        else
        {
            _progressBar.setForeground(Color.GREEN.darker());
        }
    }

    private void updateProgressBar()
    {
        // A run count of zero always empties the bar. Otherwise the value is set only when the
        // total is known and not exceeded: 3 of 8 gives 3*100/8 = 37 by integer division, and a
        // count above the total keeps the last value.
        if (_runCount == 0)
        {
            _progressBar.setValue(0);
        }
        else if (_total > 0 && _runCount <= _total)
        {
            _progressBar.setValue(_runCount*100/_total);
        }
    }

    private void jbInit()
        throws Exception
    {
        _totalLabel.setText(TOTAL);
        _errorsLabel.setText(ERRORS);
        _failureLabel.setText(FAILURES);

        _progressBar.setBorderPainted(false);
        _progressBar.setValue(0);
        _progressBar.setStringPainted(true);
        RunProgressLine.this.setLayout(_gridBagLayout);
        RunProgressLine.this.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 0));

        Insets padLeftRight = new Insets(0, 20, 0, 10);
        Insets padRight = new Insets(0, 0, 0, 10);
        Insets barPadding = new Insets(0, 0, 0, 3);
        add(_failureLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, padLeftRight, 0, 0));
        add(_errorsLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, padRight, 0, 0));
        add(_totalLabel, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 1, 1, 0, 0,
            GridBagConstraints.CENTER, GridBagConstraints.NONE, padRight, 0, 0));
        // The bar follows the three labels in the same row, spans three cells, and takes all the
        // extra width through its weight of 5 and horizontal fill.
        add(_progressBar, new GridBagConstraints(GridBagConstraints.RELATIVE, GridBagConstraints.RELATIVE, 3, 1, 5, 0,
            GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, barPadding, 0, 0));
    }
}
