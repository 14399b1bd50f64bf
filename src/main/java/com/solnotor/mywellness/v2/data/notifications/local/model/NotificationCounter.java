/*
 * Realm model holding one int counter under a String key. getCounterValue and setCounterValue go
 * through the realmGet$/realmSet$ accessors, so a managed proxy subclass can override them and
 * reach the database, while an unmanaged instance just reads and writes the plain fields.
 */
package com.solnotor.mywellness.v2.data.notifications.local.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.NotificationCounterRealmProxyInterface;

public class NotificationCounter extends RealmObject implements NotificationCounterRealmProxyInterface {

    /**
     * A new instance starts at 0 until setCounterValue is called.
     */
    private int counter;
    private String key;

    public NotificationCounter() {
        // A managed proxy attaches its Realm context first, so the later realmSet$key call already
        // reaches the proxy's storage.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with the key "default_counter" until realmSet$key() sets another.
        realmSet$key("default_counter");
    }

    public int getCounterValue() {
        return realmGet$counter();
    }

    public void setCounterValue(int counter) {
        realmSet$counter(counter);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public void realmSet$key(String s) {
        this.key = s;
    }

    @Override
    public int realmGet$counter() {
        return counter;
    }

    @Override
    public void realmSet$counter(int i) {
        counter = i;
    }
}
