/*
 * Stand-in for the host IDE's API (oracle.ide.model.Project). A project is a directory: sources
 * under src/, compiled classes in classes/, and anything else from the plain settings file
 * project.properties in that directory (see the README):
 *   source.path        source roots, separated by the path separator (default src)
 *   output.path        output directory (default classes)
 *   class.path         further jars or directories
 *   default.package    the project's default package (default "")
 *   library.NAME       the jars of library NAME, e.g. library.Oracle\ JDBC=lib/driver.jar
 *   libraries          the libraries the project uses, comma separated (kept up to date)
 *   connection.NAME.url / .user / .password / .driver   database connections
 * The library "JUnit Runtime" is the junit jar that the host itself runs with.
 */
package oracle.ide.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import oracle.ide.net.URLFactory;

public class Project {
  public static final String SETTINGS_FILE = "project.properties";
  public static final String JUNIT_LIBRARY = "JUnit Runtime";

  private static final Map _projects = new HashMap();

  private final File _dir;
  private final Properties _settings = new Properties();
  private final List _libraries = new ArrayList();
  private final List _contents = new ArrayList();

  private Project(File dir) {
    _dir = dir;
    File f = new File(dir, SETTINGS_FILE);
    if (f.isFile()) {
      try (InputStream in = new FileInputStream(f)) {
        _settings.load(in);
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    String libs = _settings.getProperty("libraries", "");
    String[] names = libs.split(",");
    for (int i = 0; i < names.length; i++)
      if (names[i].trim().length() > 0)
        _libraries.add(names[i].trim());
  }

  /** The project of a directory, one instance per directory. */
  public static synchronized Project open(File dir) {
    File d;
    try {
      d = dir.getCanonicalFile();
    } catch (IOException e) {
      d = dir.getAbsoluteFile();
    }
    Project p = (Project)_projects.get(d);
    if (p == null) {
      p = new Project(d);
      _projects.put(d, p);
    }
    return p;
  }

  public File getDirectory() {
    return _dir;
  }

  public String getSetting(String key) {
    return _settings.getProperty(key);
  }

  public String getSetting(String key, String dflt) {
    return _settings.getProperty(key, dflt);
  }

  public Properties getSettings() {
    return _settings;
  }

  public URL[] getSourceRoots() {
    String[] roots = getSetting("source.path", "src").split(File.pathSeparator);
    URL[] urls = new URL[roots.length];
    for (int i = 0; i < roots.length; i++) {
      File f = resolve(roots[i]);
      f.mkdirs();
      urls[i] = URLFactory.newDirURL(f.getPath());
    }
    return urls;
  }

  public URL getOutputDirectory() {
    return URLFactory.newDirURL(resolve(getSetting("output.path", "classes")).getPath());
  }

  /** The output directory, the class.path entries and every library jar, in that order. */
  public URL[] getClassPath() {
    List urls = new ArrayList();
    urls.add(getOutputDirectory());
    String cp = getSetting("class.path", "");
    String[] entries = cp.split(File.pathSeparator);
    for (int i = 0; i < entries.length; i++)
      if (entries[i].trim().length() > 0)
        urls.add(URLFactory.newFileURL(resolve(entries[i].trim())));
    synchronized (_libraries) {
      for (int i = 0; i < _libraries.size(); i++)
        urls.addAll(Arrays.asList(getLibraryJars((String)_libraries.get(i))));
    }
    return (URL[])urls.toArray(new URL[urls.size()]);
  }

  public List getLibraries() {
    synchronized (_libraries) {
      return new ArrayList(_libraries);
    }
  }

  /** Adds a library by name; adding a name twice does nothing. The list is kept in the settings. */
  public boolean addLibrary(String name) {
    synchronized (_libraries) {
      if (_libraries.contains(name))
        return false;
      _libraries.add(name);
      StringBuffer b = new StringBuffer();
      for (int i = 0; i < _libraries.size(); i++)
        b.append(i == 0 ? "" : ",").append(_libraries.get(i));
      _settings.setProperty("libraries", b.toString());
      saveLibraries(b.toString());
      return true;
    }
  }

  /** The jars of a library: "JUnit Runtime" is the host's own junit jar, others come from settings. */
  public URL[] getLibraryJars(String name) {
    if (JUNIT_LIBRARY.equals(name)) {
      try {
        URL u = junit.framework.TestCase.class.getProtectionDomain().getCodeSource().getLocation();
        return new URL[] { URLFactory.newFileURL(new File(u.toURI())) };
      } catch (Exception e) {
        return new URL[0];
      }
    }
    String jars = getSetting("library." + name, "");
    List urls = new ArrayList();
    String[] entries = jars.split(File.pathSeparator);
    for (int i = 0; i < entries.length; i++)
      if (entries[i].trim().length() > 0)
        urls.add(URLFactory.newFileURL(resolve(entries[i].trim())));
    return (URL[])urls.toArray(new URL[urls.size()]);
  }

  /** Puts a file into the project's contents; adding it again does nothing. */
  public void add(Node node, String contentSetKey) {
    synchronized (_contents) {
      if (!_contents.contains(node))
        _contents.add(node);
    }
  }

  public List getContents() {
    synchronized (_contents) {
      return new ArrayList(_contents);
    }
  }

  public File resolve(String path) {
    File f = new File(path);
    return f.isAbsolute() ? f : new File(_dir, path);
  }

  // Rewrites (or appends) the "libraries=" line of the settings file, leaving the rest as it is.
  private void saveLibraries(String value) {
    File f = new File(_dir, SETTINGS_FILE);
    try {
      List lines = f.isFile() ? new ArrayList(Files.readAllLines(f.toPath(), StandardCharsets.ISO_8859_1))
                              : new ArrayList();
      String line = "libraries=" + value;
      boolean found = false;
      for (int i = 0; i < lines.size(); i++) {
        if (((String)lines.get(i)).startsWith("libraries=")) {
          lines.set(i, line);
          found = true;
        }
      }
      if (!found)
        lines.add(line);
      try (OutputStream out = new FileOutputStream(f)) {
        for (int i = 0; i < lines.size(); i++)
          out.write((lines.get(i) + "\n").getBytes(StandardCharsets.ISO_8859_1));
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
  }

  public String toString() {
    return _dir.getName();
  }
}
