/*
 * Stand-in for the host IDE's API (oracle.ide.ceditor.CodeMenuConstants): the code menu's
 * category and the sections of the source context menus.
 */
package oracle.ide.ceditor;

public final class CodeMenuConstants {
  public static final String CATEGORY_CODE_MENU = "Code";
  public static final float SECTION_SOURCE_CTXT_MENU = 20f;
  public static final float SECTION_SOURCE_CTXT_MENU_NON_EDITOR = 21f;

  private CodeMenuConstants() {
  }
}
