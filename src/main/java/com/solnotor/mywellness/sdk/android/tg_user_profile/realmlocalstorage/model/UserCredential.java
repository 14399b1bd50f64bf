package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.t0;

/**
 * Realm model holding a name and token pair. Values pass through the generated accessors so that
 * managed proxies can intercept them.
 */
public class UserCredential extends RealmObject implements t0 {

    private String name;

    private String token;

    public UserCredential() {
        // managed Realm proxies need their object context before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Write through the accessor rather than the field. On a managed proxy, only the accessor
     * reaches the stored row.
     */
    public void assignName(String name) {
        d(name);
    }

    /**
     * Token goes through c2 for the same reason. A direct field write would not persist.
     */
    public void assignToken(String token) {
        c2(token);
    }

    // @formatter:off

    // Realm proxy accessors: c/d for name, c5/c2 for token
    @Override
    public String c() {
        return name;
    }

    @Override
    public void c2(String token) {
        this.token = token;
    }

    @Override
    public String c5() {
        return token;
    }

    @Override
    public void d(String name) {
        this.name = name;
    }

    // @formatter:on
}
