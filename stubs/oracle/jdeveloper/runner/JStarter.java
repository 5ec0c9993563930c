/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.runner.JStarter): launches
 * `java [the process's JVM options] -cp <getClassPath()> argv...` in the project directory (the
 * command goes first to the run's console page) and hands the child to its run process.
 */
package oracle.jdeveloper.runner;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import oracle.ide.runner.RunProcess;
import oracle.ide.runner.Starter;
import oracle.jdeveloper.model.PathsConfiguration;

public class JStarter implements Starter {
  protected RunProcess runProcess;
  private final String[] _argv;

  /** argv[0] is the main class, the rest are its arguments. */
  public JStarter(JRunProcess process, String[] argv) {
    runProcess = process;
    _argv = argv;
  }

  /** The project's class path: output directory, class.path entries and library jars. */
  protected String getClassPath() {
    return PathsConfiguration.getInstance(runProcess.getProject()).getClassPath().toPathString();
  }

  public boolean start() {
    JRunProcess process = (JRunProcess)runProcess;
    List command = new ArrayList();
    command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    command.addAll(process.getJvmOptions());
    command.add("-cp");
    command.add(getClassPath());
    command.addAll(Arrays.asList(_argv));
    StringBuffer line = new StringBuffer();
    for (int i = 0; i < command.size(); i++)
      line.append(i == 0 ? "" : " ").append(command.get(i));
    process.getLogPage().log(line + "\n");
    try {
      process.attach(new ProcessBuilder(command).directory(process.getProject().getDirectory()).start());
      return true;
    } catch (IOException e) {
      process.getLogPage().log("Cannot start " + _argv[0] + ": " + e.getMessage() + "\n");
      process.finish();
      return false;
    }
  }
}
