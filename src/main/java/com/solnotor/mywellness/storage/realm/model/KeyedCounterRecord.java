package com.solnotor.mywellness.storage.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.l2;

/**
 * Counter entry whose key is built from its label and count.
 */
public class KeyedCounterRecord extends RealmObject implements l2 {

    @PrimaryKey
    private String uuid;
    private String label;
    @RealmField("partitionDate")
    private int count;
    private long timestamp;

    public KeyedCounterRecord(){
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
    }

    /**
     * Builds the key as label_count, so label "steps" with count 3 gives "steps_3". Two counters
     * with the same label and count share a key, and a null label becomes "null_3".
     */
    public KeyedCounterRecord(String label, int count, long timestamp){
        // The context must be injected before the setters below run on a managed proxy.
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
        b(label+"_"+count);
        x(label);
        l(count);
        O5(timestamp);
    }

    @Override
    public long I5() {
        return timestamp;
    }

    @Override
    public void O5(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String a() {
        return uuid;
    }

    @Override
    public void b(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int k() {
        return count;
    }

    @Override
    public void l(int count) {
        this.count = count;
    }

    @Override
    public String o() {
        return label;
    }

    @Override
    public void x(String label) {
        this.label = label;
    }
}
