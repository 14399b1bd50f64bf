/*
 * Checks that the notification store returns Realm proxy objects rather than plain models. A
 * mark-as-read update, a detached copy and a calendar mapping must all go through those rows too.
 * The test saves parsed notifications into a cleared store and reads them back through the store's
 * own query methods.
 */
package io.realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.GsonBuilder;
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification;
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage;
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntity;
import com.solnotor.mywellness.v2.data.notifications.local.model.NotificationEntry;

import io.realm.internal.RealmObjectProxy;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The notification store's objects are rows written and read through the generated proxies (NotificationCalendarMappingRealmProxy, NotificationRealmProxy). */
@RunWith(RobolectricTestRunner.class)
public class NotificationModuleProxiesTest {

    private final NotificationsStorage storage = new NotificationsStorage();

    @Before
    public void setUp() {
        // Clearing first keeps the row counts below from depending on anything already stored.
        storage.clear();
    }

    private static Notification notification(String id, String date) {
        // The date format lets Gson parse yyyy-MM-dd strings into the model's date. Title and body
        // come from the id, so "n1" gives "Tn1" and "Bn1".
        return new GsonBuilder().setDateFormat("yyyy-MM-dd").create().fromJson(
                "{\"id\":\"" + id + "\",\"title\":\"T" + id + "\",\"body\":\"B" + id + "\",\"date\":\"" + date + "\",\"isRead\":false}",
                Notification.class);
    }

    @Test
    public void notificationsAreRowsUpdatedByPrimaryKey() {
        storage.setNotificationsSync(Arrays.asList(notification("n1", "2026-03-01"), notification("n2", "2026-03-05")));

        List<NotificationEntity> stored = storage.getNotifications();
        assertEquals(2, stored.size());
        assertTrue(stored.get(0) instanceof NotificationRealmProxy);
        // The expected order puts the later date first, so n2 is at index 0 and n1 at index 1.
        assertEquals("n2", stored.get(0).getId());
        assertEquals("Tn2", stored.get(0).getTitle());
        assertEquals("Bn1", stored.get(1).getBody());

        // marking read finds the row by its id and writes through the proxy
        storage.setNotificationAsReadSync("n1");
        // Only n1 was marked read, and this query is expected to return a read row that is not yet
        // synced.
        List<NotificationEntity> unsynced = storage.getUnsyncedNotificationsSync();
        assertEquals(1, unsynced.size());
        assertEquals("n1", unsynced.get(0).getId());
        assertTrue(unsynced.get(0).isRead());
        assertFalse(unsynced.get(0).isSynced());

        // a detached copy is a plain model holding the row's values
        NotificationEntity detached = storage.copyFromRealm(storage.getNotifications()).get(1);
        assertFalse(detached instanceof RealmObjectProxy);
        assertEquals("n1", detached.getId());
        assertTrue(detached.isRead());

        // The mapping is keyed by the name and the number, so the same pair reads back timestamp
        // 42.
        storage.setNotificationCalendar("task", 42L, 3);
        NotificationEntry entry = storage.getNotificationCalendar("task", 3);
        assertTrue(entry instanceof NotificationCalendarMappingRealmProxy);
        assertEquals(42L, entry.getTimestamp());
    }
}
