/*
 * Stand-in for the host IDE's API (oracle.ide.wizard.Wizard): an entry of the host's File > New
 * gallery. The host lists it by getShortLabel, checks isAvailable for the current context and then
 * calls invoke with that context.
 */
package oracle.ide.wizard;

import javax.swing.Icon;

import oracle.ide.Context;

public abstract class Wizard {
  public abstract String getShortLabel();

  public abstract String getLongLabel();

  public abstract boolean isAvailable(Context context);

  public abstract Icon getIcon();

  public abstract boolean invoke(Context context);
}
