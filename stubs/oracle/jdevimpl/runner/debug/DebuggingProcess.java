/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.runner.debug.DebuggingProcess): the host's
 * Debug: a Run whose JVM listens for a debugger on a free local port, without suspending.
 */
package oracle.jdevimpl.runner.debug;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import oracle.ide.Context;
import oracle.jdevimpl.runner.run.RunningProcess;

public class DebuggingProcess extends RunningProcess {
  private int _port;

  public DebuggingProcess(Context context) {
    super(context);
  }

  /** The port the debug agent listens on, once launched. */
  public synchronized int getDebugPort() {
    return _port;
  }

  protected List getJvmOptions() {
    List options = super.getJvmOptions();
    int port = 0;
    try (ServerSocket s = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
      port = s.getLocalPort();
    } catch (IOException e) {
    }
    synchronized (this) {
      _port = port;
    }
    options.add("-agentlib:jdwp=transport=dt_socket,server=y,suspend=n,address=" + port);
    return options;
  }

  protected String getLogTitle() {
    return "Debugging: " + getContext().getNode();
  }
}
