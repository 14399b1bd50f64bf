/*
 * Holds one public int constant, code, for use elsewhere.
 */
package app.constants;

public final class CodeConstantsC {
    public static final int code = 2047606784;
}
