/*
 * Declares raw realm accessors for name and value and routes getName, getValue and their setters
 * to them by default, so an implementor only needs the four realm accessors.
 */
package io.realm;

/**
 * Field accessors of EquipmentTag that the Realm store reads and writes (generated model interface),
 * and the same accessors under the column names its proxy EquipmentDisplayRealmProxy uses.
 */
public interface EquipmentTagRealmProxyInterface {
    String realmGet$name();
    void realmSet$name(String value);
    String realmGet$value();
    void realmSet$value(String value);

    default String getName() { return realmGet$name(); }
    default void setName(String name) { realmSet$name(name); }
    default String getValue() { return realmGet$value(); }
    default void setValue(String value) { realmSet$value(value); }
}
