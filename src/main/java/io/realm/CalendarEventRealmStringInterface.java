/*
 * Declares a getter and setter for one string property named value.
 */
package io.realm;

/**
 * Field accessors of CalendarEventString that the Realm store reads and writes (generated model interface).
 */
public interface CalendarEventRealmStringInterface {
    String getValue();
    void setValue(String value);
}
