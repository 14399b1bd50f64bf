package com.solnotor.mywellness.equipment.model;

import io.realm.e0;
import io.realm.internal.m_2;
import io.realm.p0;

/**
 * Realm model class holding one name/value pair; the overridden accessors a to d read and write
 * the two fields directly.
 */
public class EquipmentTag extends e0 implements p0 {
    private String name;
    private String value;

    public EquipmentTag() {
        // A managed proxy subclass attaches its Realm context here
        if (this instanceof m_2) {
            ((m_2) this).h3();
        }
    }

    /**
     * Routes through d so that a managed proxy subclass can intercept the write.
     */
    public void assignValue(String value) { d(value); }

    public void assignName(String name) { b(name); }

    @Override
    public String a() {
        return name;
    }

    @Override
    public void b(String name) {
        this.name = name;
    }

    @Override
    public String c() {
        return value;
    }

    @Override
    public void d(String value) {
        this.value = value;
    }
}
