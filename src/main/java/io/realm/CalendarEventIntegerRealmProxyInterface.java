/*
 * Declares the int value getter and setter that a managed proxy overrides.
 */
package io.realm;

/**
 * Field accessors of CalendarEventInteger that the Realm store reads and writes (generated model interface).
 */
public interface CalendarEventIntegerRealmProxyInterface {
    int getValue();
    void setValue(int value);
}
