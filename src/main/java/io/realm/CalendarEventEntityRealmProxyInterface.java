/*
 * Declares a realmGet$/realmSet$ pair for each of thirteen columns. Six are String (id, timezone,
 * accountName, location, calendarName, title). Five are boxed Integer (statusValue, visibility,
 * sortOrder, colorId, accessLevel). The remaining two are a Double weight and a Date expiryDate.
 * Because every numeric accessor uses a boxed type, an implementer can pass null through it, which
 * primitive int or double accessors could not do.
 */
package io.realm;

import java.util.Date;

/**
 * Field accessors of CalendarEventEntity that the Realm store reads and writes (generated model interface),
 * one getter and one setter per column of the "CalendarEventStaff" table, in column order.
 */
public interface CalendarEventEntityRealmProxyInterface {
    String realmGet$id();
    void realmSet$id(String value);
    String realmGet$timezone();
    void realmSet$timezone(String value);
    String realmGet$accountName();
    void realmSet$accountName(String value);
    String realmGet$location();
    void realmSet$location(String value);
    Integer realmGet$statusValue();
    void realmSet$statusValue(Integer value);
    Integer realmGet$visibility();
    void realmSet$visibility(Integer value);
    Integer realmGet$sortOrder();
    void realmSet$sortOrder(Integer value);
    Integer realmGet$colorId();
    void realmSet$colorId(Integer value);
    Double realmGet$weight();
    void realmSet$weight(Double value);
    Integer realmGet$accessLevel();
    void realmSet$accessLevel(Integer value);
    String realmGet$calendarName();
    void realmSet$calendarName(String value);
    String realmGet$title();
    void realmSet$title(String value);
    Date realmGet$expiryDate();
    void realmSet$expiryDate(Date value);
}
