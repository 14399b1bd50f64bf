package com.solnotor.mywellness.storage.realm.model;

import io.realm.RealmObject;
import io.realm.n2;

/**
 * Measurement row with a numeric value, unit, tag, note and timestamp. There are no convenience
 * setters, so callers use the n2 accessors directly.
 */
public class MeasurementRecord extends RealmObject implements n2 {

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
    public long f2() {
        return timestamp;
    }

    @Override
    public void E3(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Here g returns the label, and f writes it.
     */
    @Override
    public String g() {
        return label;
    }

    @Override
    public void P2(double value) {
        this.value = value;
    }

    @Override
    public String l0() {
        return note;
    }

    @Override
    public void g0(String note) {
        this.note = note;
    }

    @Override
    public void c3(String unit) {
        this.unit = unit;
    }

    @Override
    public void f6(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public String b2() {
        return unit;
    }

    @Override
    public void o6(String tag) {
        this.tag = tag;
    }

    @Override
    public double j5() {
        return value;
    }

    @Override
    public String K3() {
        return tag;
    }

    @Override
    public void f(String label) {
        this.label = label;
    }

    /**
     * q3 reads the uuid that f6 writes; the pair is the only way to set and read the identifier.
     */
    @Override
    public String q3() {
        return uuid;
    }
}
