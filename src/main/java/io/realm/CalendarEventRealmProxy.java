package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Realm proxy implementation for {@link CalendarEvent}. */
public class CalendarEventRealmProxy extends CalendarEvent
        implements RealmObjectProxy, CalendarEventRealmProxyInterface {

    // Column keys of the "CalendarEvent" table, one field per property.
    static final class CalendarEventColumnInfo extends ColumnInfo {
        long idIndex;
        long facilityIdIndex;
        long eventIdIndex;
        long eventTypeIdIndex;
        long performedActivityIdIndex;
        long partitionDateIndex;
        long durationIndex;
        long movesIndex;
        long caloriesIndex;
        long nameIndex;
        long startDateIndex;
        long endDateIndex;
        long bookingOpenDateIndex;
        long bookingCloseDateIndex;
        long cancellationDateIndex;
        long startMinutesIndex;
        long endMinutesIndex;
        long hasLayoutIndex;
        long pictureUrlIndex;
        long staffNameIndex;
        long staffIdIndex;
        long staffPictureUrlIndex;
        long staffUserIdIndex;
        long roomIndex;
        long stationIndex;
        long instructionsIndex;
        long bookingAvailableIndex;
        long notificationEnabledIndex;
        long facilityIndex;
        long maxParticipantsIndex;
        long participantsIndex;
        long waitingListPositionIndex;
        long waitingListCounterIndex;
        long bookingHasWaitingListIndex;
        long selectedStationIndex;
        long _userStatusIndex;
        long _eventTypeIndex;
        long _expertiseLevelIndex;
        long _bookingUserStatusIndex;
        long lastUpdateIndex;
        long priceIndex;
        long checkedInOnIndex;
        long checkInOpenDateIndex;
        long checkInCloseDateIndex;
        long externalBookingIdIndex;
        long availablePlacesIndex;
        long hasPenaltyOnIndex;
        long productGroupIndex;
        long virtualIndex;
        long liveIndex;
        long cannotTrackIndex;
        long isInDifferentTimeZoneIndex;
        long maxColumnIndexValue;

        CalendarEventColumnInfo(OsSchemaInfo schemaInfo) {
            // 52 is the number of properties of the "CalendarEvent" table. It must stay equal to
            // the number of a(...) lookups below and to the count given in createExpectedObjectSchemaInfo.
            super(52);
            // Each key below is resolved by property name from the schema, so renaming a property
            // requires changing the string here and in createExpectedObjectSchemaInfo.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.b("CalendarEvent");
            this.idIndex = a("id", "id", objectSchemaInfo);
            this.facilityIdIndex = a("facilityId", "facilityId", objectSchemaInfo);
            this.eventIdIndex = a("eventId", "eventId", objectSchemaInfo);
            this.eventTypeIdIndex = a("eventTypeId", "eventTypeId", objectSchemaInfo);
            this.performedActivityIdIndex = a("performedActivityId", "performedActivityId", objectSchemaInfo);
            this.partitionDateIndex = a("partitionDate", "partitionDate", objectSchemaInfo);
            this.durationIndex = a("duration", "duration", objectSchemaInfo);
            this.movesIndex = a("moves", "moves", objectSchemaInfo);
            this.caloriesIndex = a("calories", "calories", objectSchemaInfo);
            this.nameIndex = a("name", "name", objectSchemaInfo);
            this.startDateIndex = a("startDate", "startDate", objectSchemaInfo);
            this.endDateIndex = a("endDate", "endDate", objectSchemaInfo);
            this.bookingOpenDateIndex = a("bookingOpenDate", "bookingOpenDate", objectSchemaInfo);
            this.bookingCloseDateIndex = a("bookingCloseDate", "bookingCloseDate", objectSchemaInfo);
            this.cancellationDateIndex = a("cancellationDate", "cancellationDate", objectSchemaInfo);
            this.startMinutesIndex = a("startMinutes", "startMinutes", objectSchemaInfo);
            this.endMinutesIndex = a("endMinutes", "endMinutes", objectSchemaInfo);
            this.hasLayoutIndex = a("hasLayout", "hasLayout", objectSchemaInfo);
            this.pictureUrlIndex = a("pictureUrl", "pictureUrl", objectSchemaInfo);
            this.staffNameIndex = a("staffName", "staffName", objectSchemaInfo);
            this.staffIdIndex = a("staffId", "staffId", objectSchemaInfo);
            this.staffPictureUrlIndex = a("staffPictureUrl", "staffPictureUrl", objectSchemaInfo);
            this.staffUserIdIndex = a("staffUserId", "staffUserId", objectSchemaInfo);
            this.roomIndex = a("room", "room", objectSchemaInfo);
            this.stationIndex = a("station", "station", objectSchemaInfo);
            this.instructionsIndex = a("instructions", "instructions", objectSchemaInfo);
            this.bookingAvailableIndex = a("bookingAvailable", "bookingAvailable", objectSchemaInfo);
            this.notificationEnabledIndex = a("notificationEnabled", "notificationEnabled", objectSchemaInfo);
            this.facilityIndex = a("facility", "facility", objectSchemaInfo);
            this.maxParticipantsIndex = a("maxParticipants", "maxParticipants", objectSchemaInfo);
            this.participantsIndex = a("participants", "participants", objectSchemaInfo);
            this.waitingListPositionIndex = a("waitingListPosition", "waitingListPosition", objectSchemaInfo);
            this.waitingListCounterIndex = a("waitingListCounter", "waitingListCounter", objectSchemaInfo);
            this.bookingHasWaitingListIndex = a("bookingHasWaitingList", "bookingHasWaitingList", objectSchemaInfo);
            this.selectedStationIndex = a("selectedStation", "selectedStation", objectSchemaInfo);
            this._userStatusIndex = a("_userStatus", "_userStatus", objectSchemaInfo);
            this._eventTypeIndex = a("_eventType", "_eventType", objectSchemaInfo);
            this._expertiseLevelIndex = a("_expertiseLevel", "_expertiseLevel", objectSchemaInfo);
            this._bookingUserStatusIndex = a("_bookingUserStatus", "_bookingUserStatus", objectSchemaInfo);
            this.lastUpdateIndex = a("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.priceIndex = a("price", "price", objectSchemaInfo);
            this.checkedInOnIndex = a("checkedInOn", "checkedInOn", objectSchemaInfo);
            this.checkInOpenDateIndex = a("checkInOpenDate", "checkInOpenDate", objectSchemaInfo);
            this.checkInCloseDateIndex = a("checkInCloseDate", "checkInCloseDate", objectSchemaInfo);
            this.externalBookingIdIndex = a("externalBookingId", "externalBookingId", objectSchemaInfo);
            this.availablePlacesIndex = a("availablePlaces", "availablePlaces", objectSchemaInfo);
            this.hasPenaltyOnIndex = a("hasPenaltyOn", "hasPenaltyOn", objectSchemaInfo);
            this.productGroupIndex = a("productGroup", "productGroup", objectSchemaInfo);
            this.virtualIndex = a("virtual", "virtual", objectSchemaInfo);
            this.liveIndex = a("live", "live", objectSchemaInfo);
            this.cannotTrackIndex = a("cannotTrack", "cannotTrack", objectSchemaInfo);
            this.isInDifferentTimeZoneIndex = a("isInDifferentTimeZone", "isInDifferentTimeZone", objectSchemaInfo);
            // maxColumnIndexValue is read from the schema info itself, not from a named property. The builders in copy
            // and update pass it on.
            this.maxColumnIndexValue = objectSchemaInfo.c();
        }

        @Override
        protected final void b(ColumnInfo src, ColumnInfo dst) {
            // Copies every column key from src to dst. A property added to this class must also be
            // copied here, or dst keeps its old key.
            final CalendarEventRealmProxy.CalendarEventColumnInfo src1 = (CalendarEventRealmProxy.CalendarEventColumnInfo) src;
            final CalendarEventRealmProxy.CalendarEventColumnInfo dst1 = (CalendarEventRealmProxy.CalendarEventColumnInfo) dst;
            dst1.idIndex = src1.idIndex;
            dst1.facilityIdIndex = src1.facilityIdIndex;
            dst1.eventIdIndex = src1.eventIdIndex;
            dst1.eventTypeIdIndex = src1.eventTypeIdIndex;
            dst1.performedActivityIdIndex = src1.performedActivityIdIndex;
            dst1.partitionDateIndex = src1.partitionDateIndex;
            dst1.durationIndex = src1.durationIndex;
            dst1.movesIndex = src1.movesIndex;
            dst1.caloriesIndex = src1.caloriesIndex;
            dst1.nameIndex = src1.nameIndex;
            dst1.startDateIndex = src1.startDateIndex;
            dst1.endDateIndex = src1.endDateIndex;
            dst1.bookingOpenDateIndex = src1.bookingOpenDateIndex;
            dst1.bookingCloseDateIndex = src1.bookingCloseDateIndex;
            dst1.cancellationDateIndex = src1.cancellationDateIndex;
            dst1.startMinutesIndex = src1.startMinutesIndex;
            dst1.endMinutesIndex = src1.endMinutesIndex;
            dst1.hasLayoutIndex = src1.hasLayoutIndex;
            dst1.pictureUrlIndex = src1.pictureUrlIndex;
            dst1.staffNameIndex = src1.staffNameIndex;
            dst1.staffIdIndex = src1.staffIdIndex;
            dst1.staffPictureUrlIndex = src1.staffPictureUrlIndex;
            dst1.staffUserIdIndex = src1.staffUserIdIndex;
            dst1.roomIndex = src1.roomIndex;
            dst1.stationIndex = src1.stationIndex;
            dst1.instructionsIndex = src1.instructionsIndex;
            dst1.bookingAvailableIndex = src1.bookingAvailableIndex;
            dst1.notificationEnabledIndex = src1.notificationEnabledIndex;
            dst1.facilityIndex = src1.facilityIndex;
            dst1.maxParticipantsIndex = src1.maxParticipantsIndex;
            dst1.participantsIndex = src1.participantsIndex;
            dst1.waitingListPositionIndex = src1.waitingListPositionIndex;
            dst1.waitingListCounterIndex = src1.waitingListCounterIndex;
            dst1.bookingHasWaitingListIndex = src1.bookingHasWaitingListIndex;
            dst1.selectedStationIndex = src1.selectedStationIndex;
            dst1._userStatusIndex = src1._userStatusIndex;
            dst1._eventTypeIndex = src1._eventTypeIndex;
            dst1._expertiseLevelIndex = src1._expertiseLevelIndex;
            dst1._bookingUserStatusIndex = src1._bookingUserStatusIndex;
            dst1.lastUpdateIndex = src1.lastUpdateIndex;
            dst1.priceIndex = src1.priceIndex;
            dst1.checkedInOnIndex = src1.checkedInOnIndex;
            dst1.checkInOpenDateIndex = src1.checkInOpenDateIndex;
            dst1.checkInCloseDateIndex = src1.checkInCloseDateIndex;
            dst1.externalBookingIdIndex = src1.externalBookingIdIndex;
            dst1.availablePlacesIndex = src1.availablePlacesIndex;
            dst1.hasPenaltyOnIndex = src1.hasPenaltyOnIndex;
            dst1.productGroupIndex = src1.productGroupIndex;
            dst1.virtualIndex = src1.virtualIndex;
            dst1.liveIndex = src1.liveIndex;
            dst1.cannotTrackIndex = src1.cannotTrackIndex;
            dst1.isInDifferentTimeZoneIndex = src1.isInDifferentTimeZoneIndex;
            dst1.maxColumnIndexValue = src1.maxColumnIndexValue;
        }
    }

    /**
     * Built once when the class loads and shared by every proxy.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    private CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo;
    private ProxyState<CalendarEvent> proxyState;

    CalendarEventRealmProxy() {
        proxyState.k();
    }

    // Binds this proxy to the object context of the current thread.
    @Override
    public void h3() {
        // Returns at once when the state is already set, so calling this more than once keeps the
        // first binding.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread. It must have been filled by the code creating this proxy, as
        // in newProxyInstance and copyOrUpdate, before this runs.
        final BaseRealm.RealmObjectContext context = BaseRealm.l.get();
        // The column keys come from the context, so this proxy reads the table layout that was
        // current when it was bound.
        this.columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) context.c();
        this.proxyState = new ProxyState<>(this);
        proxyState.m(context.e());
        proxyState.n(context.f());
        proxyState.j(context.b());
        proxyState.l(context.d());
    }

    @Override
    public String realmGet$id() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.idIndex);
    }

    // The primary key cannot be changed once the object exists; while under construction the call is ignored.
    @Override
    public void realmSet$id(String value) {
        // The primary key is only writable while the object is being constructed. After that, any
        // call throws, even one that sets the same value.
        if (!proxyState.g()) {
            // The Realm check runs before the exception, so a call on a closed or foreign-thread
            // Realm fails there first.
            proxyState.e().b();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    @Override
    public String realmGet$facilityId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.facilityIdIndex);
    }

    @Override
    public void realmSet$facilityId(String value) {
        // While the object is under construction, a value is written only when proxyState.c() holds;
        // otherwise the call is ignored. After construction, the Realm check runs before any
        // write.
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // facilityId is a required column, so null is rejected in both branches before
            // anything is written.
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
            }
            row.getTable().J(columnInfo.facilityIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'facilityId' to null.");
        }
        proxyState.f().setString(columnInfo.facilityIdIndex, value);
    }

    @Override
    public String realmGet$eventId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.eventIdIndex);
    }

    @Override
    public void realmSet$eventId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
            }
            row.getTable().J(columnInfo.eventIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventId' to null.");
        }
        proxyState.f().setString(columnInfo.eventIdIndex, value);
    }

    @Override
    public String realmGet$eventTypeId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.eventTypeIdIndex);
    }

    @Override
    public void realmSet$eventTypeId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'eventTypeId' to null.");
            }
            row.getTable().J(columnInfo.eventTypeIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'eventTypeId' to null.");
        }
        proxyState.f().setString(columnInfo.eventTypeIdIndex, value);
    }

    @Override
    public String realmGet$performedActivityId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.performedActivityIdIndex);
    }

    @Override
    public void realmSet$performedActivityId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'performedActivityId' to null.");
            }
            row.getTable().J(columnInfo.performedActivityIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'performedActivityId' to null.");
        }
        proxyState.f().setString(columnInfo.performedActivityIdIndex, value);
    }

    @Override
    public int realmGet$partitionDate() {
        proxyState.e().b();
        // The column stores a long, but the getter narrows it to int. A stored 2147483648 is read
        // back as -2147483648.
        return (int) proxyState.f().getLong(columnInfo.partitionDateIndex);
    }

    @Override
    public void realmSet$partitionDate(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.partitionDateIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.partitionDateIndex, value);
    }

    @Override
    public int realmGet$duration() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.durationIndex);
    }

    @Override
    public void realmSet$duration(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.durationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.durationIndex, value);
    }

    @Override
    public int realmGet$moves() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.movesIndex);
    }

    @Override
    public void realmSet$moves(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.movesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.movesIndex, value);
    }

    @Override
    public int realmGet$calories() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.caloriesIndex);
    }

    @Override
    public void realmSet$calories(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.caloriesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.caloriesIndex, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.nameIndex);
    }

    @Override
    public void realmSet$name(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
            }
            row.getTable().J(columnInfo.nameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'name' to null.");
        }
        proxyState.f().setString(columnInfo.nameIndex, value);
    }

    @Override
    public Date realmGet$startDate() {
        proxyState.e().b();
        // Nullable dates are checked for null first, so a cleared column returns null rather than
        // a Date.
        if (proxyState.f().isNull(columnInfo.startDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.startDateIndex);
    }

    @Override
    public void realmSet$startDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null date clears the column instead of storing some fixed date.
                row.getTable().I(columnInfo.startDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.startDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.startDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.startDateIndex, value);
        }
    }

    @Override
    public Date realmGet$endDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.endDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.endDateIndex);
    }

    @Override
    public void realmSet$endDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.endDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.endDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.endDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.endDateIndex, value);
        }
    }

    @Override
    public Date realmGet$bookingOpenDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.bookingOpenDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.bookingOpenDateIndex);
    }

    @Override
    public void realmSet$bookingOpenDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.bookingOpenDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.bookingOpenDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.bookingOpenDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.bookingOpenDateIndex, value);
        }
    }

    @Override
    public Date realmGet$bookingCloseDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.bookingCloseDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.bookingCloseDateIndex);
    }

    @Override
    public void realmSet$bookingCloseDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.bookingCloseDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.bookingCloseDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.bookingCloseDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.bookingCloseDateIndex, value);
        }
    }

    @Override
    public Date realmGet$cancellationDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.cancellationDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.cancellationDateIndex);
    }

    @Override
    public void realmSet$cancellationDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.cancellationDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.cancellationDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.cancellationDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.cancellationDateIndex, value);
        }
    }

    @Override
    public int realmGet$startMinutes() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.startMinutesIndex);
    }

    @Override
    public void realmSet$startMinutes(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.startMinutesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.startMinutesIndex, value);
    }

    @Override
    public int realmGet$endMinutes() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.endMinutesIndex);
    }

    @Override
    public void realmSet$endMinutes(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.endMinutesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.endMinutesIndex, value);
    }

    @Override
    public boolean realmGet$hasLayout() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.hasLayoutIndex);
    }

    @Override
    public void realmSet$hasLayout(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.hasLayoutIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.hasLayoutIndex, value);
    }

    @Override
    public String realmGet$pictureUrl() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.pictureUrlIndex);
    }

    @Override
    public void realmSet$pictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
            }
            row.getTable().J(columnInfo.pictureUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'pictureUrl' to null.");
        }
        proxyState.f().setString(columnInfo.pictureUrlIndex, value);
    }

    @Override
    public String realmGet$staffName() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.staffNameIndex);
    }

    @Override
    public void realmSet$staffName(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffName' to null.");
            }
            row.getTable().J(columnInfo.staffNameIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffName' to null.");
        }
        proxyState.f().setString(columnInfo.staffNameIndex, value);
    }

    @Override
    public String realmGet$staffId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.staffIdIndex);
    }

    @Override
    public void realmSet$staffId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
            }
            row.getTable().J(columnInfo.staffIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffId' to null.");
        }
        proxyState.f().setString(columnInfo.staffIdIndex, value);
    }

    @Override
    public String realmGet$staffPictureUrl() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.staffPictureUrlIndex);
    }

    @Override
    public void realmSet$staffPictureUrl(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffPictureUrl' to null.");
            }
            row.getTable().J(columnInfo.staffPictureUrlIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffPictureUrl' to null.");
        }
        proxyState.f().setString(columnInfo.staffPictureUrlIndex, value);
    }

    @Override
    public String realmGet$staffUserId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.staffUserIdIndex);
    }

    @Override
    public void realmSet$staffUserId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'staffUserId' to null.");
            }
            row.getTable().J(columnInfo.staffUserIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'staffUserId' to null.");
        }
        proxyState.f().setString(columnInfo.staffUserIdIndex, value);
    }

    @Override
    public String realmGet$room() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.roomIndex);
    }

    @Override
    public void realmSet$room(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'room' to null.");
            }
            row.getTable().J(columnInfo.roomIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'room' to null.");
        }
        proxyState.f().setString(columnInfo.roomIndex, value);
    }

    @Override
    public String realmGet$station() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.stationIndex);
    }

    @Override
    public void realmSet$station(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'station' to null.");
            }
            row.getTable().J(columnInfo.stationIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'station' to null.");
        }
        proxyState.f().setString(columnInfo.stationIndex, value);
    }

    @Override
    public String realmGet$instructions() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.instructionsIndex);
    }

    @Override
    public void realmSet$instructions(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'instructions' to null.");
            }
            row.getTable().J(columnInfo.instructionsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'instructions' to null.");
        }
        proxyState.f().setString(columnInfo.instructionsIndex, value);
    }

    @Override
    public boolean realmGet$available() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.bookingAvailableIndex);
    }

    @Override
    public void realmSet$available(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.bookingAvailableIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.bookingAvailableIndex, value);
    }

    @Override
    public boolean realmGet$notificationEnabled() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.notificationEnabledIndex);
    }

    @Override
    public void realmSet$notificationEnabled(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.notificationEnabledIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.notificationEnabledIndex, value);
    }

    @Override
    public CalendarEventRecord realmGet$facility() {
        proxyState.e().b();
        // An empty link returns null. Otherwise a new proxy for the linked facility row is built
        // on each call.
        if (proxyState.f().isNullLink(columnInfo.facilityIndex)) {
            return null;
        }
        return proxyState.e().q(CalendarEventRecord.class, proxyState.f().getLink(columnInfo.facilityIndex), false, Collections.emptyList());
    }

    @Override
    public void realmSet$facility(CalendarEventRecord value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            // If "facility" is in the excluded field list given at construction, the link is left
            // untouched.
            if (proxyState.d().contains("facility")) {
                return;
            }
            // An unmanaged facility is first copied into this Realm, so the link can only point at
            // a managed row.
            if (value != null && !RealmObject.F6(value)) {
                value = ((Realm) proxyState.e()).Q(value);
            }
            final Row row = proxyState.f();
            if (value == null) {
                // A null value clears the link; the facility row itself is not removed.
                row.nullifyLink(columnInfo.facilityIndex);
                return;
            }
            proxyState.b(value);
            row.getTable().G(columnInfo.facilityIndex, row.getIndex(), ((RealmObjectProxy) value).s5().f().getIndex(), true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().nullifyLink(columnInfo.facilityIndex);
            return;
        }
        proxyState.b(value);
        proxyState.f().setLink(columnInfo.facilityIndex, ((RealmObjectProxy) value).s5().f().getIndex());
    }

    @Override
    public Integer realmGet$maxParticipants() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.maxParticipantsIndex)) {
            return null;
        }
        // The Integer is boxed from the narrowed int, so null is returned only when the column is
        // actually null, never for 0.
        return (int) proxyState.f().getLong(columnInfo.maxParticipantsIndex);
    }

    @Override
    public void realmSet$maxParticipants(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.maxParticipantsIndex, row.getIndex(), true);
            } else {
                row.getTable().H(columnInfo.maxParticipantsIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.maxParticipantsIndex);
        } else {
            proxyState.f().setLong(columnInfo.maxParticipantsIndex, value.intValue());
        }
    }

    @Override
    public int realmGet$participants() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.participantsIndex);
    }

    @Override
    public void realmSet$participants(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.participantsIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.participantsIndex, value);
    }

    @Override
    public Integer realmGet$waitingListPosition() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.waitingListPositionIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.waitingListPositionIndex);
    }

    @Override
    public void realmSet$waitingListPosition(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.waitingListPositionIndex, row.getIndex(), true);
            } else {
                row.getTable().H(columnInfo.waitingListPositionIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.waitingListPositionIndex);
        } else {
            proxyState.f().setLong(columnInfo.waitingListPositionIndex, value.intValue());
        }
    }

    @Override
    public Integer realmGet$waitingListCounter() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.waitingListCounterIndex)) {
            return null;
        }
        return (int) proxyState.f().getLong(columnInfo.waitingListCounterIndex);
    }

    @Override
    public void realmSet$waitingListCounter(Integer value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.waitingListCounterIndex, row.getIndex(), true);
            } else {
                row.getTable().H(columnInfo.waitingListCounterIndex, row.getIndex(), value.intValue(), true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.waitingListCounterIndex);
        } else {
            proxyState.f().setLong(columnInfo.waitingListCounterIndex, value.intValue());
        }
    }

    @Override
    public boolean realmGet$bookingHasWaitingList() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.bookingHasWaitingListIndex);
    }

    @Override
    public void realmSet$bookingHasWaitingList(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.bookingHasWaitingListIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.bookingHasWaitingListIndex, value);
    }

    @Override
    public String realmGet$selectedStation() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.selectedStationIndex);
    }

    @Override
    public void realmSet$selectedStation(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                // selectedStation is nullable, unlike the other String columns here, so null
                // clears it instead of throwing.
                row.getTable().I(columnInfo.selectedStationIndex, row.getIndex(), true);
            } else {
                row.getTable().J(columnInfo.selectedStationIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.selectedStationIndex);
        } else {
            proxyState.f().setString(columnInfo.selectedStationIndex, value);
        }
    }

    @Override
    public int realmGet$_userStatus() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo._userStatusIndex);
    }

    @Override
    public void realmSet$_userStatus(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo._userStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo._userStatusIndex, value);
    }

    @Override
    public int realmGet$eventTypeOrdinal() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo._eventTypeIndex);
    }

    @Override
    public void realmSet$eventTypeOrdinal(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo._eventTypeIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo._eventTypeIndex, value);
    }

    @Override
    public int realmGet$_expertiseLevel() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo._expertiseLevelIndex);
    }

    @Override
    public void realmSet$_expertiseLevel(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo._expertiseLevelIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo._expertiseLevelIndex, value);
    }

    @Override
    public int realmGet$_bookingUserStatus() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo._bookingUserStatusIndex);
    }

    @Override
    public void realmSet$_bookingUserStatus(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo._bookingUserStatusIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo._bookingUserStatusIndex, value);
    }

    @Override
    public Date realmGet$lastUpdate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.lastUpdateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.lastUpdateIndex);
    }

    @Override
    public void realmSet$lastUpdate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.lastUpdateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.lastUpdateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.lastUpdateIndex);
        } else {
            proxyState.f().setDate(columnInfo.lastUpdateIndex, value);
        }
    }

    @Override
    public double realmGet$price() {
        proxyState.e().b();
        return proxyState.f().getDouble(columnInfo.priceIndex);
    }

    @Override
    public void realmSet$price(double value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            // price is the only double column; the same two-path pattern as the other setters
            // applies.
            row.getTable().F(columnInfo.priceIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setDouble(columnInfo.priceIndex, value);
    }

    @Override
    public Date realmGet$checkedInOn() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.checkedInOnIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.checkedInOnIndex);
    }

    @Override
    public void realmSet$checkedInOn(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.checkedInOnIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.checkedInOnIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.checkedInOnIndex);
        } else {
            proxyState.f().setDate(columnInfo.checkedInOnIndex, value);
        }
    }

    @Override
    public Date realmGet$checkInOpenDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.checkInOpenDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.checkInOpenDateIndex);
    }

    @Override
    public void realmSet$checkInOpenDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.checkInOpenDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.checkInOpenDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.checkInOpenDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.checkInOpenDateIndex, value);
        }
    }

    @Override
    public Date realmGet$checkInCloseDate() {
        proxyState.e().b();
        if (proxyState.f().isNull(columnInfo.checkInCloseDateIndex)) {
            return null;
        }
        return proxyState.f().getDate(columnInfo.checkInCloseDateIndex);
    }

    @Override
    public void realmSet$checkInCloseDate(Date value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                row.getTable().I(columnInfo.checkInCloseDateIndex, row.getIndex(), true);
            } else {
                row.getTable().E(columnInfo.checkInCloseDateIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.e().b();
        if (value == null) {
            proxyState.f().setNull(columnInfo.checkInCloseDateIndex);
        } else {
            proxyState.f().setDate(columnInfo.checkInCloseDateIndex, value);
        }
    }

    @Override
    public String realmGet$externalBookingId() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.externalBookingIdIndex);
    }

    @Override
    public void realmSet$externalBookingId(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'externalBookingId' to null.");
            }
            row.getTable().J(columnInfo.externalBookingIdIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'externalBookingId' to null.");
        }
        proxyState.f().setString(columnInfo.externalBookingIdIndex, value);
    }

    @Override
    public int realmGet$availablePlaces() {
        proxyState.e().b();
        return (int) proxyState.f().getLong(columnInfo.availablePlacesIndex);
    }

    @Override
    public void realmSet$availablePlaces(int value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().H(columnInfo.availablePlacesIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setLong(columnInfo.availablePlacesIndex, value);
    }

    @Override
    public boolean realmGet$hasPenaltyOn() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.hasPenaltyOnIndex);
    }

    @Override
    public void realmSet$hasPenaltyOn(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.hasPenaltyOnIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.hasPenaltyOnIndex, value);
    }

    @Override
    public String realmGet$productGroup() {
        proxyState.e().b();
        return proxyState.f().getString(columnInfo.productGroupIndex);
    }

    @Override
    public void realmSet$productGroup(String value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'productGroup' to null.");
            }
            row.getTable().J(columnInfo.productGroupIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'productGroup' to null.");
        }
        proxyState.f().setString(columnInfo.productGroupIndex, value);
    }

    @Override
    public boolean realmGet$virtual() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.virtualIndex);
    }

    @Override
    public void realmSet$virtual(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.virtualIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.virtualIndex, value);
    }

    @Override
    public boolean realmGet$live() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.liveIndex);
    }

    @Override
    public void realmSet$live(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.liveIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.liveIndex, value);
    }

    @Override
    public boolean realmGet$cannotTrack() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.cannotTrackIndex);
    }

    @Override
    public void realmSet$cannotTrack(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.cannotTrackIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.cannotTrackIndex, value);
    }

    @Override
    public boolean realmGet$synced() {
        proxyState.e().b();
        return proxyState.f().getBoolean(columnInfo.isInDifferentTimeZoneIndex);
    }

    @Override
    public void realmSet$synced(boolean value) {
        if (proxyState.g()) {
            if (!proxyState.c()) {
                return;
            }
            final Row row = proxyState.f();
            row.getTable().D(columnInfo.isInDifferentTimeZoneIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.e().b();
        proxyState.f().setBoolean(columnInfo.isInDifferentTimeZoneIndex, value);
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        // Returns the schema built once by createExpectedObjectSchemaInfo.
        return expectedObjectSchemaInfo;
    }

    @Override
    public ProxyState<?> s5() {
        // Exposes the proxy state. Other proxies read it to find this object's Realm and row, as
        // in t4 and copyOrUpdate.
        return proxyState;
    }

    // Schema of the "CalendarEvent" table: name, type, primary key, indexed, required.
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // 52 must match the number of properties added below and the count passed in CalendarEventColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("CalendarEvent", 52, 0);
        // Only "id" is the primary key. It is indexed and required, which the key lookups in copyOrUpdate,
        // insert and insertList depend on.
        builder.b("id", RealmFieldType.STRING, true, true, true);
        // facilityId and eventId are indexed as well. startDate and endDate are indexed but
        // nullable.
        builder.b("facilityId", RealmFieldType.STRING, false, true, true);
        builder.b("eventId", RealmFieldType.STRING, false, true, true);
        builder.b("eventTypeId", RealmFieldType.STRING, false, false, true);
        builder.b("performedActivityId", RealmFieldType.STRING, false, false, true);
        builder.b("partitionDate", RealmFieldType.INTEGER, false, false, true);
        builder.b("duration", RealmFieldType.INTEGER, false, false, true);
        builder.b("moves", RealmFieldType.INTEGER, false, false, true);
        builder.b("calories", RealmFieldType.INTEGER, false, false, true);
        builder.b("name", RealmFieldType.STRING, false, false, true);
        builder.b("startDate", RealmFieldType.DATE, false, true, false);
        builder.b("endDate", RealmFieldType.DATE, false, true, false);
        builder.b("bookingOpenDate", RealmFieldType.DATE, false, false, false);
        builder.b("bookingCloseDate", RealmFieldType.DATE, false, false, false);
        builder.b("cancellationDate", RealmFieldType.DATE, false, false, false);
        builder.b("startMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("endMinutes", RealmFieldType.INTEGER, false, false, true);
        builder.b("hasLayout", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("pictureUrl", RealmFieldType.STRING, false, false, true);
        builder.b("staffName", RealmFieldType.STRING, false, false, true);
        builder.b("staffId", RealmFieldType.STRING, false, false, true);
        builder.b("staffPictureUrl", RealmFieldType.STRING, false, false, true);
        builder.b("staffUserId", RealmFieldType.STRING, false, false, true);
        builder.b("room", RealmFieldType.STRING, false, false, true);
        builder.b("station", RealmFieldType.STRING, false, false, true);
        builder.b("instructions", RealmFieldType.STRING, false, false, true);
        builder.b("bookingAvailable", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("notificationEnabled", RealmFieldType.BOOLEAN, false, false, true);
        // facility is a link to the "CalendarEventFacility" table, not a stored value, so it takes
        // no index or required flag.
        builder.a("facility", RealmFieldType.OBJECT, "CalendarEventFacility");
        // maxParticipants, waitingListPosition and waitingListCounter are nullable integers,
        // matching the Integer getters and setters.
        builder.b("maxParticipants", RealmFieldType.INTEGER, false, false, false);
        builder.b("participants", RealmFieldType.INTEGER, false, false, true);
        builder.b("waitingListPosition", RealmFieldType.INTEGER, false, false, false);
        builder.b("waitingListCounter", RealmFieldType.INTEGER, false, false, false);
        builder.b("bookingHasWaitingList", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("selectedStation", RealmFieldType.STRING, false, false, false);
        builder.b("_userStatus", RealmFieldType.INTEGER, false, false, true);
        builder.b("_eventType", RealmFieldType.INTEGER, false, false, true);
        builder.b("_expertiseLevel", RealmFieldType.INTEGER, false, false, true);
        builder.b("_bookingUserStatus", RealmFieldType.INTEGER, false, false, true);
        builder.b("lastUpdate", RealmFieldType.DATE, false, false, false);
        builder.b("price", RealmFieldType.DOUBLE, false, false, true);
        builder.b("checkedInOn", RealmFieldType.DATE, false, false, false);
        builder.b("checkInOpenDate", RealmFieldType.DATE, false, false, false);
        builder.b("checkInCloseDate", RealmFieldType.DATE, false, false, false);
        builder.b("externalBookingId", RealmFieldType.STRING, false, false, true);
        builder.b("availablePlaces", RealmFieldType.INTEGER, false, false, true);
        builder.b("hasPenaltyOn", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("productGroup", RealmFieldType.STRING, false, false, true);
        builder.b("virtual", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("live", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("cannotTrack", RealmFieldType.BOOLEAN, false, false, true);
        builder.b("isInDifferentTimeZone", RealmFieldType.BOOLEAN, false, false, true);
        return builder.c();
    }

    public static CalendarEventRealmProxy.CalendarEventColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        // Builds the column key table for this class from the given schema.
        return new CalendarEventRealmProxy.CalendarEventColumnInfo(schemaInfo);
    }

    // Creates a proxy bound to the given row; default values are not accepted.
    private static CalendarEventRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // The thread context is filled with the row before construction and cleared right after.
        // Unlike copyOrUpdate, it is not cleared inside a finally block, so an exception during construction
        // leaves it filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The last two arguments are false and an empty list: no default values are accepted and
        // no fields are excluded.
        objectContext.g(realm, row, realm.w().f(CalendarEvent.class), false, Collections.emptyList());
        CalendarEventRealmProxy obj = new CalendarEventRealmProxy();
        objectContext.a();
        return obj;
    }

    // Copies the object into the Realm, updating the row with the same id when requested and present.
    public static CalendarEvent copyOrUpdate(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Objects that are already managed skip the copy. One owned by a Realm on another thread
        // is rejected, and one from a Realm with the same path is returned as it is, with no new
        // row.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.s5().e() != null) {
                BaseRealm otherRealm = proxy.s5().e();
                // Instances are compared by their a_4 field, so a managed object whose Realm
                // differs from the target in that field fails with IllegalArgumentException before
                // anything is written.
                if (otherRealm.a_4 != realm.a_4) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm file, so it is returned
                // unchanged. A managed object from a different file falls through and is copied
                // like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.l.get();
        // The cache maps each source object to its copy, so an object reached twice through links
        // is copied once. This also stops cycles from recursing forever.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CalendarEvent) cachedRealmObject;
        }

        CalendarEventRealmProxy realmObject = null;
        boolean canUpdate;
        if (update) {
            Table table = realm.k0(CalendarEvent.class);
            // The lookup is by the primary key "id". A result of -1 means no row has that key yet,
            // so the object has to be created instead of updated.
            long rowIndex = table.g(columnInfo.idIndex, object.realmGet$id());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // The context is filled only for the duration of the proxy construction. The
                    // finally block clears it even if construction throws, so a later proxy on
                    // this thread cannot pick up stale row data.
                    objectContext.g(realm, table.s(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new CalendarEventRealmProxy();
                    // The proxy is cached before its fields are overwritten, so links that lead
                    // back to this object during update resolve to this row.
                    cache.put(object, realmObject);
                } finally {
                    objectContext.a();
                }
                // canUpdate is true only when update was requested and a row with the same id
                // exists. In every other case a new row is created by copy.
                canUpdate = update;
            }
        } else {
            canUpdate = update;
        }

        // result is null here when no row was found, and is replaced by the copy copy returns.
        CalendarEvent result = realmObject;
        if (canUpdate) {
            // The existing row is overwritten in place and the proxy found above is returned.
            update(realm, columnInfo, result, object, cache, flags);
        } else {
            result = copy(realm, columnInfo, object, update, cache, flags);
        }
        return result;
    }

    // Creates a new managed row holding the values of the given object.
    public static CalendarEvent copy(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CalendarEvent) cachedRealmObject;
        }

        Table table = realm.k0(CalendarEvent.class);
        // The builder is bound to this table and the key maxColumnIndexValue, and the import flags are passed
        // through unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.q(columnInfo.idIndex, newObject.realmGet$id());
        builder.q(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
        builder.q(columnInfo.eventIdIndex, newObject.realmGet$eventId());
        builder.q(columnInfo.eventTypeIdIndex, newObject.realmGet$eventTypeId());
        builder.q(columnInfo.performedActivityIdIndex, newObject.realmGet$performedActivityId());
        builder.g(columnInfo.partitionDateIndex, newObject.realmGet$partitionDate());
        builder.g(columnInfo.durationIndex, newObject.realmGet$duration());
        builder.g(columnInfo.movesIndex, newObject.realmGet$moves());
        builder.g(columnInfo.caloriesIndex, newObject.realmGet$calories());
        builder.q(columnInfo.nameIndex, newObject.realmGet$name());
        builder.c(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.c(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.c(columnInfo.bookingOpenDateIndex, newObject.realmGet$bookingOpenDate());
        builder.c(columnInfo.bookingCloseDateIndex, newObject.realmGet$bookingCloseDate());
        builder.c(columnInfo.cancellationDateIndex, newObject.realmGet$cancellationDate());
        builder.g(columnInfo.startMinutesIndex, newObject.realmGet$startMinutes());
        builder.g(columnInfo.endMinutesIndex, newObject.realmGet$endMinutes());
        builder.a(columnInfo.hasLayoutIndex, newObject.realmGet$hasLayout());
        builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$pictureUrl());
        builder.q(columnInfo.staffNameIndex, newObject.realmGet$staffName());
        builder.q(columnInfo.staffIdIndex, newObject.realmGet$staffId());
        builder.q(columnInfo.staffPictureUrlIndex, newObject.realmGet$staffPictureUrl());
        builder.q(columnInfo.staffUserIdIndex, newObject.realmGet$staffUserId());
        builder.q(columnInfo.roomIndex, newObject.realmGet$room());
        builder.q(columnInfo.stationIndex, newObject.realmGet$station());
        builder.q(columnInfo.instructionsIndex, newObject.realmGet$instructions());
        builder.a(columnInfo.bookingAvailableIndex, newObject.realmGet$available());
        builder.a(columnInfo.notificationEnabledIndex, newObject.realmGet$notificationEnabled());
        // Nullable Integer values are handed to the builder as they are, so null keeps the column
        // empty.
        builder.g(columnInfo.maxParticipantsIndex, newObject.realmGet$maxParticipants());
        builder.g(columnInfo.participantsIndex, newObject.realmGet$participants());
        builder.g(columnInfo.waitingListPositionIndex, newObject.realmGet$waitingListPosition());
        builder.g(columnInfo.waitingListCounterIndex, newObject.realmGet$waitingListCounter());
        builder.a(columnInfo.bookingHasWaitingListIndex, newObject.realmGet$bookingHasWaitingList());
        builder.q(columnInfo.selectedStationIndex, newObject.realmGet$selectedStation());
        builder.g(columnInfo._userStatusIndex, newObject.realmGet$_userStatus());
        builder.g(columnInfo._eventTypeIndex, newObject.realmGet$eventTypeOrdinal());
        builder.g(columnInfo._expertiseLevelIndex, newObject.realmGet$_expertiseLevel());
        builder.g(columnInfo._bookingUserStatusIndex, newObject.realmGet$_bookingUserStatus());
        builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
        // price goes through the double overload, unlike the integer columns.
        builder.d(columnInfo.priceIndex, newObject.realmGet$price());
        builder.c(columnInfo.checkedInOnIndex, newObject.realmGet$checkedInOn());
        builder.c(columnInfo.checkInOpenDateIndex, newObject.realmGet$checkInOpenDate());
        builder.c(columnInfo.checkInCloseDateIndex, newObject.realmGet$checkInCloseDate());
        builder.q(columnInfo.externalBookingIdIndex, newObject.realmGet$externalBookingId());
        builder.g(columnInfo.availablePlacesIndex, newObject.realmGet$availablePlaces());
        builder.a(columnInfo.hasPenaltyOnIndex, newObject.realmGet$hasPenaltyOn());
        builder.q(columnInfo.productGroupIndex, newObject.realmGet$productGroup());
        builder.a(columnInfo.virtualIndex, newObject.realmGet$virtual());
        builder.a(columnInfo.liveIndex, newObject.realmGet$live());
        builder.a(columnInfo.cannotTrackIndex, newObject.realmGet$cannotTrack());
        builder.a(columnInfo.isInDifferentTimeZoneIndex, newObject.realmGet$synced());

        // The row is created from all plain columns at once. The facility link is set afterwards
        // because it needs a managed target object.
        CalendarEventRealmProxy realmObjectCopy = newProxyInstance(realm, builder.t());
        // The copy is cached before the facility is followed, so a facility that links back to
        // this event reuses this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        CalendarEventRecord facilityObj = newObject.realmGet$facility();
        if (facilityObj == null) {
            // A null facility is still set explicitly, so the new row ends up with an empty link.
            realmObjectCopy.realmSet$facility(null);
        } else {
            // A facility already copied in this run is linked directly, so two events sharing one
            // facility end up pointing at the same row.
            CalendarEventRecord cacheFacility = (CalendarEventRecord) cache.get(facilityObj);
            if (cacheFacility != null) {
                realmObjectCopy.realmSet$facility(cacheFacility);
            } else {
                // An uncopied facility is copied into the Realm first, with the same update flag
                // and cache as this event.
                realmObjectCopy.realmSet$facility(CalendarEventFacilityRealmProxy.copyOrUpdate(realm, (CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo) realm.w().f(CalendarEventRecord.class), facilityObj, update, cache, flags));
            }
        }
        return realmObjectCopy;
    }

    // Inserts or updates a single object and returns its row index.
    public static long insert(Realm realm, CalendarEvent object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its current row index
        // is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).s5().f().getIndex();
        }
        Table table = realm.k0(CalendarEvent.class);
        long tableNativePtr = table.getNativePtr();
        CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) realm.w().f(CalendarEvent.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = -1L;
        // With a null key the lookup is skipped and rowIndex stays -1, so a new row is always
        // created for it.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // Only reached when no row has this key. Otherwise the row that was found is reused
            // and every column below is overwritten.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before the facility is followed, so a link back to this event
        // finds the index instead of inserting again.
        cache.put(object, rowIndex);
        String realmGet$facilityId = object.realmGet$facilityId();
        if (realmGet$facilityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, realmGet$facilityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, false);
        }
        String realmGet$eventId = object.realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
        }
        String realmGet$eventTypeId = object.realmGet$eventTypeId();
        if (realmGet$eventTypeId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.eventTypeIdIndex, rowIndex, realmGet$eventTypeId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.eventTypeIdIndex, rowIndex, false);
        }
        String realmGet$performedActivityId = object.realmGet$performedActivityId();
        if (realmGet$performedActivityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.performedActivityIdIndex, rowIndex, realmGet$performedActivityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.performedActivityIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.partitionDateIndex, rowIndex, object.realmGet$partitionDate(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.realmGet$duration(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.movesIndex, rowIndex, object.realmGet$moves(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, object.realmGet$calories(), false);
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
        }
        Date realmGet$startDate = object.realmGet$startDate();
        if (realmGet$startDate != null) {
            // Dates are stored as their millisecond value from Date.getTime(), for example 1000
            // for one second after the epoch.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
        }
        Date realmGet$endDate = object.realmGet$endDate();
        if (realmGet$endDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
        }
        Date realmGet$bookingOpenDate = object.realmGet$bookingOpenDate();
        if (realmGet$bookingOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.bookingOpenDateIndex, rowIndex, realmGet$bookingOpenDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookingOpenDateIndex, rowIndex, false);
        }
        Date realmGet$bookingCloseDate = object.realmGet$bookingCloseDate();
        if (realmGet$bookingCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.bookingCloseDateIndex, rowIndex, realmGet$bookingCloseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.bookingCloseDateIndex, rowIndex, false);
        }
        Date realmGet$cancellationDate = object.realmGet$cancellationDate();
        if (realmGet$cancellationDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.cancellationDateIndex, rowIndex, realmGet$cancellationDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cancellationDateIndex, rowIndex, false);
        }
        // Primitive columns are written without a null check because their getters return
        // primitives.
        Table.nativeSetLong(tableNativePtr, columnInfo.startMinutesIndex, rowIndex, object.realmGet$startMinutes(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.endMinutesIndex, rowIndex, object.realmGet$endMinutes(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasLayoutIndex, rowIndex, object.realmGet$hasLayout(), false);
        String realmGet$pictureUrl = object.realmGet$pictureUrl();
        if (realmGet$pictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
        }
        String realmGet$staffName = object.realmGet$staffName();
        if (realmGet$staffName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staffNameIndex, rowIndex, realmGet$staffName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staffNameIndex, rowIndex, false);
        }
        String realmGet$staffId = object.realmGet$staffId();
        if (realmGet$staffId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, rowIndex, realmGet$staffId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, rowIndex, false);
        }
        String realmGet$staffPictureUrl = object.realmGet$staffPictureUrl();
        if (realmGet$staffPictureUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staffPictureUrlIndex, rowIndex, realmGet$staffPictureUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staffPictureUrlIndex, rowIndex, false);
        }
        String realmGet$staffUserId = object.realmGet$staffUserId();
        if (realmGet$staffUserId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.staffUserIdIndex, rowIndex, realmGet$staffUserId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.staffUserIdIndex, rowIndex, false);
        }
        String realmGet$room = object.realmGet$room();
        if (realmGet$room != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.roomIndex, rowIndex, realmGet$room, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.roomIndex, rowIndex, false);
        }
        String realmGet$station = object.realmGet$station();
        if (realmGet$station != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.stationIndex, rowIndex, realmGet$station, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.stationIndex, rowIndex, false);
        }
        String realmGet$instructions = object.realmGet$instructions();
        if (realmGet$instructions != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.instructionsIndex, rowIndex, realmGet$instructions, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.instructionsIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bookingAvailableIndex, rowIndex, object.realmGet$available(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, object.realmGet$notificationEnabled(), false);
        CalendarEventRecord facilityObj = object.realmGet$facility();
        if (facilityObj != null) {
            // A facility already written in this run is linked by its cached row index. Otherwise
            // it is inserted first, and that call also records it in the cache.
            Long cacheItemIndexFacility = cache.get(facilityObj);
            if (cacheItemIndexFacility == null) {
                cacheItemIndexFacility = CalendarEventFacilityRealmProxy.insert(realm, facilityObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.facilityIndex, rowIndex, cacheItemIndexFacility, false);
        } else {
            // A null facility clears any link the reused row had before, so updating an event can
            // remove its facility.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.facilityIndex, rowIndex);
        }
        Number realmGet$maxParticipants = object.realmGet$maxParticipants();
        if (realmGet$maxParticipants != null) {
            // Nullable Integer columns are written through Number.longValue(). A null value clears
            // the column instead of storing 0.
            Table.nativeSetLong(tableNativePtr, columnInfo.maxParticipantsIndex, rowIndex, realmGet$maxParticipants.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.maxParticipantsIndex, rowIndex, false);
        }
        // participants is a primitive int, unlike the nullable counters around it.
        Table.nativeSetLong(tableNativePtr, columnInfo.participantsIndex, rowIndex, object.realmGet$participants(), false);
        Number realmGet$waitingListPosition = object.realmGet$waitingListPosition();
        if (realmGet$waitingListPosition != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.waitingListPositionIndex, rowIndex, realmGet$waitingListPosition.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.waitingListPositionIndex, rowIndex, false);
        }
        Number realmGet$waitingListCounter = object.realmGet$waitingListCounter();
        if (realmGet$waitingListCounter != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.waitingListCounterIndex, rowIndex, realmGet$waitingListCounter.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.waitingListCounterIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.bookingHasWaitingListIndex, rowIndex, object.realmGet$bookingHasWaitingList(), false);
        String realmGet$selectedStation = object.realmGet$selectedStation();
        if (realmGet$selectedStation != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.selectedStationIndex, rowIndex, realmGet$selectedStation, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.selectedStationIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo._userStatusIndex, rowIndex, object.realmGet$_userStatus(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._eventTypeIndex, rowIndex, object.realmGet$eventTypeOrdinal(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._expertiseLevelIndex, rowIndex, object.realmGet$_expertiseLevel(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo._bookingUserStatusIndex, rowIndex, object.realmGet$_bookingUserStatus(), false);
        Date realmGet$lastUpdate = object.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
        }
        Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
        Date realmGet$checkedInOn = object.realmGet$checkedInOn();
        if (realmGet$checkedInOn != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkedInOnIndex, rowIndex, realmGet$checkedInOn.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkedInOnIndex, rowIndex, false);
        }
        Date realmGet$checkInOpenDate = object.realmGet$checkInOpenDate();
        if (realmGet$checkInOpenDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkInOpenDateIndex, rowIndex, realmGet$checkInOpenDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkInOpenDateIndex, rowIndex, false);
        }
        Date realmGet$checkInCloseDate = object.realmGet$checkInCloseDate();
        if (realmGet$checkInCloseDate != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkInCloseDateIndex, rowIndex, realmGet$checkInCloseDate.getTime(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.checkInCloseDateIndex, rowIndex, false);
        }
        String realmGet$externalBookingId = object.realmGet$externalBookingId();
        if (realmGet$externalBookingId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.externalBookingIdIndex, rowIndex, realmGet$externalBookingId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.externalBookingIdIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.availablePlacesIndex, rowIndex, object.realmGet$availablePlaces(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPenaltyOnIndex, rowIndex, object.realmGet$hasPenaltyOn(), false);
        String realmGet$productGroup = object.realmGet$productGroup();
        if (realmGet$productGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.productGroupIndex, rowIndex, realmGet$productGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.productGroupIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualIndex, rowIndex, object.realmGet$virtual(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.liveIndex, rowIndex, object.realmGet$live(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.cannotTrackIndex, rowIndex, object.realmGet$cannotTrack(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isInDifferentTimeZoneIndex, rowIndex, object.realmGet$synced(), false);
        return rowIndex;
    }

    // Inserts or updates every object of the iterator that is not yet in the cache.
    public static void insertList(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.k0(CalendarEvent.class);
        long tableNativePtr = table.getNativePtr();
        CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo = (CalendarEventRealmProxy.CalendarEventColumnInfo) realm.w().f(CalendarEvent.class);
        long pkColumnIndex = columnInfo.idIndex;
        CalendarEvent object = null;
        while (objects.hasNext()) {
            object = (CalendarEvent) objects.next();
            // Objects already in the cache were written earlier in this run, or by a caller with
            // the same cache, and are skipped. Duplicates in the iterator are therefore written
            // only once.
            if (!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy) object).s5().e() != null && ((RealmObjectProxy) object).s5().e().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm file is only recorded with its row index; its
                    // values are not rewritten.
                    cache.put(object, ((RealmObjectProxy) object).s5().f().getIndex());
                    continue;
                }
                // Same steps as insert, repeated per object, with the table pointer and column keys
                // looked up once for the whole batch.
                String primaryKeyValue = object.realmGet$id();
                long rowIndex = -1L;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == -1L) {
                    // A new row is created only when the key is not present. An existing row with
                    // the same id is overwritten in place, so the last object in the iterator with
                    // a given id wins.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$facilityId = object.realmGet$facilityId();
                if (realmGet$facilityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, realmGet$facilityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.facilityIdIndex, rowIndex, false);
                }
                String realmGet$eventId = object.realmGet$eventId();
                if (realmGet$eventId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventIdIndex, rowIndex, realmGet$eventId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventIdIndex, rowIndex, false);
                }
                String realmGet$eventTypeId = object.realmGet$eventTypeId();
                if (realmGet$eventTypeId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.eventTypeIdIndex, rowIndex, realmGet$eventTypeId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.eventTypeIdIndex, rowIndex, false);
                }
                String realmGet$performedActivityId = object.realmGet$performedActivityId();
                if (realmGet$performedActivityId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.performedActivityIdIndex, rowIndex, realmGet$performedActivityId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.performedActivityIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.partitionDateIndex, rowIndex, object.realmGet$partitionDate(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.durationIndex, rowIndex, object.realmGet$duration(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.movesIndex, rowIndex, object.realmGet$moves(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.caloriesIndex, rowIndex, object.realmGet$calories(), false);
                String realmGet$name = object.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameIndex, rowIndex, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameIndex, rowIndex, false);
                }
                Date realmGet$startDate = object.realmGet$startDate();
                if (realmGet$startDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.startDateIndex, rowIndex, realmGet$startDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.startDateIndex, rowIndex, false);
                }
                Date realmGet$endDate = object.realmGet$endDate();
                if (realmGet$endDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.endDateIndex, rowIndex, realmGet$endDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.endDateIndex, rowIndex, false);
                }
                Date realmGet$bookingOpenDate = object.realmGet$bookingOpenDate();
                if (realmGet$bookingOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.bookingOpenDateIndex, rowIndex, realmGet$bookingOpenDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookingOpenDateIndex, rowIndex, false);
                }
                Date realmGet$bookingCloseDate = object.realmGet$bookingCloseDate();
                if (realmGet$bookingCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.bookingCloseDateIndex, rowIndex, realmGet$bookingCloseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.bookingCloseDateIndex, rowIndex, false);
                }
                Date realmGet$cancellationDate = object.realmGet$cancellationDate();
                if (realmGet$cancellationDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.cancellationDateIndex, rowIndex, realmGet$cancellationDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.cancellationDateIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.startMinutesIndex, rowIndex, object.realmGet$startMinutes(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.endMinutesIndex, rowIndex, object.realmGet$endMinutes(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasLayoutIndex, rowIndex, object.realmGet$hasLayout(), false);
                String realmGet$pictureUrl = object.realmGet$pictureUrl();
                if (realmGet$pictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, realmGet$pictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pictureUrlIndex, rowIndex, false);
                }
                String realmGet$staffName = object.realmGet$staffName();
                if (realmGet$staffName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staffNameIndex, rowIndex, realmGet$staffName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.staffNameIndex, rowIndex, false);
                }
                String realmGet$staffId = object.realmGet$staffId();
                if (realmGet$staffId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staffIdIndex, rowIndex, realmGet$staffId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.staffIdIndex, rowIndex, false);
                }
                String realmGet$staffPictureUrl = object.realmGet$staffPictureUrl();
                if (realmGet$staffPictureUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staffPictureUrlIndex, rowIndex, realmGet$staffPictureUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.staffPictureUrlIndex, rowIndex, false);
                }
                String realmGet$staffUserId = object.realmGet$staffUserId();
                if (realmGet$staffUserId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.staffUserIdIndex, rowIndex, realmGet$staffUserId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.staffUserIdIndex, rowIndex, false);
                }
                String realmGet$room = object.realmGet$room();
                if (realmGet$room != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.roomIndex, rowIndex, realmGet$room, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.roomIndex, rowIndex, false);
                }
                String realmGet$station = object.realmGet$station();
                if (realmGet$station != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.stationIndex, rowIndex, realmGet$station, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.stationIndex, rowIndex, false);
                }
                String realmGet$instructions = object.realmGet$instructions();
                if (realmGet$instructions != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.instructionsIndex, rowIndex, realmGet$instructions, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.instructionsIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.bookingAvailableIndex, rowIndex, object.realmGet$available(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationEnabledIndex, rowIndex, object.realmGet$notificationEnabled(), false);
                CalendarEventRecord facilityObj = object.realmGet$facility();
                if (facilityObj != null) {
                    Long cacheItemIndexFacility = cache.get(facilityObj);
                    if (cacheItemIndexFacility == null) {
                        cacheItemIndexFacility = CalendarEventFacilityRealmProxy.insert(realm, facilityObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.facilityIndex, rowIndex, cacheItemIndexFacility, false);
                } else {
                    // A null facility clears the link on the reused row.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.facilityIndex, rowIndex);
                }
                Number realmGet$maxParticipants = object.realmGet$maxParticipants();
                if (realmGet$maxParticipants != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.maxParticipantsIndex, rowIndex, realmGet$maxParticipants.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.maxParticipantsIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.participantsIndex, rowIndex, object.realmGet$participants(), false);
                Number realmGet$waitingListPosition = object.realmGet$waitingListPosition();
                if (realmGet$waitingListPosition != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.waitingListPositionIndex, rowIndex, realmGet$waitingListPosition.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.waitingListPositionIndex, rowIndex, false);
                }
                Number realmGet$waitingListCounter = object.realmGet$waitingListCounter();
                if (realmGet$waitingListCounter != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.waitingListCounterIndex, rowIndex, realmGet$waitingListCounter.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.waitingListCounterIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.bookingHasWaitingListIndex, rowIndex, object.realmGet$bookingHasWaitingList(), false);
                String realmGet$selectedStation = object.realmGet$selectedStation();
                if (realmGet$selectedStation != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.selectedStationIndex, rowIndex, realmGet$selectedStation, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.selectedStationIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo._userStatusIndex, rowIndex, object.realmGet$_userStatus(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._eventTypeIndex, rowIndex, object.realmGet$eventTypeOrdinal(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._expertiseLevelIndex, rowIndex, object.realmGet$_expertiseLevel(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo._bookingUserStatusIndex, rowIndex, object.realmGet$_bookingUserStatus(), false);
                Date realmGet$lastUpdate = object.realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, realmGet$lastUpdate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateIndex, rowIndex, false);
                }
                Table.nativeSetDouble(tableNativePtr, columnInfo.priceIndex, rowIndex, object.realmGet$price(), false);
                Date realmGet$checkedInOn = object.realmGet$checkedInOn();
                if (realmGet$checkedInOn != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkedInOnIndex, rowIndex, realmGet$checkedInOn.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkedInOnIndex, rowIndex, false);
                }
                Date realmGet$checkInOpenDate = object.realmGet$checkInOpenDate();
                if (realmGet$checkInOpenDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkInOpenDateIndex, rowIndex, realmGet$checkInOpenDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkInOpenDateIndex, rowIndex, false);
                }
                Date realmGet$checkInCloseDate = object.realmGet$checkInCloseDate();
                if (realmGet$checkInCloseDate != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.checkInCloseDateIndex, rowIndex, realmGet$checkInCloseDate.getTime(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkInCloseDateIndex, rowIndex, false);
                }
                String realmGet$externalBookingId = object.realmGet$externalBookingId();
                if (realmGet$externalBookingId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.externalBookingIdIndex, rowIndex, realmGet$externalBookingId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.externalBookingIdIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.availablePlacesIndex, rowIndex, object.realmGet$availablePlaces(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.hasPenaltyOnIndex, rowIndex, object.realmGet$hasPenaltyOn(), false);
                String realmGet$productGroup = object.realmGet$productGroup();
                if (realmGet$productGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.productGroupIndex, rowIndex, realmGet$productGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.productGroupIndex, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.virtualIndex, rowIndex, object.realmGet$virtual(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.liveIndex, rowIndex, object.realmGet$live(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.cannotTrackIndex, rowIndex, object.realmGet$cannotTrack(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isInDifferentTimeZoneIndex, rowIndex, object.realmGet$synced(), false);
            }
        }
    }

    // Creates an unmanaged copy of the object, following links down to maxDepth.
    public static CalendarEvent createDetachedCopy(CalendarEvent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Links deeper than maxDepth come back as null, so the unmanaged copy stops there. A null
        // source also gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CalendarEvent unmanagedObject;
        if (cachedObject == null) {
            // The copy is cached before its fields are filled, so a link cycle back to this object
            // returns this same instance instead of looping.
            unmanagedObject = new CalendarEvent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.a) {
                return (CalendarEvent) cachedObject.b;
            }
            unmanagedObject = (CalendarEvent) cachedObject.b;
            // The recorded depth is lowered before refilling, so a later visit at depth 2 or more
            // returns this copy without refilling it again.
            cachedObject.a = currentDepth;
        }
        // The key is set on a plain CalendarEvent, not on a proxy, so the primary key check in
        // b(String) of this class does not apply here.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$facilityId(realmObject.realmGet$facilityId());
        unmanagedObject.realmSet$eventId(realmObject.realmGet$eventId());
        unmanagedObject.realmSet$eventTypeId(realmObject.realmGet$eventTypeId());
        unmanagedObject.realmSet$performedActivityId(realmObject.realmGet$performedActivityId());
        unmanagedObject.realmSet$partitionDate(realmObject.realmGet$partitionDate());
        unmanagedObject.realmSet$duration(realmObject.realmGet$duration());
        unmanagedObject.realmSet$moves(realmObject.realmGet$moves());
        unmanagedObject.realmSet$calories(realmObject.realmGet$calories());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$startDate(realmObject.realmGet$startDate());
        unmanagedObject.realmSet$endDate(realmObject.realmGet$endDate());
        unmanagedObject.realmSet$bookingOpenDate(realmObject.realmGet$bookingOpenDate());
        unmanagedObject.realmSet$bookingCloseDate(realmObject.realmGet$bookingCloseDate());
        unmanagedObject.realmSet$cancellationDate(realmObject.realmGet$cancellationDate());
        unmanagedObject.realmSet$startMinutes(realmObject.realmGet$startMinutes());
        unmanagedObject.realmSet$endMinutes(realmObject.realmGet$endMinutes());
        unmanagedObject.realmSet$hasLayout(realmObject.realmGet$hasLayout());
        unmanagedObject.realmSet$pictureUrl(realmObject.realmGet$pictureUrl());
        unmanagedObject.realmSet$staffName(realmObject.realmGet$staffName());
        unmanagedObject.realmSet$staffId(realmObject.realmGet$staffId());
        unmanagedObject.realmSet$staffPictureUrl(realmObject.realmGet$staffPictureUrl());
        unmanagedObject.realmSet$staffUserId(realmObject.realmGet$staffUserId());
        unmanagedObject.realmSet$room(realmObject.realmGet$room());
        unmanagedObject.realmSet$station(realmObject.realmGet$station());
        unmanagedObject.realmSet$instructions(realmObject.realmGet$instructions());
        unmanagedObject.realmSet$available(realmObject.realmGet$available());
        unmanagedObject.realmSet$notificationEnabled(realmObject.realmGet$notificationEnabled());

        // Deep copy of facility
        unmanagedObject.realmSet$facility(CalendarEventFacilityRealmProxy.createDetachedCopy(realmObject.realmGet$facility(), currentDepth + 1, maxDepth, cache));

        unmanagedObject.realmSet$maxParticipants(realmObject.realmGet$maxParticipants());
        unmanagedObject.realmSet$participants(realmObject.realmGet$participants());
        unmanagedObject.realmSet$waitingListPosition(realmObject.realmGet$waitingListPosition());
        unmanagedObject.realmSet$waitingListCounter(realmObject.realmGet$waitingListCounter());
        unmanagedObject.realmSet$bookingHasWaitingList(realmObject.realmGet$bookingHasWaitingList());
        unmanagedObject.realmSet$selectedStation(realmObject.realmGet$selectedStation());
        unmanagedObject.realmSet$_userStatus(realmObject.realmGet$_userStatus());
        unmanagedObject.realmSet$eventTypeOrdinal(realmObject.realmGet$eventTypeOrdinal());
        unmanagedObject.realmSet$_expertiseLevel(realmObject.realmGet$_expertiseLevel());
        unmanagedObject.realmSet$_bookingUserStatus(realmObject.realmGet$_bookingUserStatus());
        unmanagedObject.realmSet$lastUpdate(realmObject.realmGet$lastUpdate());
        unmanagedObject.realmSet$price(realmObject.realmGet$price());
        unmanagedObject.realmSet$checkedInOn(realmObject.realmGet$checkedInOn());
        unmanagedObject.realmSet$checkInOpenDate(realmObject.realmGet$checkInOpenDate());
        unmanagedObject.realmSet$checkInCloseDate(realmObject.realmGet$checkInCloseDate());
        // Values are copied one setter at a time in column order. A new property needs a line
        // here, in copy, in update, in insert and in insertList.
        unmanagedObject.realmSet$externalBookingId(realmObject.realmGet$externalBookingId());
        unmanagedObject.realmSet$availablePlaces(realmObject.realmGet$availablePlaces());
        unmanagedObject.realmSet$hasPenaltyOn(realmObject.realmGet$hasPenaltyOn());
        unmanagedObject.realmSet$productGroup(realmObject.realmGet$productGroup());
        unmanagedObject.realmSet$virtual(realmObject.realmGet$virtual());
        unmanagedObject.realmSet$live(realmObject.realmGet$live());
        unmanagedObject.realmSet$cannotTrack(realmObject.realmGet$cannotTrack());
        unmanagedObject.realmSet$synced(realmObject.realmGet$synced());
        return unmanagedObject;
    }

    // Overwrites the row of an existing managed object with the values of newObject.
    static CalendarEvent update(Realm realm, CalendarEventRealmProxy.CalendarEventColumnInfo columnInfo, CalendarEvent realmObject, CalendarEvent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Table table = realm.k0(CalendarEvent.class);
        // Values are collected in a builder and not written to the row until the call at the end
        // of this method.
        OsObjectBuilder builder = new OsObjectBuilder(table, columnInfo.maxColumnIndexValue, flags);
        builder.q(columnInfo.idIndex, newObject.realmGet$id());
        builder.q(columnInfo.facilityIdIndex, newObject.realmGet$facilityId());
        builder.q(columnInfo.eventIdIndex, newObject.realmGet$eventId());
        builder.q(columnInfo.eventTypeIdIndex, newObject.realmGet$eventTypeId());
        builder.q(columnInfo.performedActivityIdIndex, newObject.realmGet$performedActivityId());
        builder.g(columnInfo.partitionDateIndex, newObject.realmGet$partitionDate());
        builder.g(columnInfo.durationIndex, newObject.realmGet$duration());
        builder.g(columnInfo.movesIndex, newObject.realmGet$moves());
        builder.g(columnInfo.caloriesIndex, newObject.realmGet$calories());
        builder.q(columnInfo.nameIndex, newObject.realmGet$name());
        builder.c(columnInfo.startDateIndex, newObject.realmGet$startDate());
        builder.c(columnInfo.endDateIndex, newObject.realmGet$endDate());
        builder.c(columnInfo.bookingOpenDateIndex, newObject.realmGet$bookingOpenDate());
        builder.c(columnInfo.bookingCloseDateIndex, newObject.realmGet$bookingCloseDate());
        builder.c(columnInfo.cancellationDateIndex, newObject.realmGet$cancellationDate());
        builder.g(columnInfo.startMinutesIndex, newObject.realmGet$startMinutes());
        builder.g(columnInfo.endMinutesIndex, newObject.realmGet$endMinutes());
        builder.a(columnInfo.hasLayoutIndex, newObject.realmGet$hasLayout());
        builder.q(columnInfo.pictureUrlIndex, newObject.realmGet$pictureUrl());
        builder.q(columnInfo.staffNameIndex, newObject.realmGet$staffName());
        builder.q(columnInfo.staffIdIndex, newObject.realmGet$staffId());
        builder.q(columnInfo.staffPictureUrlIndex, newObject.realmGet$staffPictureUrl());
        builder.q(columnInfo.staffUserIdIndex, newObject.realmGet$staffUserId());
        builder.q(columnInfo.roomIndex, newObject.realmGet$room());
        builder.q(columnInfo.stationIndex, newObject.realmGet$station());
        builder.q(columnInfo.instructionsIndex, newObject.realmGet$instructions());
        builder.a(columnInfo.bookingAvailableIndex, newObject.realmGet$available());
        builder.a(columnInfo.notificationEnabledIndex, newObject.realmGet$notificationEnabled());

        CalendarEventRecord facilityObj = newObject.realmGet$facility();
        if (facilityObj == null) {
            // A null facility is recorded as an empty link, so updating removes a facility the row
            // had before.
            builder.l(columnInfo.facilityIndex);
        } else {
            CalendarEventRecord cacheFacility = (CalendarEventRecord) cache.get(facilityObj);
            if (cacheFacility != null) {
                // A facility already copied in this run is linked to its existing copy instead of
                // being copied again.
                builder.m(columnInfo.facilityIndex, cacheFacility);
            } else {
                // The facility is copied with update fixed to true, so a facility with an existing
                // key is overwritten rather than duplicated.
                builder.m(columnInfo.facilityIndex, CalendarEventFacilityRealmProxy.copyOrUpdate(realm, (CalendarEventFacilityRealmProxy.CalendarEventFacilityColumnInfo) realm.w().f(CalendarEventRecord.class), facilityObj, true, cache, flags));
            }
        }

        builder.g(columnInfo.maxParticipantsIndex, newObject.realmGet$maxParticipants());
        builder.g(columnInfo.participantsIndex, newObject.realmGet$participants());
        builder.g(columnInfo.waitingListPositionIndex, newObject.realmGet$waitingListPosition());
        builder.g(columnInfo.waitingListCounterIndex, newObject.realmGet$waitingListCounter());
        builder.a(columnInfo.bookingHasWaitingListIndex, newObject.realmGet$bookingHasWaitingList());
        builder.q(columnInfo.selectedStationIndex, newObject.realmGet$selectedStation());
        builder.g(columnInfo._userStatusIndex, newObject.realmGet$_userStatus());
        builder.g(columnInfo._eventTypeIndex, newObject.realmGet$eventTypeOrdinal());
        builder.g(columnInfo._expertiseLevelIndex, newObject.realmGet$_expertiseLevel());
        builder.g(columnInfo._bookingUserStatusIndex, newObject.realmGet$_bookingUserStatus());
        builder.c(columnInfo.lastUpdateIndex, newObject.realmGet$lastUpdate());
        builder.d(columnInfo.priceIndex, newObject.realmGet$price());
        builder.c(columnInfo.checkedInOnIndex, newObject.realmGet$checkedInOn());
        builder.c(columnInfo.checkInOpenDateIndex, newObject.realmGet$checkInOpenDate());
        builder.c(columnInfo.checkInCloseDateIndex, newObject.realmGet$checkInCloseDate());
        builder.q(columnInfo.externalBookingIdIndex, newObject.realmGet$externalBookingId());
        builder.g(columnInfo.availablePlacesIndex, newObject.realmGet$availablePlaces());
        builder.a(columnInfo.hasPenaltyOnIndex, newObject.realmGet$hasPenaltyOn());
        builder.q(columnInfo.productGroupIndex, newObject.realmGet$productGroup());
        builder.a(columnInfo.virtualIndex, newObject.realmGet$virtual());
        builder.a(columnInfo.liveIndex, newObject.realmGet$live());
        builder.a(columnInfo.cannotTrackIndex, newObject.realmGet$cannotTrack());
        builder.a(columnInfo.isInDifferentTimeZoneIndex, newObject.realmGet$synced());
        // Every value gathered above is written to the existing row here. Before this call the row
        // still holds its old values.
        builder.u();
        // The managed object passed in is returned, not newObject, so callers keep working with
        // the row in the Realm.
        return realmObject;
    }
}
