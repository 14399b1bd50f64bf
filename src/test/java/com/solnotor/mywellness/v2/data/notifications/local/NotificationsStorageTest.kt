/*
 * Covers NotificationsStorage: a sync replaces the stored list, and local read and delete marks
 * stay unsynced until confirmed. Calendar entries are stored and removed per key, with or without
 * a timestamp.
 */
package com.solnotor.mywellness.v2.data.notifications.local

import com.google.gson.GsonBuilder
import com.solnotor.mywellness.sdk.android.apis.model.notifications.Notification
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationsStorageTest {

    private val storage = NotificationsStorage()

    @Before
    fun setUp() = storage.clear()

    /**
     * Builds each notification from JSON with a day-only date format, so the date field drives the
     * order checked below.
     */
    private fun notification(id: String, date: String) = GsonBuilder().setDateFormat("yyyy-MM-dd").create()
        .fromJson("{\"id\":\"$id\",\"title\":\"T$id\",\"date\":\"$date\",\"isRead\":false}", Notification::class.java)

    @Test
    fun notificationsAreStoredReadArchivedAndSynced() {
        storage.setNotificationsSync(listOf(notification("n1", "2026-03-01"), notification("n2", "2026-03-05")))
        // Listed newest date first, so n2 comes before n1.
        assertEquals(listOf("n2", "n1"), storage.getNotifications().map { it.id })
        assertTrue(storage.getUnsyncedNotificationsSync().isEmpty())

        // reading and archiving are local edits waiting to be synced
        storage.setNotificationAsReadSync("n1")
        storage.setNotificationAsDeleted("n2", true)
        // The deleted n2 drops out of the list but is still unsynced, along with the read n1.
        assertEquals(listOf("n1"), storage.getNotifications().map { it.id })
        assertEquals(listOf("n2", "n1"), storage.getUnsyncedNotificationsSync().map { it.id })
        storage.setNotificationsAsSyncedSync(listOf("n1", "n2"))
        assertTrue(storage.getUnsyncedNotificationsSync().isEmpty())

        // a refresh replaces the synced rows
        storage.setNotificationsSync(listOf(notification("n3", "2026-03-07")))
        assertEquals(listOf("n3"), storage.getNotifications().map { it.id })

        // Stored under a key with a timestamp and an int, then read back by key and that same int.
        storage.setNotificationCalendar("task", 77L, 4)
        assertEquals(77L, storage.getNotificationCalendar("task", 4)!!.timestamp)
        storage.deleteNotificationCalendar("task", 77L)
        assertNull(storage.getNotificationCalendar("task", 4))
    }

    @Test
    fun aCalendarEntryStoredWithoutTimestampCanBeDeleted() {
        // A null timestamp is accepted on write and matched by the null given to delete.
        storage.setNotificationCalendar("task", null, 4)
        storage.deleteNotificationCalendar("task", null)
        assertNull(storage.getNotificationCalendar("task", 4))
    }
}
