package com.solnotor.mywellness.v2.data.notifications.local.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.v3;

/**
 * Realm model holding a single int counter under a string key.
 */
public class NotificationCounter extends RealmObject implements v3 {

    private int counter;
    private String key;

    public NotificationCounter() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every new instance starts with the key "default_counter" until b() sets another.
        b("default_counter");
    }

    public int getCounterValue() {
        return h();
    }

    public void setCounterValue(int counter) {
        p(counter);
    }

    @Override
    public String a() {
        return key;
    }

    @Override
    public void b(String s) {
        this.key = s;
    }

    @Override
    public int h() {
        return counter;
    }

    @Override
    public void p(int i) {
        counter = i;
    }
}
