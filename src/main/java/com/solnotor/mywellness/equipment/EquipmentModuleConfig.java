/*
 * Sets up equipment storage and background operations. init initialises Realm, builds a
 * configuration for the equipment database file with its schema module and migration, and stores
 * it in a shared static field. It then registers three operation classes under string action names
 * with the async operation manager. init must run before anything reads realmConfig.
 */
package com.solnotor.mywellness.equipment;

import android.content.Context;

import com.solnotor.mywellness.equipment.sync.ManualAddSyncAdapter;
import com.solnotor.mywellness.equipment.sync.ManualRemoveSyncAdapter;
import com.solnotor.mywellness.equipment.sync.QrCodeSyncAdapter;
import com.solnotor.mywellness.equipment.model.EquipmentMigration;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.realmmodules.MyEquipmentModuleRealm;

import lib.async.android.ops.AsyncOperationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class EquipmentModuleConfig {

    /**
     * Shared by readers of the equipment database; it is null until init builds it and is replaced
     * on each init call.
     */
    public static RealmConfiguration realmConfig;

    public static void init(Context context) {

        // Realm.init has to run before any RealmConfiguration.Builder is created.
        Realm.init(context);

        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder();
        realmBuilder
                .name("tg_equipment.realm")
                .schemaVersion(1)
                .modules(new MyEquipmentModuleRealm())
                .migration(new EquipmentMigration());
        realmConfig = realmBuilder.build();
        registerSyncAdapters(context);
    }

    private static void registerSyncAdapters(Context context) {
        // Binds each action name to the operation class the manager runs for it.
        AsyncOperationManager.getInstance(context.getApplicationContext())
                .registerOperation("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.ADD_EQUIPMENT_BY_QRCODE", QrCodeSyncAdapter.class);

        AsyncOperationManager.getInstance(context.getApplicationContext())
                .registerOperation("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.ADD_EQUIPMENT_MANUAL", ManualAddSyncAdapter.class);

        AsyncOperationManager.getInstance(context.getApplicationContext())
                .registerOperation("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.REMOVE_EQUIPMENT_MANUAL", ManualRemoveSyncAdapter.class);
    }
}
