package com.solnotor.mywellness.storage.realm.model;

import io.realm.RealmObject;
import io.realm.MeasurementRecordRealmProxyInterface;

/**
 * Measurement row with a numeric value, unit, tag, note and timestamp. There are no convenience
 * setters, so callers use the MeasurementRecordRealmProxyInterface accessors directly.
 */
public class MeasurementRecord extends RealmObject implements MeasurementRecordRealmProxyInterface {

    private String uuid;
    private String label;
    private String tag;
    private String unit;
    private long timestamp;
    private String note;
    private double value;

    public MeasurementRecord() {
        if (this instanceof io.realm.internal.RealmObjectProxy) {
            ((io.realm.internal.RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$timestamp() {
        return timestamp;
    }

    @Override
    public void realmSet$timestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Here g returns the label, and f writes it.
     */
    @Override
    public String realmGet$label() {
        return label;
    }

    @Override
    public void realmSet$value(double value) {
        this.value = value;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$unit(String unit) {
        this.unit = unit;
    }

    @Override
    public void realmSet$uuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String realmGet$unit() {
        return unit;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public double realmGet$value() {
        return value;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public void realmSet$label(String label) {
        this.label = label;
    }

    /**
     * realmGet$uuid reads the uuid that realmSet$uuid writes; the pair is the only way to set and read the identifier.
     */
    @Override
    public String realmGet$uuid() {
        return uuid;
    }
}
