/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.wizard.Wizard): the ordered pages of a wizard,
 * its listeners, and the page life cycle a wizard dialog drives: Next and Finish validate the
 * current page through its validate listeners and stay when one cancels; every page change tells
 * all listeners, in registration order, which page is now current (id 2001); Back does not
 * validate.
 */
package oracle.bali.ewt.wizard;

import java.util.ArrayList;
import java.util.List;

public class Wizard {
  private final List _pages = new ArrayList();
  private final List _listeners = new ArrayList();
  private boolean _mustFinish = true;
  private int _current = -1;

  public Wizard() {
  }

  public void addPage(WizardPage page) {
    _pages.add(page);
  }

  public List getPages() {
    return new ArrayList(_pages);
  }

  /** A listener added twice is told twice. */
  public void addWizardListener(WizardListener l) {
    _listeners.add(l);
  }

  /** While false, Finish may be pressed before the last page. */
  public void setMustFinish(boolean mustFinish) {
    _mustFinish = mustFinish;
  }

  public boolean isMustFinish() {
    return _mustFinish;
  }

  public WizardPage getCurrentPage() {
    return _current < 0 ? null : (WizardPage)_pages.get(_current);
  }

  public int getCurrentIndex() {
    return _current;
  }

  public boolean canGoBack() {
    return _current > 0;
  }

  public boolean canGoNext() {
    return _current < _pages.size() - 1 && getCurrentPage().isCanAdvance();
  }

  public boolean canFinish() {
    return _current == _pages.size() - 1 || !_mustFinish;
  }

  /** Shows the first page. */
  public void start() {
    _current = 0;
    fire(WizardEvent.SELECTION_CHANGED);
  }

  /** Validates the current page and, unless cancelled, moves to the next one. */
  public boolean next() {
    if (!canGoNext() || !getCurrentPage().validate(new WizardEvent(this, WizardEvent.VALIDATE_PAGE, getCurrentPage())))
      return false;
    _current++;
    fire(WizardEvent.SELECTION_CHANGED);
    return true;
  }

  public boolean back() {
    if (!canGoBack())
      return false;
    _current--;
    fire(WizardEvent.SELECTION_CHANGED);
    return true;
  }

  /** Validates the current page and, unless cancelled, tells the listeners the wizard finished. */
  public boolean finish() {
    if (!canFinish() || !getCurrentPage().validate(new WizardEvent(this, WizardEvent.VALIDATE_PAGE, getCurrentPage())))
      return false;
    fire(WizardEvent.FINISHED);
    return true;
  }

  public void cancel() {
    fire(WizardEvent.CANCELED);
  }

  private void fire(int id) {
    WizardEvent e = new WizardEvent(this, id, getCurrentPage());
    List listeners = new ArrayList(_listeners);
    for (int i = 0; i < listeners.size(); i++) {
      WizardListener l = (WizardListener)listeners.get(i);
      if (id == WizardEvent.SELECTION_CHANGED)
        l.wizardSelectionChanged(e);
      else if (id == WizardEvent.FINISHED)
        l.wizardFinished(e);
      else
        l.wizardCanceled(e);
    }
  }
}
