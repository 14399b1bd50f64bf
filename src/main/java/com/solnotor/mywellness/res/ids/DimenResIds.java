/*
 * Holds dimension resource IDs for four margin sizes as fixed integer constants.
 */
package com.solnotor.mywellness.res.ids;

// Android resource IDs
public final class DimenResIds {

  public static final int marginExtra = 2131165548;
  public static final int marginLarge = 2131165546;
  public static final int marginMedium = 2131165517;
  public static final int marginSmall = 2131165516;
}
