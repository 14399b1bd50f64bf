/*
 * Collects generated string resource IDs for equipment features; equipmentTitle is the one
 * QrCodeSyncAdapter reads and passes to its API clients.
 */
package com.solnotor.mywellness.equipment;

import com.solnotor.mywellness.southpacifichealthclub.R;

// Android resource IDs
public final class EquipmentStringRes {

  public static final int equipmentAddHint = R.string.equipment_add_hint;
  public static final int equipmentSyncAuthority = R.string.equipment_sync_authority;
  public static final int equipmentRemoveHint = R.string.equipment_remove_hint;
  public static final int equipmentTitle = R.string.equipment_title;
}
