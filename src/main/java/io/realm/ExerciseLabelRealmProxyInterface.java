/*
 * Declares the position and label accessors and maps the inherited id and rawData accessors onto
 * them. An implementer therefore stores only two values: id reads and writes position, and rawData
 * reads and writes label.
 */
package io.realm;

/**
 * Field accessors of ExerciseLabel that the Realm store reads and writes (generated model interface),
 * and the same accessors under the names its proxy TimeZoneRealmProxy uses.
 */
public interface ExerciseLabelRealmProxyInterface extends TimeZoneRealmProxyInterface {
    void realmSet$position(int value);
    int realmGet$position();
    String realmGet$label();
    void realmSet$label(String value);

    default int realmGet$id() { return realmGet$position(); }
    default void realmSet$id(int value) { realmSet$position(value); }
    default String realmGet$rawData() { return realmGet$label(); }
    default void realmSet$rawData(String value) { realmSet$label(value); }
}
