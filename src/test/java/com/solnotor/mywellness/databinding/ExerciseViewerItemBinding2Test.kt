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
class ExerciseViewerItemBinding2Test {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun workoutRowReportsTapsAndHidesTheBinWhenTheExerciseCannotBeDeleted() {
        val root = LayoutInflater.from(context).inflate(R.layout.listitem_tg_workout_engine_viewer_exercise, null)
        val binding = ExerciseViewerItemBinding2(null, root)
        val events = ArrayList<String>()
        val item = WorkoutItem()
        binding.setExerciseModel(object : WorkoutExerciseListener {
            override fun onExerciseAction(item: WorkoutItem) { events.add("action") }
            override fun onExerciseClicked(exercise: WorkoutItem) { events.add(if (exercise === item) "open" else "other") }
            override fun onAddExerciseClicked() { events.add("add") }
            override fun onHrConnectionClicked(hrConnectionData: HrConnectionData?) {}
        })
        binding.setWorkoutModel(item)
        // as the workout list binds a deletable row
        binding.setLast(true)
        binding.setFirst(false)
        binding.executePendingBindings()

        assertEquals(View.VISIBLE, binding.image.visibility)
        binding.row.performClick()
        binding.image.performClick()
        assertEquals(listOf("open", "action"), events)

        // the only exercise of a workout cannot be removed
        binding.setFirst(true)
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.image.visibility)
    }
}
