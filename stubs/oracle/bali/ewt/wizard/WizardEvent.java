/*
 * Stand-in for the host IDE's API (oracle.bali.ewt.wizard.WizardEvent): an event of a wizard
 * about one of its pages. Validate events may be cancelled.
 */
package oracle.bali.ewt.wizard;

import java.awt.AWTEvent;

import oracle.bali.ewt.event.Cancelable;

public class WizardEvent extends AWTEvent implements Cancelable {
  public static final int SELECTION_CHANGED = 2001;
  public static final int VALIDATE_PAGE = 2002;
  public static final int FINISHED = 2003;
  public static final int CANCELED = 2004;

  private final WizardPage _page;
  private boolean _canceled;

  public WizardEvent(Wizard source, int id, WizardPage page) {
    super(source, id);
    _page = page;
  }

  public WizardPage getPage() {
    return _page;
  }

  public void cancel() {
    _canceled = true;
  }

  public boolean isCanceled() {
    return _canceled;
  }
}
