package com.solnotor.mywellness.library.modules.userprofile;

import android.content.Context;

import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileModulesRealm;
import com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.TgUserProfileRealmMigration;

import io.realm.w;
import io.realm.z;

public class RealmConfig {

    public static z realmConfiguration;

    /**
     * Must run before realmConfiguration is read, because it stays null until then.
     */
    public static void initRealm(Context context) {

        w.l0(context);
        z.a re_conf = new z.a();

        re_conf.h("tg_user_profile.realm");
        // Raising the schema version needs matching steps in the migration passed below.
        re_conf.i(9);
        re_conf.f(new TgUserProfileRealmMigration());
        re_conf.g(new TgUserProfileModulesRealm());
        re_conf.d();
        realmConfiguration=re_conf.b();

    }

}
