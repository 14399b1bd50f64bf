package com.solnotor.mywellness.u.a.equipment;

import android.content.Context;

import com.solnotor.mywellness.u.a.equipment.sync.ManualAddSyncAdapter;
import com.solnotor.mywellness.u.a.equipment.sync.ManualRemoveSyncAdapter;
import com.solnotor.mywellness.u.a.equipment.sync.QrCodeSyncAdapter;
import com.solnotor.mywellness.equipment.model.EquipmentMigration;
import com.solnotor.mywellness.sdk.android.tg_equipment.localstorage.realmmodules.MyEquipmentModuleRealm;

import asyncop.lib.core.operation.AsyncOperationManager;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class EquipmentModuleConfig {

    public static RealmConfiguration realmConfig;

    /**
     * Must run before any code uses realmConfig; the field is null until then.
     */
    public static void init(Context context) {

        // Realm has to be initialised with the context before the configuration below is built.
        Realm.l0(context);

        RealmConfiguration.Builder realmBuilder = new RealmConfiguration.Builder();
        // Opens file "tg_equipment.realm" at schema version 1 with the equipment module. A schema
        // change needs a higher version and a step in EquipmentMigration.
        realmBuilder
                .h("tg_equipment.realm")
                .i(1)
                .g(new MyEquipmentModuleRealm())
                .f(new EquipmentMigration());
        realmConfig = realmBuilder.b();
        registerSyncAdapters(context);
    }

    private static void registerSyncAdapters(Context context) {
        // The action strings are the keys that callers use to start these operations, so they must
        // not change.
        AsyncOperationManager.getInstance(context.getApplicationContext())
                .register("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.ADD_EQUIPMENT_BY_QRCODE", QrCodeSyncAdapter.class);

        AsyncOperationManager.getInstance(context.getApplicationContext())
                .register("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.ADD_EQUIPMENT_MANUAL", ManualAddSyncAdapter.class);

        AsyncOperationManager.getInstance(context.getApplicationContext())
                .register("com.solnotor.mywellness.sdk.android.tg_equipment.asyncop.REMOVE_EQUIPMENT_MANUAL", ManualRemoveSyncAdapter.class);
    }
}
