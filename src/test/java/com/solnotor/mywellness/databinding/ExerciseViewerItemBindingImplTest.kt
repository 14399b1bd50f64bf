/*
 * Binds one exercise row of the workout viewer list as the only exercise of its workout. It checks
 * that the delete image is hidden while a tap on the row still opens the exercise. The listener
 * only records which callback ran, so events shows whether the click went to onExerciseClicked or
 * to onExerciseAction.
 */
package com.solnotor.mywellness.databinding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.solnotor.mywellness.hr.model.HrConnectionData
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener
import com.solnotor.mywellness.workout.model.WorkoutItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExerciseViewerItemBindingImplTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun anExerciseThatCannotBeDeletedShowsNoBinAndStillOpens() {
        val root = LayoutInflater.from(context).inflate(R.layout.listitem_tg_workout_engine_viewer_exercise, null)
        val binding = ExerciseViewerItemBindingImpl(null, root)
        val events = ArrayList<String>()
        binding.setExerciseModel(object : WorkoutExerciseListener {
            override fun onExerciseAction(item: WorkoutItem) { events.add("delete") }
            override fun onExerciseClicked(exercise: WorkoutItem) { events.add("open") }
            override fun onAddExerciseClicked() {}
            override fun onHrConnectionClicked(hrConnectionData: HrConnectionData?) {}
        })
        binding.setWorkoutModel(WorkoutItem())
        // as the workout list binds the only exercise of a workout
        binding.setLast(true)
        binding.setFirst(true)
        // Bindings are deferred until this call, so without it the visibility check would see the
        // freshly inflated state.
        binding.executePendingBindings()

        assertEquals(View.GONE, binding.image.visibility)
        binding.row.performClick()
        // Exactly one event, open, means the tap reached onExerciseClicked and nothing called
        // onExerciseAction.
        assertEquals(listOf("open"), events)
    }
}
