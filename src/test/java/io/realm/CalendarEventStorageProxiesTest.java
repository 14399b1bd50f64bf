/*
 * Runs CalendarEventStorage against a real Realm under Robolectric. The single test stores a
 * facility and then an event linked to it by facility id, and reads both back through the store.
 * It then opens the same Realm file directly to confirm that the rows come back as generated proxy
 * objects. After that it checks updating an event, storing staff and deleting an event. setUp
 * clears the store so the fixed ids start out absent.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.solnotor.mywellness.v2.data.calendar.local.CalendarEventStorage;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEvent;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventEntity;
import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventRecord;

import java.util.Collections;
import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The calendar store's objects are rows written and read through the generated proxies (CalendarEventRealmProxy, CalendarEventFacilityRealmProxy, CalendarEventStaffRealmProxy). */
@RunWith(RobolectricTestRunner.class)
public class CalendarEventStorageProxiesTest {

    private final CalendarEventStorage storage = new CalendarEventStorage();
    /**
     * Facility storage and event queries both use only the Class event type.
     */
    private final CalendarEvent.EventType[] types = {CalendarEvent.EventType.Class};

    @Before
    public void setUp() {
        storage.clear();
    }

    private static CalendarEvent event(String room, boolean notificationEnabled) {
        CalendarEvent event = new CalendarEvent();
        event.setId("e1");
        event.setFacilityId("f1");
        event.setName("Yoga");
        event.setStartDate(new Date(1_773_000_000_000L));
        // The end date is 3,600,000 ms, one hour, after the start.
        event.setEndDate(new Date(1_773_003_600_000L));
        event.setRoom(room);
        event.setNotificationEnabled(notificationEnabled);
        return event;
    }

    @Test
    public void eventsAreRowsLinkedToTheirFacility() {
        CalendarEventRecord facility = new CalendarEventRecord();
        facility.setId("f1");
        facility.setFacilityName("Club");
        facility.setStaffId("chain");
        // The facility's staff id is the key that getFacilities queries by at the end.
        storage.addOrUpdateFacilities(Collections.singletonList(facility), types);
        storage.addOrUpdateCalendarEvent(event("Hall", true));

        CalendarEvent stored = storage.getCalendarEvent("e1");
        assertEquals("Yoga", stored.getName());
        assertEquals(new Date(1_773_000_000_000L), stored.getStartDate());
        assertEquals("Club", stored.getFacility().getFacilityName());

        // The configuration uses the store's module, name and schema version, so it opens the same
        // file the store wrote.
        Realm realm = Realm.getInstance(new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded()
                .modules(new CalendarEventStorage.CalendarEventStorageRealm()).name("CalendarEventStorage").schemaVersion(13).build());
        CalendarEvent row = realm.where(CalendarEvent.class).findFirst();
        assertTrue(row instanceof CalendarEventRealmProxy);
        // realmGet$facility is the proxy's own accessor, and the linked facility is also returned
        // as a proxy.
        assertTrue(((CalendarEventRealmProxy) row).realmGet$facility() instanceof CalendarEventFacilityRealmProxy);
        realm.close();

        // an update keeps the stored notification setting and replaces the row of the same id
        storage.addOrUpdateCalendarEvent(event("Studio", false));
        stored = storage.getCalendarEvent("e1");
        assertEquals("Studio", stored.getRoom());
        // The update passed false, but the stored notification setting stays true.
        assertTrue(stored.getNotificationEnabled());
        // Only one event for f1 exists, so the update replaced the row rather than adding one.
        assertEquals(1, storage.getCalendarEvents("f1", types).size());

        CalendarEventEntity staff = new CalendarEventEntity();
        staff.setId("s1");
        staff.setCalendarName("Ann");
        staff.setAccountName("https://pic");
        storage.addOrUpdateStaff(staff);
        assertEquals("Ann", storage.getStaff("s1").getCalendarName());
        assertEquals("https://pic", storage.getStaff("s1").getAccountName());

        storage.deleteCalendarEvent(stored);
        assertNull(storage.getCalendarEvent("e1"));
        // Deleting the event leaves the facility rows in place.
        assertFalse(storage.getFacilities("chain").isEmpty());
    }
}
