package com.solnotor.mywellness.res.ids;

// Android resource IDs
public final class LayoutResIds {

  /**
   * Fixed at build time and must match the generated resource table.
   */
  public static final int mainLayout = 2130903042;
}
