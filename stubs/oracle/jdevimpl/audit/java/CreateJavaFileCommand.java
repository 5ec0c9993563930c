/*
 * Stand-in for the host IDE's API (oracle.jdevimpl.audit.java.CreateJavaFileCommand): creates a
 * .java file. doit() makes an empty model for the URL, lets the subclass fill it in one
 * transaction, commits (the file is written with its package folders) and adds the file to the
 * project. Afterwards JavaManager.getSourceFile(url) gives that same model.
 */
package oracle.jdevimpl.audit.java;

import java.net.URL;

import oracle.ide.model.NodeFactory;
import oracle.ide.model.Project;
import oracle.ide.model.Workspace;
import oracle.javatools.parser.java.v2.model.SourceFile;
import oracle.javatools.parser.java.v2.write.SourceTransaction;
import oracle.jdeveloper.java.JavaManager;
import oracle.jdeveloper.model.PathsConfiguration;

public abstract class CreateJavaFileCommand {
  private final int _id;
  private final String _title;
  private final URL _url;
  private final Project _project;
  private final Workspace _workspace;

  protected CreateJavaFileCommand(int cmdId, String title, URL fileURL, Project project,
                                  Workspace workspace) {
    _id = cmdId;
    _title = title;
    _url = fileURL;
    _project = project;
    _workspace = workspace;
  }

  /** Fills the empty model of the new file. */
  protected abstract void doCreateContents(SourceFile file, Project project, Workspace workspace);

  public int getType() {
    return 0;
  }

  public int getId() {
    return _id;
  }

  public String getTitle() {
    return _title;
  }

  public URL getURL() {
    return _url;
  }

  /** Runs the command (CommandProcessor.invoke). */
  public void doit() throws Exception {
    JavaManager jm = JavaManager.getJavaManager(_project);
    SourceFile file = jm.createSourceFile(_url);
    SourceTransaction t = file.beginTransaction();
    try {
      doCreateContents(file, _project, _workspace);
      t.commit();
    } catch (Exception | Error e) {
      t.abort();
      jm.forget(_url);
      throw e;
    }
    _project.add(NodeFactory.findOrCreate(file.getURL()), PathsConfiguration.JAVA_CONTENT_SET_KEY);
  }
}
