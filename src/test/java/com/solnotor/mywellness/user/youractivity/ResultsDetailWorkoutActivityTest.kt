/*
 * Opens ResultsDetailWorkoutActivity through createIntent with a workout ProfileRecord, after
 * saving a user profile to UserStorage. One test waits for the measurement rows and then checks
 * the title, the date and the row count. The other test starts the exercises screen and feeds a
 * result back into the activity.
 */
package com.solnotor.mywellness.user.youractivity

import android.app.Application
import android.widget.LinearLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.data.workout.Gender
import com.solnotor.mywellness.data.workout.PropertyMeasurement
import com.solnotor.mywellness.data.workout.UnitOfMeasure
import com.solnotor.mywellness.data.workout.UnitSystem
import com.solnotor.mywellness.data.workout.WorkoutMetricType
import com.solnotor.mywellness.sdk.android.tg_user_profile.model.ProfileRecord
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.v2.data.user.local.UserStorage
import com.solnotor.mywellness.v2.data.user.local.model.UserProfileEntity
import com.solnotor.mywellness.workout.model2.ActivityMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Date
import java.util.GregorianCalendar

@RunWith(RobolectricTestRunner::class)
class ResultsDetailWorkoutActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Before
    fun storeUser() = runBlocking {
        UserStorage(app).saveUserProfile(UserProfileEntity(
            "u1", "Ann", "Lee", "ann", "ann@example.org", null, "IT", null, Gender.F, UnitSystem.Metric,
            null, null, "", false, false, "", "", false, false, 30, "", null, "", false, null, 1,
            "", "", "", "", UserProfileEntity.PrivacyLevel.PRIVATE, Date(), "", ""))
    }

    /**
     * The record has two measurements, moves and calories, so the detail screen shows two rows.
     */
    private fun workout() = ProfileRecord()
        .setId("r-7")
        .setOwner(ActivityMode.Workout)
        .setType("Workout")
        .setName("Full body")
        .setCreatedAt(GregorianCalendar(2026, 11, 14, 9, 30).time)
        .setItems(listOf(
            PropertyMeasurement().setName(WorkoutMetricType.Move).setUnitOfMeasure(UnitOfMeasure.Move).setValue(320.0),
            PropertyMeasurement().setName(WorkoutMetricType.Calories).setUnitOfMeasure(UnitOfMeasure.Kcal).setValue(210.0)))

    @Test
    fun aWorkoutOfTheListShowsItsDateAndOneRowAMeasure() {
        val activity = Robolectric.buildActivity(ResultsDetailWorkoutActivity::class.java,
            ResultsDetailWorkoutActivity.createIntent(app, workout())).setup().get()
        // the stored user is read off the main thread before the result is drawn
        val rows = activity.findViewById<LinearLayout>(R.id.display_physical_property)
        // Polls up to 100 times, 50 ms apart (about 5 seconds), idling the main looper until the
        // first row appears.
        for (i in 0 until 100) {
            if (rows.childCount > 0) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }

        // The expected title is "Workout", which matches the type and not the name "Full body".
        assertEquals("Workout", activity.supportActionBar!!.title)
        // GregorianCalendar counts months from zero, so the month argument 11 appears as 12 in the
        // date text.
        assertTrue(activity.findViewById<TextView>(R.id.date).text.startsWith("2026-12-14"))
        assertEquals(2, rows.childCount)
    }

    @Test
    fun allExercisesDeletedClosesTheResultForTheListToReload() {
        val controller = Robolectric.buildActivity(ResultsDetailWorkoutActivity::class.java,
            ResultsDetailWorkoutActivity.createIntent(app, workout())).setup()
        val activity = controller.get()

        activity.findViewById<TextView>(R.id.result_details_exercises).performClick()
        // The click must start an activity for result; its intent lets receiveResult match the
        // original request.
        val exercises = shadowOf(activity).nextStartedActivityForResult
        // 99 is fed back as that activity's result code with no data, and the activity finishes
        // and passes 99 on as its own result.
        shadowOf(activity).receiveResult(exercises.intent, 99, null)

        assertTrue(activity.isFinishing)
        assertEquals(99, shadowOf(activity).resultCode)
    }
}
