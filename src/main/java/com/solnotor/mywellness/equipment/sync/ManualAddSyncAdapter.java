/*
 * Handles the manual-add operation. It reads an equipment ID from the extras, flags that equipment
 * as the user's own in the local store, then pushes added equipment for the stored account.
 */
package com.solnotor.mywellness.equipment.sync;

import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import lib.async.android.ops.AsyncOperation;

/**
 * Marks an equipment as the user's own and syncs the added equipment.
 */

public class ManualAddSyncAdapter extends AsyncOperation {

    @Override
    public Bundle handle(Context context, Bundle extra) {

        Bundle bundle = new Bundle();

        EquipmentDataStore dataStore = EquipmentDataStore.getInstance(context);
        dataStore.markAsMine(extra.getString("equipment_id"));

        bundle.putBoolean("output", true);

        SyncResult syncResult = new SyncResult();
        // Output is set to true before this call, so it reflects only the local change; the
        // SyncResult is not read afterwards.
        EquipmentSyncAdapter.syncAddUserEquipment(context, AccountUtils.getStoredAccount(context), syncResult);

        return bundle;
    }
}
