package com.solnotor.mywellness.equipment;

// Android resource IDs
public final class EquipmentStringRes {

  /**
   * The title ID is also used as an argument to the API clients in QrCodeSyncAdapter.
   */
  public static final int equipmentAddHint = 2131822681;
  public static final int equipmentErrorText = 2131822689;
  public static final int equipmentRemoveHint = 2131822682;
  public static final int equipmentTitle = 2131822131;
}
