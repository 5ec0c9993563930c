/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.runner.JRunProcess): the run of a Java
 * program in a child JVM. The child's stdout goes to every duplicate stream taken before launch
 * (they end once the child has exited) and, while log output is on, to the run's console page;
 * its stderr always goes to the console page, and so does its exit code once the duplicates have
 * been read. hasFinished() is true from then on, or once the run has stopped before a launch.
 */
package oracle.jdeveloper.runner;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

import oracle.ide.Context;
import oracle.ide.log.TextLogPage;
import oracle.ide.model.Node;
import oracle.ide.runner.RunProcess;
import oracle.jdeveloper.model.JavaNode;

public abstract class JRunProcess extends RunProcess {
  private final List _duplicates = new ArrayList();
  private boolean _logOutput = true;
  private boolean _outputEnded;
  private boolean _finished;
  private Process _process;
  private TextLogPage _logPage;

  protected JRunProcess(Context context) {
    super(context);
  }

  /** A Java process runs Java files. */
  public boolean canRun(String kind, Object target, Node node, List errors) {
    if ("Java".equals(kind) && node instanceof JavaNode)
      return true;
    errors.add(node + " is not a Java file.");
    return false;
  }

  public synchronized void setLogOutput(boolean logOutput) {
    _logOutput = logOutput;
  }

  private synchronized boolean isLogOutput() {
    return _logOutput;
  }

  /** A stream of everything the child writes to stdout from its launch on, ending at its exit. */
  public synchronized InputStream duplicateOutputStream() {
    Duplicate d = new Duplicate();
    if (_outputEnded)
      d.end();
    _duplicates.add(d);
    return d;
  }

  /** The console page of this run ("Running: File.java"). */
  public synchronized TextLogPage getLogPage() {
    if (_logPage == null)
      _logPage = new TextLogPage(getLogTitle());
    return _logPage;
  }

  protected String getLogTitle() {
    return "Running: " + getContext().getNode();
  }

  /** Options for the child JVM before the class path (none here). */
  protected List getJvmOptions() {
    return new ArrayList();
  }

  public synchronized boolean hasFinished() {
    return _finished;
  }

  /** Kills the child; it then finishes as when it exits. */
  public void terminate() {
    Process p;
    synchronized (this) {
      p = _process;
    }
    if (p != null)
      p.destroy();
  }

  /** Ends the duplicate streams and marks the run finished. */
  protected void finish() {
    endOutput();
    synchronized (this) {
      _finished = true;
    }
  }

  private List endOutput() {
    List ds;
    synchronized (this) {
      _outputEnded = true;
      ds = new ArrayList(_duplicates);
    }
    for (int i = 0; i < ds.size(); i++)
      ((Duplicate)ds.get(i)).end();
    return ds;
  }

  /** Takes over a launched child: pumps its output and waits for its exit. */
  void attach(final Process process) {
    synchronized (this) {
      _process = process;
    }
    try {
      process.getOutputStream().close();
    } catch (IOException e) {
    }
    final Thread out = new Thread("Run stdout " + getLogTitle()) {
      public void run() {
        pumpOut(process.getInputStream());
      }
    };
    final Thread err = new Thread("Run stderr " + getLogTitle()) {
      public void run() {
        pumpErr(process.getErrorStream());
      }
    };
    // The exit code is logged once the readers of the output have read it all, so it comes after
    // what they pass on to the console.
    Thread waiter = new Thread("Run waiter " + getLogTitle()) {
      public void run() {
        int exit = -1;
        try {
          exit = process.waitFor();
          out.join();
          err.join();
          List ds = endOutput();
          for (int i = 0; i < ds.size(); i++)
            ((Duplicate)ds.get(i)).awaitRead(10000);
        } catch (InterruptedException e) {
        }
        getLogPage().log("Process exited with exit code " + exit + ".\n");
        finish();
      }
    };
    out.setDaemon(true);
    err.setDaemon(true);
    waiter.setDaemon(true);
    out.start();
    err.start();
    waiter.start();
  }

  private void pumpOut(InputStream in) {
    byte[] buf = new byte[4096];
    try {
      int n;
      while ((n = in.read(buf)) > 0) {
        List ds;
        synchronized (this) {
          ds = new ArrayList(_duplicates);
        }
        for (int i = 0; i < ds.size(); i++)
          ((Duplicate)ds.get(i)).feed(buf, n);
        if (isLogOutput())
          getLogPage().log(new String(buf, 0, n));
      }
    } catch (IOException e) {
    }
  }

  private void pumpErr(InputStream in) {
    char[] buf = new char[4096];
    try {
      Reader r = new InputStreamReader(in);
      int n;
      while ((n = r.read(buf)) > 0)
        getLogPage().log(new String(buf, 0, n));
    } catch (IOException e) {
    }
  }

  /** A duplicate of the child's stdout: it buffers what it is fed until read, and ends at end(). */
  private static class Duplicate extends InputStream {
    private byte[] _buf = new byte[4096];
    private int _start;
    private int _end;
    private boolean _ended;
    private boolean _read;

    synchronized void feed(byte[] b, int len) {
      if (_end + len > _buf.length) {
        byte[] nb = new byte[Math.max(_buf.length, 2 * (_end - _start + len))];
        System.arraycopy(_buf, _start, nb, 0, _end - _start);
        _end -= _start;
        _start = 0;
        _buf = nb;
      }
      System.arraycopy(b, 0, _buf, _end, len);
      _end += len;
      notifyAll();
    }

    synchronized void end() {
      _ended = true;
      notifyAll();
    }

    // Waits (at most ms) until the reader has read to the end or closed the stream.
    synchronized void awaitRead(long ms) throws InterruptedException {
      long until = System.currentTimeMillis() + ms;
      while (!_read && System.currentTimeMillis() < until)
        wait(Math.max(1, until - System.currentTimeMillis()));
    }

    public synchronized void close() {
      _read = true;
      notifyAll();
    }

    public synchronized int read(byte[] b, int off, int len) throws IOException {
      if (len == 0)
        return 0;
      while (_start == _end && !_ended) {
        try {
          wait();
        } catch (InterruptedException e) {
          throw new IOException(e.toString());
        }
      }
      if (_start == _end) {
        _read = true;
        notifyAll();
        return -1;
      }
      int n = Math.min(len, _end - _start);
      System.arraycopy(_buf, _start, b, off, n);
      _start += n;
      return n;
    }

    public int read() throws IOException {
      byte[] one = new byte[1];
      return read(one, 0, 1) == -1 ? -1 : one[0] & 0xff;
    }

    public synchronized int available() {
      return _end - _start;
    }
  }
}
