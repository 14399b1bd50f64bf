/*
 * Stores a label, an int count and a timestamp under a primary key built from the label and the
 * count. The three-argument constructor derives that key, so it is the path that keeps the key and
 * the fields consistent. The no-argument constructor leaves every field at its default.
 */
package com.solnotor.mywellness.storage.realm.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.KeyedCounterRecordRealmProxyInterface;

public class KeyedCounterRecord extends RealmObject implements KeyedCounterRecordRealmProxyInterface {

    @PrimaryKey
    private String uuid;
    private String label;
    /**
     * Kept in the partitionDate column, although the field is named count.
     */
    @RealmField("partitionDate")
    private int count;
    private long timestamp;

    public KeyedCounterRecord(){
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
    }

    public KeyedCounterRecord(String label, int count, long timestamp){
        if (this instanceof io.realm.internal.RealmObjectProxy)
            ((io.realm.internal.RealmObjectProxy)this).realm$injectObjectContext();
        // The key is the label, an underscore and the count. Label "steps" with count 12 gives
        // "steps_12", so two records with the same label and count share a key, and the timestamp
        // does not separate them. A null label yields "null_12".
        realmSet$uuid(label+"_"+count);
        realmSet$label(label);
        realmSet$count(count);
        realmSet$timestamp(timestamp);
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String realmGet$uuid() {
        return uuid;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public int realmGet$count() {
        return count;
    }

    @Override
    public void realmSet$count(int count) {
        this.count = count;
    }

    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }
}
