/*
 * Stand-in for the host IDE's API (oracle.ide.help.HelpInfo): the help topic of a view.
 */
package oracle.ide.help;

public class HelpInfo {
  private final String _topicId;

  public HelpInfo(String topicId) {
    _topicId = topicId;
  }

  public String getTopicID() {
    return _topicId;
  }
}
