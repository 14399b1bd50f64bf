package com.solnotor.mywellness;

import io.realm.Realm;
import io.realm.RealmConfiguration;

/**
 * The app's Application: sets up Realm once and holds the configuration of the app's own records,
 * which the stores open through realmConfiguration.
 */
public class Application extends android.app.Application {

    public static RealmConfiguration realmConfiguration;

    @Override
    public void onCreate() {
        super.onCreate();
        Realm.init(this);
        realmConfiguration = new RealmConfiguration.Builder()
                .name("mywellness.realm")
                .build();
    }
}
