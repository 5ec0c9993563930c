/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.java.JavaManager): the Java model of one
 * project. It keeps one live SourceFile per .java URL (read anew when the file changes on disk
 * while the model holds no edits) and resolves class names: the project's sources first, then
 * binary classes on the project's class path (read live; the loader's parent is the platform
 * loader, so the host's own classes stay out of sight), then the JDK.
 */
package oracle.jdeveloper.java;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.github.javaparser.ParseResult;
import com.github.javaparser.ast.CompilationUnit;
import com.github.javaparser.ast.body.TypeDeclaration;

import oracle.ide.model.Project;
import oracle.ide.net.URLFactory;
import oracle.ide.net.URLFileSystem;
import oracle.javatools.parser.java.v2.model.BinaryClass;
import oracle.javatools.parser.java.v2.model.JavaClass;
import oracle.javatools.parser.java.v2.model.SourceClass;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.model.PathsConfiguration;

public class JavaManager {
  private static final Map _managers = new HashMap();
  private static final List _fileListeners = new CopyOnWriteArrayList();

  private final Project _project;
  private final Map _files = new HashMap();      // normalised URL text -> SourceFile
  private final Map _scanned = new HashMap();    // File -> Object[] { stamp, top-level names }
  private URLClassLoader _loader;
  private String _loaderEntries;
  private BinaryClass.Cache _binaries;

  private JavaManager(Project project) {
    _project = project;
  }

  /** One manager per project. */
  public static synchronized JavaManager getJavaManager(Project project) {
    JavaManager m = (JavaManager)_managers.get(project);
    if (m == null) {
      m = new JavaManager(project);
      _managers.put(project, m);
    }
    return m;
  }

  public Project getProject() {
    return _project;
  }

  /** Called with the URL after any .java file is written by a commit or a save. */
  public static void addFileListener(Consumer<URL> l) {
    _fileListeners.add(l);
  }

  public static void removeFileListener(Consumer<URL> l) {
    _fileListeners.remove(l);
  }

  /** Tells the listeners that the model wrote url (stand-in internals: SourceFile). */
  public static void fireFileWritten(URL url) {
    for (Iterator i = _fileListeners.iterator(); i.hasNext(); )
      ((Consumer)i.next()).accept(url);
  }

  /** Writes the live model of url to disk when one is loaded with unwritten edits. */
  public static void save(URL url) throws IOException {
    List managers;
    synchronized (JavaManager.class) {
      managers = new ArrayList(_managers.values());
    }
    for (int i = 0; i < managers.size(); i++) {
      SourceFile f = ((JavaManager)managers.get(i)).loaded(url);
      if (f != null && (f.isDirty() || !URLFileSystem.exists(f.getURL())))
        f.write();
    }
  }

  private static String key(URL url) {
    return normalise(url).toExternalForm();
  }

  private static URL normalise(URL url) {
    return "file".equals(url.getProtocol()) ? URLFactory.newFileURL(URLFileSystem.toFile(url).getPath())
                                            : url;
  }

  private synchronized SourceFile loaded(URL url) {
    return (SourceFile)_files.get(key(url));
  }

  /**
   * The live model of a .java file; the same object while the file is unchanged on disk or the
   * model holds edits. Null if the file cannot be read.
   */
  public synchronized SourceFile getSourceFile(URL url) {
    if (url == null)
      return null;
    String key = key(url);
    SourceFile f = (SourceFile)_files.get(key);
    File file = URLFileSystem.toFile(url);
    if (f != null) {
      if (f.isModified())
        return f;
      if (file.isFile() && SourceFile.stamp(file).equals(f.getStamp()) && f.hasValidOffsets())
        return f;
      _files.remove(key);
    }
    if (!file.isFile())
      return null;
    try {
      String stamp = SourceFile.stamp(file);
      String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      f = new SourceFile(this, normalise(url), text);
      f.setStamp(stamp);
    } catch (IOException e) {
      return null;
    }
    _files.put(key, f);
    return f;
  }

  /**
   * A new, empty model for url, replacing any loaded one; it is written by its first commit
   * (stand-in internals: the create-file command).
   */
  public synchronized SourceFile createSourceFile(URL url) {
    SourceFile f = new SourceFile(this, normalise(url), null);
    _files.put(key(url), f);
    return f;
  }

  /** Forgets the model of url (stand-in internals: a failed create-file command). */
  public synchronized void forget(URL url) {
    _files.remove(key(url));
  }

  public void commitTransaction(SourceTransaction transaction, TransactionDescriptor descriptor) {
    transaction.commit();
  }

  /** A class by qualified name ('$' allowed for nested classes): source, binary, JDK; or null. */
  public JavaClass getClass(String name) {
    if (name == null || name.length() == 0)
      return null;
    SourceClass c = getSourceClass(name);
    return c != null ? (JavaClass)c : getBinaryClass(name);
  }

  /** A class of the project's sources (loaded models first), or null. */
  public synchronized SourceClass getSourceClass(String name) {
    if (name == null || name.length() == 0)
      return null;
    String[] segs = name.replace('$', '.').split("\\.");
    for (int pass = 0; pass < 2; pass++) {
      Map index = pass == 0 ? null : scanSources();
      for (int k = segs.length - 1; k >= 0; k--) {
        String pkg = join(segs, 0, k);
        String top = pkg.length() == 0 ? segs[k] : pkg + "." + segs[k];
        SourceClass c = null;
        if (pass == 0) {
          c = findLoaded(pkg, segs[k]);
          URL[] roots = PathsConfiguration.getInstance(_project).getSourcePath().getEntries();
          for (int r = 0; c == null && r < roots.length; r++)
            c = findIn(URLFactory.newURL(roots[r], top.replace('.', '/') + ".java"), pkg, segs[k]);
        } else if (index.containsKey(top)) {
          c = findIn((URL)index.get(top), pkg, segs[k]);
        }
        for (int i = k + 1; c != null && i < segs.length; i++)
          c = member(c, segs[i]);
        if (c != null)
          return c;
      }
    }
    return null;
  }

  private static String join(String[] segs, int from, int to) {
    StringBuffer b = new StringBuffer();
    for (int i = from; i < to; i++)
      b.append(i == from ? "" : ".").append(segs[i]);
    return b.toString();
  }

  private SourceClass findLoaded(String pkg, String name) {
    for (Iterator i = new ArrayList(_files.values()).iterator(); i.hasNext(); ) {
      SourceFile f = (SourceFile)i.next();
      SourceClass c = f.getPackageName().equals(pkg) ? topLevel(f, name) : null;
      if (c != null)
        return c;
    }
    return null;
  }

  private SourceClass findIn(URL url, String pkg, String name) {
    if (url == null || !URLFileSystem.exists(url))
      return null;
    SourceFile f = getSourceFile(url);
    return f != null && f.getPackageName().equals(pkg) ? topLevel(f, name) : null;
  }

  private static SourceClass topLevel(SourceFile f, String name) {
    for (Iterator i = f.getClasses().iterator(); i.hasNext(); ) {
      SourceClass c = (SourceClass)i.next();
      if (c.getName().equals(name))
        return c;
    }
    return null;
  }

  private static SourceClass member(SourceClass c, String name) {
    for (Iterator i = c.getClasses().iterator(); i.hasNext(); ) {
      SourceClass m = (SourceClass)i.next();
      if (m.getName().equals(name))
        return m;
    }
    return null;
  }

  /** Qualified top-level class name -> file URL, for every .java file under the source roots. */
  private Map scanSources() {
    Map index = new HashMap();
    List files = new ArrayList();
    URL[] roots = PathsConfiguration.getInstance(_project).getSourcePath().getEntries();
    for (int r = 0; r < roots.length; r++)
      listFiles(URLFileSystem.toFile(roots[r]), ".java", files);
    for (int i = 0; i < files.size(); i++) {
      File f = (File)files.get(i);
      String stamp = SourceFile.stamp(f);
      Object[] entry = (Object[])_scanned.get(f);
      if (entry == null || !entry[0].equals(stamp)) {
        entry = new Object[] { stamp, topLevelNames(f) };
        _scanned.put(f, entry);
      }
      List names = (List)entry[1];
      for (int j = 0; j < names.size(); j++)
        index.put(names.get(j), URLFactory.newFileURL(f.getPath()));
    }
    return index;
  }

  private static List topLevelNames(File f) {
    List names = new ArrayList();
    try {
      ParseResult r = SourceFile.newParser().parse(f);
      if (r.getResult().isPresent()) {
        CompilationUnit cu = (CompilationUnit)r.getResult().get();
        String pkg = cu.getPackageDeclaration().map(p -> p.getNameAsString() + ".").orElse("");
        for (int i = 0; i < cu.getTypes().size(); i++)
          names.add(pkg + ((TypeDeclaration)cu.getType(i)).getNameAsString());
      }
    } catch (IOException e) {
      // unreadable: no classes
    }
    return names;
  }

  private static void listFiles(File dir, String suffix, List out) {
    File[] fs = dir.listFiles();
    if (fs == null)
      return;
    Arrays.sort(fs);
    for (int i = 0; i < fs.length; i++) {
      if (fs[i].isDirectory())
        listFiles(fs[i], suffix, out);
      else if (fs[i].getName().endsWith(suffix))
        out.add(fs[i]);
    }
  }

  /** A class on the project's class path or in the JDK; null if none loads. */
  public synchronized JavaClass getBinaryClass(String name) {
    ClassLoader loader = loader();
    String n = name;
    while (true) {
      try {
        return (JavaClass)_binaries.typeOf(Class.forName(n, false, loader));
      } catch (ClassNotFoundException | LinkageError | ClassCastException e) {
        // try the last dot as a nested class
      }
      int i = n.lastIndexOf('.');
      if (i < 0)
        return null;
      n = n.substring(0, i) + '$' + n.substring(i + 1);
    }
  }

  // The class path is read each time; a change (a library added) gives a new loader.
  private ClassLoader loader() {
    URL[] entries = PathsConfiguration.getInstance(_project).getClassPath().getEntries();
    URL[] urls = new URL[entries.length];
    for (int i = 0; i < entries.length; i++) {
      String s = entries[i].toExternalForm();
      boolean archive = s.endsWith(".jar") || s.endsWith(".zip");
      urls[i] = archive || s.endsWith("/") ? entries[i] : URLFactory.newURL(s + "/");
    }
    String text = Arrays.toString(urls);
    if (_loader == null || !text.equals(_loaderEntries)) {
      try {
        if (_loader != null)
          _loader.close();
      } catch (IOException e) {
        // the old loader is dropped anyway
      }
      _loader = new URLClassLoader(urls, ClassLoader.getPlatformClassLoader());
      _loaderEntries = text;
      _binaries = new BinaryClass.Cache();
    }
    return _loader;
  }

  /**
   * The qualified names of every class in the project's sources (nested ones included) and on
   * its class path entries, JDK left out, sorted.
   */
  public List listClassNames() {
    TreeSet names = new TreeSet();
    List files = new ArrayList();
    URL[] roots = PathsConfiguration.getInstance(_project).getSourcePath().getEntries();
    for (int r = 0; r < roots.length; r++)
      listFiles(URLFileSystem.toFile(roots[r]), ".java", files);
    for (int i = 0; i < files.size(); i++) {
      SourceFile f = getSourceFile(URLFactory.newFileURL(((File)files.get(i)).getPath()));
      if (f != null)
        addNames(f.getClasses(), names);
    }
    URL[] cp = PathsConfiguration.getInstance(_project).getClassPath().getEntries();
    for (int i = 0; i < cp.length; i++) {
      File f = URLFileSystem.toFile(cp[i]);
      if (f.isDirectory()) {
        List classes = new ArrayList();
        listFiles(f, ".class", classes);
        String base = f.getAbsolutePath() + File.separator;
        for (int j = 0; j < classes.size(); j++)
          addClassFile(((File)classes.get(j)).getAbsolutePath().substring(base.length())
                         .replace(File.separatorChar, '/'), names);
      } else if (f.isFile()) {
        try (ZipFile zip = new ZipFile(f)) {
          for (Enumeration e = zip.entries(); e.hasMoreElements(); )
            addClassFile(((ZipEntry)e.nextElement()).getName(), names);
        } catch (IOException e) {
          // not an archive
        }
      }
    }
    return new ArrayList(names);
  }

  private static void addNames(java.util.Collection classes, TreeSet names) {
    for (Iterator i = classes.iterator(); i.hasNext(); ) {
      SourceClass c = (SourceClass)i.next();
      names.add(c.getQualifiedName());
      addNames(c.getClasses(), names);
    }
  }

  // "p/Outer$Inner.class" -> "p.Outer.Inner"; anonymous and local classes are left out.
  private static void addClassFile(String path, TreeSet names) {
    if (!path.endsWith(".class") || path.startsWith("META-INF/"))
      return;
    String n = path.substring(0, path.length() - 6).replace('/', '.');
    if (n.endsWith("module-info") || n.endsWith("package-info"))
      return;
    String[] parts = n.split("\\$", -1);
    for (int i = 1; i < parts.length; i++)
      if (parts[i].length() == 0 || Character.isDigit(parts[i].charAt(0)))
        return;
    names.add(n.replace('$', '.'));
  }
}
