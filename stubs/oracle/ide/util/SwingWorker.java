/*
 * Stand-in for the host IDE's API (oracle.ide.util.SwingWorker): start() runs construct() on a
 * new background thread, then finished() on the event thread.
 */
package oracle.ide.util;

import javax.swing.SwingUtilities;

public abstract class SwingWorker {
  public SwingWorker() {
  }

  public abstract Object construct();

  public void finished() {
  }

  public void start() {
    Thread t = new Thread("SwingWorker " + getClass().getName()) {
      public void run() {
        try {
          construct();
        } finally {
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              finished();
            }
          });
        }
      }
    };
    t.setDaemon(true);
    t.start();
  }
}
