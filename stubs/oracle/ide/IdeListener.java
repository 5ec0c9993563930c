/*
 * Stand-in for the host IDE's API (oracle.ide.IdeListener): told when the main window opens or
 * closes and when every addin has been loaded.
 */
package oracle.ide;

public interface IdeListener {
  void mainWindowOpened(IdeEvent e);

  void mainWindowClosing(IdeEvent e);

  void addinsLoaded(IdeEvent e);
}
