package com.solnotor.mywellness.equipment.model;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class EquipmentMigration implements RealmMigration {
    /**
     * Whatever the two version numbers are, this only calls deleteAll on the given realm.
     */
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.deleteAll();
    }
}
