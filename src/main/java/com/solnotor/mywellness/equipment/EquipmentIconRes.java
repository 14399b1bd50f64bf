package com.solnotor.mywellness.equipment;

// Android resource IDs
public final class EquipmentIconRes {

  /**
   * Same ID as DrawableResIds.defaultIcon.
   */
  public static final int equipmentIcon = 2131231492;
}
