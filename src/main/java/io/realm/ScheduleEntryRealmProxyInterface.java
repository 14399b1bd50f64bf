/*
 * Declares get and set pairs for id, date and count. date is a java.util.Date, and count is a
 * primitive int that cannot be null.
 */
package io.realm;

import java.util.Date;

/**
 * Accessors of the "ServiceAvailability" columns, implemented by the ScheduleEntry model over its
 * fields and by its proxy ServiceAvailabilityRealmProxy over the row.
 */
public interface ScheduleEntryRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    Date realmGet$date();

    void realmSet$date(Date value);

    int realmGet$count();

    void realmSet$count(int value);
}
