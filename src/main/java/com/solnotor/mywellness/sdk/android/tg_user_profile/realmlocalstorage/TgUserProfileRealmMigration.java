/*
 * Wipes every record of the user-profile Realm whenever Realm migrates it from an older schema
 * version, whatever the old and new version numbers are.
 */
package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * The user-profile Realm only caches what the cloud holds: records of an older schema version are
 * dropped and the next sync fills the store again.
 */
public class TgUserProfileRealmMigration implements RealmMigration {

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        realm.deleteAll();
    }
}
