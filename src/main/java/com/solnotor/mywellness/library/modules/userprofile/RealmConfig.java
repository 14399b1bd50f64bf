/*
 * Builds the shared Realm configuration for the user profile store. initRealm must run before any
 * code reads realmConfiguration, which stays null until then.
 */
package com.solnotor.mywellness.library.modules.userprofile;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileModulesRealm;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileRealmMigration;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class RealmConfig {

    public static RealmConfiguration realmConfiguration;

    public static void initRealm(Context context) {

        Realm.init(context);
        RealmConfiguration.Builder re_conf = new RealmConfiguration.Builder();

        re_conf.name("tg_user_profile.realm");
        // Raising this number is what makes Realm treat an existing file as needing migration.
        re_conf.schemaVersion(9);
        re_conf.migration(new TgUserProfileRealmMigration());
        re_conf.modules(new TgUserProfileModulesRealm());
        // Lets Realm delete and recreate the file when it reports that a migration is needed,
        // which discards local profile data.
        re_conf.deleteRealmIfMigrationNeeded();
        realmConfiguration=re_conf.build();

    }

}
