/*
 * Checks that mapping a Gson-parsed session for display reads plain numbers out of its short
 * texts.
 */
package com.solnotor.mywellness.training.mapper

import com.google.gson.Gson
import com.solnotor.mywellness.workout.model2.WorkoutSession
import org.junit.Assert.assertEquals
import org.junit.Test

class WorkoutMapperTest {

    @Test
    fun aShortTextWithoutUnitIsTheWholeNumber() {
        val session = Gson().fromJson("""{"displayCaloriesShort":"210 kcal","displayDurationShort":"45 min",
            "displayMoveShort":"320","physicalActivities":[]}""", WorkoutSession::class.java)

        val workout = session.toDisplayWorkout()

        assertEquals(320, workout.moves)
        // 45 min becomes 45 × 60 = 2700, so the mapped duration is in seconds.
        assertEquals(2700, workout.duration)
    }
}
