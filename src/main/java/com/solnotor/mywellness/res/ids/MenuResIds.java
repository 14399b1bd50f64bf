package com.solnotor.mywellness.res.ids;

// Android resource IDs
public final class MenuResIds {

  /**
   * Fixed at build time and must match the generated resource table.
   */
  public static final int menuMain = 2131886093;
}
