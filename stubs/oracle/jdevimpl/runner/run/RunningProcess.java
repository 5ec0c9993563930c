/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.runner.run.RunningProcess): the host's Run of
 * the context's node. start() compiles the project's sources into its output directory (errors go
 * to the run's console page and stop the run), then picks the starter factory registered in the
 * Runner for the node: the one of class getStarterFactorySubClass(), or when that is null the
 * first that gives a cookie; then canStart, createStarter and start.
 */
package oracle.jdevimpl.runner.run;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.tools.Diagnostic;
import javax.tools.DiagnosticCollector;
import javax.tools.JavaCompiler;
import javax.tools.StandardJavaFileManager;
import javax.tools.ToolProvider;

import oracle.ide.Context;
import oracle.ide.model.Node;
import oracle.ide.model.Project;
import oracle.ide.net.URLFileSystem;
import oracle.ide.runner.AbstractStarterFactory;
import oracle.ide.runner.Runner;
import oracle.ide.runner.Starter;
import oracle.jdeveloper.model.PathsConfiguration;
import oracle.jdeveloper.runner.JRunProcess;

public class RunningProcess extends JRunProcess {
  public RunningProcess(Context context) {
    super(context);
  }

  /** The class of the factory this process must use; null lets any registered factory start it. */
  protected Class getStarterFactorySubClass() {
    return null;
  }

  public void start() {
    Node node = getContext().getNode();
    if (!compile()) {
      finish();
      return;
    }
    List errors = new ArrayList();
    Class wanted = getStarterFactorySubClass();
    List factories = Runner.getRunner().getStarterFactories(node);
    for (int i = 0; i < factories.size(); i++) {
      AbstractStarterFactory f = (AbstractStarterFactory)factories.get(i);
      if (wanted != null && f.getClass() != wanted)
        continue;
      Object cookie = f.canStart(this, node, errors);
      if (cookie != null) {
        Starter starter = f.createStarter(this, node, cookie);
        if (!starter.start())
          finish();
        return;
      }
    }
    if (errors.isEmpty())
      errors.add("Nothing to run in " + node + ".");
    for (int i = 0; i < errors.size(); i++)
      getLogPage().log(errors.get(i) + "\n");
    finish();
  }

  /** Compiles every .java file under the source roots; false (errors logged) when that fails. */
  protected boolean compile() {
    Project project = getProject();
    List files = new ArrayList();
    URL[] roots = project.getSourceRoots();
    for (int i = 0; i < roots.length; i++)
      collect(URLFileSystem.toFile(roots[i]), files);
    if (files.isEmpty())
      return true;
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    if (javac == null) {
      getLogPage().log("No Java compiler: the host must run on a JDK.\n");
      return false;
    }
    File out = URLFileSystem.toFile(project.getOutputDirectory());
    out.mkdirs();
    List options = new ArrayList();
    options.add("-d");
    options.add(out.getPath());
    options.add("-cp");
    options.add(PathsConfiguration.getInstance(project).getClassPath().toPathString());
    options.add("-g");
    options.add("-proc:none");
    DiagnosticCollector diagnostics = new DiagnosticCollector();
    boolean ok;
    try (StandardJavaFileManager fm = javac.getStandardFileManager(diagnostics, null, null)) {
      ok = javac.getTask(new StringWriter(), fm, diagnostics, options, null,
                         fm.getJavaFileObjectsFromFiles(files)).call().booleanValue();
    } catch (IOException e) {
      ok = false;
    }
    if (!ok) {
      for (Iterator i = diagnostics.getDiagnostics().iterator(); i.hasNext(); ) {
        Diagnostic d = (Diagnostic)i.next();
        if (d.getKind() == Diagnostic.Kind.ERROR)
          getLogPage().log(d + "\n");
      }
      getLogPage().log("Compilation of " + project + " failed.\n");
    }
    return ok;
  }

  private static void collect(File dir, List files) {
    File[] fs = dir.listFiles();
    if (fs == null)
      return;
    for (int i = 0; i < fs.length; i++) {
      if (fs[i].isDirectory())
        collect(fs[i], files);
      else if (fs[i].getName().endsWith(".java"))
        files.add(fs[i]);
    }
  }
}
