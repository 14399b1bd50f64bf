/*
 * Declares two named integer constants for other classes to reference.
 */
package app.res.ids;

public final class StyleIds {

  public static final int STYLE_ID_LIST_A = 0x7f04016a;
  public static final int STYLE_ID_B = 0x7f040450;

}
