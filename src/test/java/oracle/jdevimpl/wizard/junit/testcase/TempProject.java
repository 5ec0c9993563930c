package oracle.jdevimpl.wizard.junit.testcase;

import java.awt.Dialog;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import junit.framework.Assert;

import oracle.bali.ewt.wizard.Wizard;
import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.JavaSourceNode;

import testsupport.Gui;

/**
 * A project directory for the wizard tests (settings and sources, made the host's active
 * project), a check that its sources compile, and a way to continue in a dialog after a modal
 * dialog that a click opened has been answered.
 */
public final class TempProject {
  private static final List _failures = new ArrayList();

  public final File dir;
  public final Project project;

  /** pathsAndTexts: a path under the project directory, then its text, and so on. */
  public TempProject(String settings, String... pathsAndTexts) throws IOException {
    dir = Files.createTempDirectory("wizardtest").toFile();
    write("project.properties", settings);
    for (int i = 0; i < pathsAndTexts.length; i += 2)
      write(pathsAndTexts[i], pathsAndTexts[i + 1]);
    project = Project.open(dir);
    Ide.setActiveProject(project);
  }

  public File write(String path, String text) throws IOException {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  public String read(String path) throws IOException {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
  }

  /** The context of the host's gallery with a Java file (or, for null, the project) chosen. */
  public Context context(String path) throws Exception {
    return Context.newIdeContext(path == null ? null : NodeFactory.findOrCreate(
        JavaSourceNode.class, URLFactory.newFileURL(new File(dir, path))));
  }

  /** Compiles every source under src/ against junit and the jars given. */
  public void assertCompiles(File... jars) throws Exception {
    List args = new ArrayList();
    String cp = new File(junit.framework.TestCase.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
    for (int i = 0; i < jars.length; i++)
      cp += File.pathSeparator + jars[i].getPath();
    File out = Files.createTempDirectory("wizardout").toFile();
    args.addAll(Arrays.asList(new String[] { "-proc:none", "-d", out.getPath(), "-cp", cp }));
    collect(new File(dir, "src"), args);
    ByteArrayOutputStream errors = new ByteArrayOutputStream();
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    int rc = javac.run(null, errors, errors, (String[])args.toArray(new String[args.size()]));
    Assert.assertEquals(errors.toString(), 0, rc);
  }

  private static void collect(File f, List out) {
    if (f.isDirectory()) {
      File[] fs = f.listFiles();
      for (int i = 0; i < fs.length; i++)
        collect(fs[i], out);
    } else if (f.getName().endsWith(".java")) {
      out.add(f.getPath());
    }
  }

  /**
   * Runs a step on a dialog from a later event, so that a modal dialog the step opens can be
   * answered by the next Gui action, and so that a step queued from such an action runs after that
   * dialog closed. A failing step closes the dialog; checkSteps rethrows it.
   */
  public static void later(final Dialog d, final Gui.DialogAction step) {
    SwingUtilities.invokeLater(new Runnable() {
      public void run() {
        try {
          step.run(d);
        } catch (Throwable t) {
          synchronized (_failures) {
            _failures.add(t);
          }
          d.dispose();
        }
      }
    });
  }

  /** Next, answering the message it shows with the button; true when the wizard moved on. */
  public static boolean nextAnswering(Wizard w, final String message, final String button) throws Exception {
    Gui.onNextDialog(d -> {
      Assert.assertTrue(Gui.text(d), Gui.text(d).contains(message));
      Gui.click(d, button);
    });
    int page = w.getCurrentIndex();
    w.next();
    Gui.checkDialogs();
    return w.getCurrentIndex() != page;
  }

  public static void checkSteps() throws Exception {
    Gui.checkDialogs();
    synchronized (_failures) {
      if (!_failures.isEmpty()) {
        Throwable t = (Throwable)_failures.remove(0);
        _failures.clear();
        if (t instanceof Exception)
          throw (Exception)t;
        throw (Error)t;
      }
    }
  }
}
