/*
 * Exposes the generated drawable resource ID used as the equipment icon.
 */
package com.solnotor.mywellness.equipment;

import com.solnotor.mywellness.southpacifichealthclub.R;

// Android resource IDs
public final class EquipmentIconRes {

  public static final int equipmentIcon = R.drawable.ic_sync_notification;
}
