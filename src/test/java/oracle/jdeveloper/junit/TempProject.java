package oracle.jdeveloper.junit;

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

import oracle.ide.model.Project;

/**
 * A project in a fresh temporary directory: write sources into it, compile its src/ tree with
 * javax.tools against junit, read the files back, delete it.
 */
public class TempProject {
  private final File _dir;
  private final Project _project;

  public TempProject() throws IOException {
    _dir = Files.createTempDirectory("junitext").toFile();
    _project = Project.open(_dir);
  }

  public Project project() {
    return _project;
  }

  public File dir() {
    return _dir;
  }

  public void write(String path, String text) throws IOException {
    File f = new File(_dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
  }

  public String read(String path) throws IOException {
    return new String(Files.readAllBytes(new File(_dir, path).toPath()), StandardCharsets.UTF_8);
  }

  /** Compiles every .java file under src/ into classes/; gives javac's messages ("" when clean). */
  public String compile() throws Exception {
    String junitJar = new File(junit.framework.TestCase.class.getProtectionDomain().getCodeSource()
                                 .getLocation().toURI()).getPath();
    List options = Arrays.asList(new String[] { "-nowarn", "-d", new File(_dir, "classes").getPath(),
                                                "-cp", junitJar });
    List files = new ArrayList();
    collect(new File(_dir, "src"), files);
    JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
    StringWriter out = new StringWriter();
    boolean ok = javac.getTask(out, null, null, options, null,
                               javac.getStandardFileManager(null, null, null)
                                 .getJavaFileObjectsFromStrings(files)).call().booleanValue();
    return ok ? "" : out.toString();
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
