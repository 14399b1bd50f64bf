/*
 * Stores one equipment tag as a Realm object whose name is the primary key, bound to the id
 * column, and whose value is bound to the rawData column. The assign methods write through the
 * realmSet$ pair so a managed proxy can persist the change; apart from the realmGet$ pair, no read
 * method is offered.
 */
package com.solnotor.mywellness.equipment.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmField;
import io.realm.internal.RealmObjectProxy;
import io.realm.EquipmentTagRealmProxyInterface;

public class EquipmentTag extends RealmObject implements EquipmentTagRealmProxyInterface {
    @PrimaryKey
    @RealmField("id")
    private String name;
    @RealmField("rawData")
    private String value;

    public EquipmentTag() {
        // A managed proxy subclass attaches its Realm context here
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void assignValue(String value) { realmSet$value(value); }

    public void assignName(String name) { realmSet$name(name); }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
