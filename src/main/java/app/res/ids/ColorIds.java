/*
 * Declares two named integer constants for other classes to reference.
 */
package app.res.ids;

public final class ColorIds {

  public static final int COLOR_ID_A = 0x7f1201c1;
  public static final int COLOR_ID_B = 0x7f1201c2;

}
