/*
 * Checks that MeetStorage returns only one meeting's heart-rate points, in ascending order,
 * whatever order they were added in.
 */
package com.solnotor.mywellness.meet.local

import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeetStorageTest {

    @Test
    fun heartRatePointsAreKeptPerMeetingInTimeOrder() = runBlocking {
        val storage = MeetStorage(ApplicationProvider.getApplicationContext())
        storage.addHRValue(MeetHeartRatePoint(externalId = "m1", heartRate = 120, userTimerMills = 2000, timestamp = 2000))
        storage.addHRValue(MeetHeartRatePoint(externalId = "m2", heartRate = 90, userTimerMills = 1000, timestamp = 1500))
        // Added last but with the smallest values, so a result kept in insertion order would fail.
        storage.addHRValue(MeetHeartRatePoint(externalId = "m1", heartRate = 110, userTimerMills = 1000, timestamp = 1000))

        val points = storage.getHeartRatePoints("m1")
        // The m2 point is excluded. The m1 points rise in both timestamp and userTimerMills, so
        // either field could produce this order.
        assertEquals(listOf(110, 120), points.map { it.heartRate })
        assertEquals(listOf(1000L, 2000L), points.map { it.userTimerMills })
    }
}
