/*
 * Starts and stops equipment syncs for the account stored by AccountUtils, under the authority
 * read from the equipmentSyncAuthority string resource.
 */
package com.solnotor.mywellness.equipment.sync;

import android.accounts.Account;
import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.solnotor.mywellness.sdk.android.common.internalInterface.AccountUtils;
import com.solnotor.mywellness.equipment.EquipmentStringRes;

public class EquipmentSyncScheduler {

    /**
     * Requests a manual, expedited sync whose extras set only sync_all_equipment, so the adapter
     * runs just the full catalogue step.
     */
    public static void requestEquipmentSync(Context context) {
        Account storedAccount = AccountUtils.getStoredAccount(context);

        Bundle syncRequest = new Bundle();
        syncRequest.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        syncRequest.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        syncRequest.putBoolean("sync_all_equipment", true);
        ContentResolver.requestSync(storedAccount, context.getString(EquipmentStringRes.equipmentSyncAuthority), syncRequest);
    }

    public static void cancelEquipmentSync(Context context) {
        Account storedAccount = AccountUtils.getStoredAccount(context);
        // Does nothing when no account is stored. removePeriodicSync matches on extras, so only a
        // periodic sync registered with an empty Bundle is removed.
        if(null != storedAccount) {
            ContentResolver.cancelSync(storedAccount, context.getString(EquipmentStringRes.equipmentSyncAuthority));
            ContentResolver.removePeriodicSync(storedAccount, context.getString(EquipmentStringRes.equipmentSyncAuthority), new Bundle());
        }

    }
}
