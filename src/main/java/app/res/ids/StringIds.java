/*
 * Declares one named integer constant for other classes to reference.
 */
package app.res.ids;

public final class StringIds {

  public static final int STRING_ID_A = 0x7f05001d;

}
