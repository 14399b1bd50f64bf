/*
 * Holds string resource IDs for four labels as fixed integer constants.
 */
package com.solnotor.mywellness.res.ids;

// Android resource IDs
public final class StringResIds {

  public static final int labelFirst = 2131099673;
  public static final int labelFourth = 2131099966;
  public static final int labelSecond = 2131099957;
  public static final int labelThird = 2131099962;
}
