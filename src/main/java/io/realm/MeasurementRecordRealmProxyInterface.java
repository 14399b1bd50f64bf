/*
 * Declares realmGet$/realmSet$ pairs for seven fields: timestamp as long, value as double, and
 * label, note, unit, uuid and tag as strings. The pairs are not listed in order, but every getter
 * has a setter of the same type.
 */
package io.realm;

/**
 * Field accessors of MeasurementRecord that the Realm store reads and writes (generated model interface).
 */
public interface MeasurementRecordRealmProxyInterface {
    long realmGet$timestamp();
    void realmSet$timestamp(long value);
    String realmGet$label();
    void realmSet$value(double value);
    String realmGet$note();
    void realmSet$note(String value);
    void realmSet$unit(String value);
    void realmSet$uuid(String value);
    String realmGet$unit();
    void realmSet$tag(String value);
    double realmGet$value();
    String realmGet$tag();
    void realmSet$label(String value);
    String realmGet$uuid();
}
