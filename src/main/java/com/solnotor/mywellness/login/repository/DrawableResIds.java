package com.solnotor.mywellness.login.repository;

// Android resource IDs
public final class DrawableResIds {

  /**
   * Same ID as EquipmentIconRes.equipmentIcon, so both names resolve to the same drawable.
   */
  public static final int defaultIcon = 2131231492;
}
