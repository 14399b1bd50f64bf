/*
 * Exercises UserProfileDatabase's DAOs directly on the IO dispatcher. getDatabase returns one
 * shared instance, and activities are stored and paged by partition. The leaderboard summary is a
 * single replaced row, and biometric measures are cached and looked up by type.
 */
package com.solnotor.mywellness.v2.data.user.local.database

import com.solnotor.mywellness.v2.data.user.local.activity.ActivityEntity
import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class UserProfileDatabaseTest {

    /**
     * All fields except id and partition are fixed, so equal arguments give equal entities for the
     * assertions below.
     */
    private fun activity(id: String, partition: Int) = ActivityEntity(
        id, 1, 0, partition, Date(1_700_000_000_000L), ActivityEntity.ActivityType.Workout, "Run $id",
        "d", "p", "s", "t", emptyList(), "a$id"
    )

    @Test
    fun daosInsertQueryAndDelete() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        val db = UserProfileDatabase.getDatabase(app)
        // A second getDatabase call hands back the same instance, so every DAO below works on one
        // database.
        assertSame(db, UserProfileDatabase.getDatabase(app))

        // activities are paged by partition; updateActivitiesFrom clears one partition only
        val activities = db.activitiesDao
        // Two activities go to partition 1 and one to partition 2; these are the pages read back
        // below.
        activities.insertActivities(listOf(activity("1", 1), activity("2", 1), activity("3", 2)))
        assertEquals(3, activities.getActivities(1, 2).size)
        assertTrue(activities.getActivities(2, 1).isEmpty())
        // Looked up by id and partition together.
        assertEquals(activity("2", 1), activities.getActivity("2", 1))
        activities.updateActivitiesFrom(listOf(activity("4", 1)), 1)
        assertEquals(listOf(activity("4", 1)), activities.getActivitiesPage(1))
        assertEquals(listOf(activity("3", 2)), activities.getActivitiesPage(2))
        activities.deleteActivity(2)
        assertTrue(activities.getActivitiesPage(2).isEmpty())

        // the single leaderboard row is replaced on insert
        val leaderboard = db.leaderboardSumUpDao
        assertNull(leaderboard.getLeaderboard())
        leaderboard.insertLeaderboard(LeaderboardSumUp(people = emptyList(), userPosition = 3))
        leaderboard.insertLeaderboard(LeaderboardSumUp(people = emptyList(), userPosition = 5))
        assertEquals(5, leaderboard.getLeaderboard()!!.userPosition)

        // cached measures come back by type
        val measure = BiometricMeasure(
            "m1", "d1", Date(1_700_000_000_000L), 70.0, 70.0, "70 kg", "Kg", "b1", "Weight",
            "Weight", "Body", "Mass", false, null
        )
        // Comparing the whole measure after insert checks that every field, including the trailing
        // null, survives storage.
        db.cacheDao.insertBiometricMeasures(listOf(measure))
        assertEquals(measure, db.cacheDao.getBiometricMeasure("Weight"))
        // Looking up a type with nothing cached returns null.
        assertNull(db.cacheDao.getBiometricMeasure("Height"))
    }
}
