/*
 * Declares get and set accessors for nine ExerciseEntity fields: six Strings (code, label,
 * category, unit, colour, notes), the ints sortOrder and version, and the byte array imageData. It
 * holds no state, and the implementing class answers every call.
 */
package io.realm;

/**
 * Field accessors of ExerciseEntity that the Realm store reads and writes (generated model interface).
 */
public interface ExerciseEntityRealmProxyInterface {
    int realmGet$sortOrder();
    void realmSet$category(String value);
    void realmSet$sortOrder(int value);
    String realmGet$code();
    int realmGet$version();
    String realmGet$colour();
    void realmSet$version(int value);
    byte[] realmGet$imageData();
    String realmGet$category();
    void realmSet$imageData(byte[] value);
    void realmSet$notes(String value);
    String realmGet$notes();
    void realmSet$colour(String value);
    void realmSet$unit(String value);
    String realmGet$unit();
    void realmSet$label(String value);
    String realmGet$label();
    void realmSet$code(String value);
}
