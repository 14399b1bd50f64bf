package com.solnotor.mywellness.sdk.android.tg_user_profile.realmlocalstorage.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserCredentialRealmProxyInterface;

/**
 * Realm model holding a name and token pair. Values pass through the generated accessors so that
 * managed proxies can intercept them.
 */
public class UserCredential extends RealmObject implements UserCredentialRealmProxyInterface {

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
        realmSet$name(name);
    }

    /**
     * Token goes through realmSet$token for the same reason. A direct field write would not persist.
     */
    public void assignToken(String token) {
        realmSet$token(token);
    }

    // @formatter:off

    // Realm proxy accessors: realmGet$name/realmSet$name for name, realmGet$token/realmSet$token for token
    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    // @formatter:on
}
