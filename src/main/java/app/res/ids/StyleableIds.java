/*
 * Groups integer arrays with small integer slot constants. Arrays with equal contents are still
 * separate objects. Although each array field is final, its elements can be changed by any caller,
 * and every other reader would then see the change.
 */
package app.res.ids;

public final class StyleableIds {

  /**
   * Holds 26 values in ascending order: 0x7f040413 through 0x7f04042a in steps of one, then
   * 0x7f040431 and 0x7f040432, so the run skips 0x7f04042b to 0x7f040430.
   */
  public static final int[] STYLE_LIST_A = { 0x7f040413, 0x7f040414, 0x7f040415, 0x7f040416, 0x7f040417, 0x7f040418, 0x7f040419, 0x7f04041a, 0x7f04041b, 0x7f04041c, 0x7f04041d, 0x7f04041e, 0x7f04041f, 0x7f040420, 0x7f040421, 0x7f040422, 0x7f040423, 0x7f040424, 0x7f040425, 0x7f040426, 0x7f040427, 0x7f040428, 0x7f040429, 0x7f04042a, 0x7f040431, 0x7f040432 };

  /**
   * Has the same three values as STYLE_LIST_K0 and STYLE_LIST_P0 but is a distinct array, so
   * editing one leaves the others unchanged.
   */
  public static final int[] STYLE_LIST_B = { 0x7f040431, 0x7f040432, 0x7f040433 };

  /**
   * Shares its seven values with STYLE_LIST_E, STYLE_LIST_M, STYLE_LIST_S0 and STYLE_LIST_U; the
   * last value stands apart from the six consecutive ones before it.
   */
  public static final int[] STYLE_LIST_C0 = { 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040433 };

  public static final int[] STYLE_LIST_E = { 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040433 };

  public static final int[] STYLE_LIST_K0 = { 0x7f040431, 0x7f040432, 0x7f040433 };

  public static final int[] STYLE_LIST_M = { 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040433 };

  /**
   * Holds only the first and last values of STYLE_LIST_B, leaving out 0x7f040432.
   */
  public static final int[] STYLE_LIST_N0 = { 0x7f040431, 0x7f040433 };

  public static final int[] STYLE_LIST_P0 = { 0x7f040431, 0x7f040432, 0x7f040433 };

  public static final int[] STYLE_LIST_S0 = { 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040433 };

  public static final int[] STYLE_LIST_U = { 0x7f04042b, 0x7f04042c, 0x7f04042d, 0x7f04042e, 0x7f04042f, 0x7f040430, 0x7f040433 };

  /**
   * SLOT_A is 25, the largest slot value here and one less than the 26 entries of STYLE_LIST_A;
   * every other slot lies between 0 and 24.
   */
  public static final int SLOT_A = 0x00000019;

  /**
   * Many slots share a value, for example SLOT_B, SLOT_C, SLOT_D0 and SLOT_F are all 0, so these
   * names cannot be told apart by value alone.
   */
  public static final int SLOT_B = 0x00000000;

  public static final int SLOT_B0 = 0x00000006;

  public static final int SLOT_C = 0x00000000;

  /**
   * Taking SLOT_C_LOWER, SLOT_D_LOWER, SLOT_E, SLOT_F_LOWER through SLOT_L_LOWER, SLOT_M,
   * SLOT_N_LOWER through SLOT_T_LOWER, SLOT_U, SLOT_V_LOWER through SLOT_Z_LOWER and then SLOT_A
   * yields each value from 1 to 25 exactly once.
   */
  public static final int SLOT_C_LOWER = 0x00000001;

  public static final int SLOT_D = 0x00000002;

  /**
   * SLOT_D0 through SLOT_J0 run from 0 to 6, and SLOT_T0 through SLOT_Z0 repeat 0 to 6; the top of
   * these runs, 6, equals SLOT_B0.
   */
  public static final int SLOT_D0 = 0x00000000;

  public static final int SLOT_D_LOWER = 0x00000002;

  public static final int SLOT_E = 0x00000003;

  public static final int SLOT_E0 = 0x00000001;

  /**
   * SLOT_F through SLOT_L count 0 to 6 in order, and SLOT_N through SLOT_T repeat the same 0 to 6
   * run.
   */
  public static final int SLOT_F = 0x00000000;

  public static final int SLOT_F0 = 0x00000002;

  public static final int SLOT_F_LOWER = 0x00000004;

  public static final int SLOT_G = 0x00000001;

  public static final int SLOT_G0 = 0x00000003;

  public static final int SLOT_G_LOWER = 0x00000005;

  public static final int SLOT_H = 0x00000002;

  public static final int SLOT_H0 = 0x00000004;

  public static final int SLOT_H_LOWER = 0x00000006;

  public static final int SLOT_I = 0x00000003;

  public static final int SLOT_I0 = 0x00000005;

  public static final int SLOT_I_LOWER = 0x00000007;

  public static final int SLOT_J = 0x00000004;

  public static final int SLOT_J0 = 0x00000006;

  public static final int SLOT_J_LOWER = 0x00000008;

  public static final int SLOT_K = 0x00000005;

  public static final int SLOT_K_LOWER = 0x00000009;

  public static final int SLOT_L = 0x00000006;

  public static final int SLOT_L0 = 0x00000000;

  public static final int SLOT_L_LOWER = 0x0000000a;

  public static final int SLOT_M = 0x0000000b;

  public static final int SLOT_M0 = 0x00000002;

  public static final int SLOT_N = 0x00000000;

  public static final int SLOT_N_LOWER = 0x0000000c;

  public static final int SLOT_O = 0x00000001;

  public static final int SLOT_O0 = 0x00000001;

  public static final int SLOT_O_LOWER = 0x0000000d;

  public static final int SLOT_P = 0x00000002;

  public static final int SLOT_P_LOWER = 0x0000000e;

  public static final int SLOT_Q = 0x00000003;

  public static final int SLOT_Q0 = 0x00000000;

  public static final int SLOT_Q_LOWER = 0x0000000f;

  public static final int SLOT_R = 0x00000004;

  public static final int SLOT_R0 = 0x00000002;

  public static final int SLOT_R_LOWER = 0x00000010;

  public static final int SLOT_S = 0x00000005;

  public static final int SLOT_S_LOWER = 0x00000011;

  public static final int SLOT_T = 0x00000006;

  public static final int SLOT_T0 = 0x00000000;

  public static final int SLOT_T_LOWER = 0x00000012;

  public static final int SLOT_U = 0x00000013;

  public static final int SLOT_U0 = 0x00000001;

  /**
   * SLOT_V through SLOT_Z count 0 to 4, each one higher than the last.
   */
  public static final int SLOT_V = 0x00000000;

  public static final int SLOT_V0 = 0x00000002;

  public static final int SLOT_V_LOWER = 0x00000014;

  public static final int SLOT_W = 0x00000001;

  public static final int SLOT_W0 = 0x00000003;

  public static final int SLOT_W_LOWER = 0x00000015;

  public static final int SLOT_X = 0x00000002;

  public static final int SLOT_X0 = 0x00000004;

  public static final int SLOT_X_LOWER = 0x00000016;

  public static final int SLOT_Y = 0x00000003;

  public static final int SLOT_Y0 = 0x00000005;

  public static final int SLOT_Y_LOWER = 0x00000017;

  public static final int SLOT_Z = 0x00000004;

  public static final int SLOT_Z0 = 0x00000006;

  public static final int SLOT_Z_LOWER = 0x00000018;

  /**
   * At 5, SLOT_A0 continues by one the run that SLOT_V through SLOT_Z end at 4.
   */
  public static final int SLOT_A0 = 0x00000005;
}
