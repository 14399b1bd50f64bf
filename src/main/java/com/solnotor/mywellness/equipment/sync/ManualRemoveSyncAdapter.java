/*
 * Handles the manual-remove operation. It reads an equipment ID from the extras, clears that
 * equipment's own-flag in the local store, then pushes removed equipment for the stored account.
 */
package com.solnotor.mywellness.equipment.sync;

import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.solnotor.mywellness.equipment.storage.EquipmentDataStore;
import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;

import lib.async.android.ops.AsyncOperation;

/**
 * Marks an equipment as no longer the user's own and syncs the removal.
 */

public class ManualRemoveSyncAdapter extends AsyncOperation {


    @Override
    public Bundle handle(Context context, Bundle extra) {

        Bundle bundle = new Bundle();

        EquipmentDataStore dataStore = EquipmentDataStore.getInstance(context);
        dataStore.markAsNotMine(extra.getString("equipment_id"));

        bundle.putBoolean("output", true);

        SyncResult syncResult = new SyncResult();
        // Output is already true at this point, so it reports only the local change; the
        // SyncResult is not read afterwards.
        EquipmentSyncAdapter.syncRemovedUserEquipment(context, AccountUtils.getStoredAccount(context), syncResult);

        return bundle;
    }
}
