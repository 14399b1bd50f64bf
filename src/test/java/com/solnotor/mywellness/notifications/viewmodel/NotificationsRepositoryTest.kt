/*
 * Checks that NotificationsRepository turns a class notification payload into a key pairing
 * calendarEventId with either partitionDate or calendarEventDate, depending on which method is
 * called. It also checks that a payload without the notificationMessage object, or without an
 * event id, gives an ERROR resource and not a key. The repository is built on real storage and a
 * real NotificationRepository.
 */
package com.solnotor.mywellness.notifications.viewmodel

import android.os.Looper
import androidx.lifecycle.LiveData
import com.solnotor.mywellness.notifications2.NotificationRepository
import com.solnotor.mywellness.sdk.android.arch.core.LoadState
import com.solnotor.mywellness.sdk.android.arch.core.Resource
import com.solnotor.mywellness.v2.data.notifications.local.NotificationsStorage
import com.solnotor.mywellness.v2.utils.ModuleInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsRepositoryTest {

    private val context = RuntimeEnvironment.getApplication()
    private val repository = NotificationsRepository(context, NotificationsStorage(), NotificationRepository(context, ModuleInfo))

    /**
     * Observes the LiveData and idles the main looper until the first result whose status is not
     * LOADING, then returns it. After 10 seconds it fails and reports the last value seen.
     */
    private fun <T> LiveData<Resource<T>>.await(): Resource<T> {
        var last: Resource<T>? = null
        observeForever { last = it }
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (it.status != LoadState.LOADING) return it }
            Thread.sleep(10)
        }
        throw AssertionError("no result, last: $last")
    }

    @Test
    fun aClassNotificationIsKeyedByItsPartitionOrItsEventDateAsAsked() {
        val payload = "{\"notificationMessage\":{\"calendarEventId\":\"e1\",\"partitionDate\":20240101,\"calendarEventDate\":20240105}}"

        // The partition key pairs e1 with partitionDate 20240101, and the calendar event key pairs
        // it with calendarEventDate 20240105.
        assertEquals("e1" to 20240101, repository.getPartitionKey(payload).await().data)
        assertEquals("e1" to 20240105, repository.getCalendarEventKey(payload).await().data)
        // a payload without the message object is an error, not an empty key
        assertEquals(LoadState.ERROR, repository.getPartitionKey("{\"other\":1}").await().status)
    }

    @Test
    fun aClassNotificationWithoutItsEventIdIsAnError() {
        val payload = "{\"notificationMessage\":{\"partitionDate\":20240101}}"

        // A partitionDate alone does not make a key: without calendarEventId the result is an
        // ERROR.
        assertEquals(LoadState.ERROR, repository.getPartitionKey(payload).await().status)
    }
}
