package testsupport;

import java.io.File;
import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import junit.framework.Assert;

import oracle.ide.Context;
import oracle.ide.Ide;
import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.jdeveloper.model.JavaSourceNode;

/**
 * A project in a fresh temporary directory, made the host's active project: write files into it
 * and read them back, get a file's node or gallery context, compile its src/ tree with
 * javax.tools, delete it. Paths are relative to the project directory ("src/p/A.java").
 */
public final class TempProject {
  /** The settings of a project that uses JUnit. */
  public static final String JUNIT = "libraries=" + Project.JUNIT_LIBRARY + "\n";

  private final File _dir;
  private final Project _project;

  /** settings: the text of project.properties (null for none); then a path, its text, and so on. */
  public TempProject(String settings, String... pathsAndTexts) throws IOException {
    _dir = Files.createTempDirectory("project").toFile();
    if (settings != null)
      write(Project.SETTINGS_FILE, settings);
    for (int i = 0; i < pathsAndTexts.length; i += 2)
      write(pathsAndTexts[i], pathsAndTexts[i + 1]);
    _project = Project.open(_dir);
    Ide.setActiveProject(_project);
  }

  public TempProject() throws IOException {
    this(null);
  }

  public Project project() {
    return _project;
  }

  public File dir() {
    return _dir;
  }

  public File write(String path, String text) throws IOException {
    File f = new File(_dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  public String read(String path) throws IOException {
    return new String(Files.readAllBytes(new File(_dir, path).toPath()), StandardCharsets.UTF_8);
  }

  public JavaSourceNode node(String path) throws Exception {
    return (JavaSourceNode)NodeFactory.findOrCreate(JavaSourceNode.class, URLFactory.newFileURL(new File(_dir, path)));
  }

  /** The context of the host's gallery with a Java file (or, for null, the project) chosen. */
  public Context context(String path) throws Exception {
    return Context.newIdeContext(path == null ? null : node(path));
  }

  /**
   * Compiles every .java file under src/ into classes/, against junit and the jars given; gives
   * javac's messages ("" when clean).
   */
  public String compile(File... jars) throws Exception {
    String cp = new File(junit.framework.TestCase.class.getProtectionDomain().getCodeSource()
                           .getLocation().toURI()).getPath();
    for (int i = 0; i < jars.length; i++)
      cp += File.pathSeparator + jars[i].getPath();
    List options = Arrays.asList(new String[] { "-nowarn", "-proc:none", "-d", new File(_dir, "classes").getPath(),
                                                "-cp", cp });
    List files = new ArrayList();
    collect(new File(_dir, "src"), files);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    StringWriter out = new StringWriter();
    boolean ok = javac.getTask(out, null, null, options, null,
                               javac.getStandardFileManager(null, null, null)
                                 .getJavaFileObjectsFromStrings(files)).call().booleanValue();
    return ok ? "" : out.toString();
  }

  /** Fails with javac's messages unless compile(jars) is clean. */
  public void assertCompiles(File... jars) throws Exception {
    Assert.assertEquals("", compile(jars));
  }

  private static void collect(File dir, List out) {
    File[] fs = dir.listFiles();
    for (int i = 0; fs != null && i < fs.length; i++) {
      if (fs[i].isDirectory())
        collect(fs[i], out);
      else if (fs[i].getName().endsWith(".java"))
        out.add(fs[i].getPath());
    }
  }

  public void delete() {
    delete(_dir);
  }

  private static void delete(File f) {
    File[] fs = f.listFiles();
    for (int i = 0; fs != null && i < fs.length; i++)
      delete(fs[i]);
    f.delete();
  }
}
