/*
 * Declares an int id and a String rawData, each with one getter and one setter.
 */
package io.realm;

/**
 * The column accessors of ExerciseLabel that its generated proxy, TimeZoneRealmProxy, reads and
 * overrides (the columns of "TimeZoneRealm").
 */
public interface TimeZoneRealmProxyInterface {
    int realmGet$id();
    void realmSet$id(int value);
    String realmGet$rawData();
    void realmSet$rawData(String value);
}
