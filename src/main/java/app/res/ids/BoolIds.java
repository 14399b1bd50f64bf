/*
 * Declares one named integer constant for other classes to reference.
 */
package app.res.ids;

public final class BoolIds {

  public static final int BOOL_ID_A = 0x7f110868;

}
