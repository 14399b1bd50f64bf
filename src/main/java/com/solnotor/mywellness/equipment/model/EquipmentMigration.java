package com.solnotor.mywellness.equipment.model;

import io.realm.b0;
import io.realm.g_2;

public class EquipmentMigration implements b0 {
    /**
     * Whatever the two version numbers are, this only calls w on the given realm.
     */
    @Override
    public void a(g_2 realm, long oldVersion, long newVersion) {
        realm.w();
    }
}
