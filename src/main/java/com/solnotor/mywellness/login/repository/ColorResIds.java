package com.solnotor.mywellness.login.repository;

// Android resource IDs
public final class ColorResIds {

  /**
   * Fixed at build time; the value must match the generated resource table, so edit it only
   * together with that table.
   */
  public static final int primaryColor = 2131034139;
}
