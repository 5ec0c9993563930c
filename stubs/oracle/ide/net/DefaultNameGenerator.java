/*
 * Stand-in for the host IDE's API (oracle.ide.net.DefaultNameGenerator): yields base + index + ext,
 * counting up from the first index.
 */
package oracle.ide.net;

public class DefaultNameGenerator {
  private final String _base;
  private final String _ext;
  private int _next;

  public DefaultNameGenerator(String base, String ext, int firstIndex) {
    _base = base;
    _ext = ext;
    _next = firstIndex;
  }

  public String nextName() {
    return _base + (_next++) + _ext;
  }
}
