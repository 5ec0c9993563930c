/*
 * Stand-in for the host IDE's API (oracle.javatools.parser.java.v2.write.SourceTransaction): a
 * group of edits to one file. commit() writes the whole file to disk; abort() undoes the edits.
 * Either closes it; once closed, both do nothing.
 */
package oracle.javatools.parser.java.v2.write;

import oracle.javatools.parser.java.v2.model.SourceFile;

public class SourceTransaction {
  private final SourceFile _file;
  private boolean _open = true;

  public SourceTransaction(SourceFile file) {
    _file = file;
  }

  public SourceFile getFile() {
    return _file;
  }

  public boolean isOpen() {
    return _open;
  }

  public void commit() {
    if (_open) {
      _open = false;
      _file.endTransaction(this, true);
    }
  }

  public void abort() {
    if (_open) {
      _open = false;
      _file.endTransaction(this, false);
    }
  }
}
