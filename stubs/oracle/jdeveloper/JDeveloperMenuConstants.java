/*
 * Stand-in for the host IDE's API (oracle.jdeveloper.JDeveloperMenuConstants): the sections of a
 * context menu; a lower section shows higher up.
 */
package oracle.jdeveloper;

public final class JDeveloperMenuConstants {
  public static final float SECTION_DYNAMIC_CTXT_MENU = 30f;
  public static final float SECTION_RUN_CTXT_MENU = 40f;
  public static final float SECTION_NAVIGATE_CTXT_MENU = 50f;

  private JDeveloperMenuConstants() {
  }

  /** The next section after section. */
  public static float increment(float section) {
    return section + 1f;
  }
}
