/*
 * Declares a getter and setter pair for each stored column of a staff record, so the same calls
 * work whether the values sit in an object's fields or in a database row. Most columns are Strings
 * and one is a Date. Availability, skills, expertises and imageGallery are list columns: their
 * getters return a RealmList, and their setters take a whole RealmList of ScheduleEntry or Tag2.
 */
package io.realm;

import com.solnotor.mywellness.v2.data.services.local.model.ScheduleEntry;
import com.solnotor.mywellness.v2.data.services.local.model.Tag2;

import java.util.Date;

/**
 * Accessors of the "ServiceStaff" columns, implemented by the Trainer model over its fields and by
 * its proxy ServiceStaffRealmProxy over the row.
 */
public interface TrainerRealmProxyInterface {
    String realmGet$id();

    void realmSet$id(String value);

    String realmGet$serviceId();

    void realmSet$serviceId(String value);

    String realmGet$facilityId();

    void realmSet$facilityId(String value);

    String realmGet$staffId();

    void realmSet$staffId(String value);

    String realmGet$userId();

    void realmSet$userId(String value);

    String realmGet$firstName();

    void realmSet$firstName(String value);

    String realmGet$lastName();

    void realmSet$lastName(String value);

    String realmGet$pictureUrl();

    void realmSet$pictureUrl(String value);

    String realmGet$displayFullName();

    void realmSet$displayFullName(String value);

    /**
     * The list accessors pass RealmList objects rather than plain Java lists, so their elements
     * are themselves Realm model objects.
     */
    RealmList<ScheduleEntry> realmGet$availability();

    void realmSet$availability(RealmList<ScheduleEntry> value);

    String realmGet$description();

    void realmSet$description(String value);

    RealmList<Tag2> realmGet$skills();

    void realmSet$skills(RealmList<Tag2> value);

    RealmList<Tag2> realmGet$expertises();

    void realmSet$expertises(RealmList<Tag2> value);

    RealmList<Tag2> realmGet$imageGallery();

    void realmSet$imageGallery(RealmList<Tag2> value);

    String realmGet$mainPicture();

    void realmSet$mainPicture(String value);

    String realmGet$payOff();

    void realmSet$payOff(String value);

    /**
     * lastUpdate is the only timestamp column and is held as a java.util.Date rather than as epoch
     * milliseconds.
     */
    Date realmGet$lastUpdate();

    void realmSet$lastUpdate(Date value);
}
