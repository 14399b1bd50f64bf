package io.realm;

/**
 * Field accessors of ExerciseLabel that the Realm store reads and writes (generated model interface),
 * and the same accessors under the names its proxy TimeZoneRealmProxy uses.
 */
public interface f1 extends TimeZoneRealmProxyInterface {
    void B(int position);
    int a();
    String c();
    void d(String label);

    default int realmGet$id() { return a(); }
    default void realmSet$id(int value) { B(value); }
    default String realmGet$rawData() { return c(); }
    default void realmSet$rawData(String value) { d(value); }
}
