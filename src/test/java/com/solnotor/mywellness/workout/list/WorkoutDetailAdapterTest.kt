/*
 * Tests WorkoutDetailAdapter on its own, without a RecyclerView. row() creates a holder for the
 * view type of one position, binds it, and flushes data binding so the views hold their text. The
 * first test counts the rows, reads the instructions row and one exercise row, and records the
 * listener callbacks in the order the clicks happen. The second test checks that an exercise
 * without a position does not stop a circuit group from being listed.
 */
package com.solnotor.mywellness.workout.list

import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.google.gson.Gson
import com.solnotor.mywellness.databinding.ExerciseViewerItemBinding
import com.solnotor.mywellness.hr.model.HrConnectionData
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.workout.model.WorkoutItem
import com.solnotor.mywellness.workout.model2.ExerciseDefinition
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup
import com.solnotor.mywellness.workout.model2.Workout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkoutDetailAdapterTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    private fun row(adapter: WorkoutDetailAdapter, position: Int): RecyclerView.ViewHolder {
        // The FrameLayout only serves as the parent for inflation; it is never shown.
        val holder = adapter.onCreateViewHolder(FrameLayout(context), adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        // Data binding defers its updates, so executing them here puts the bound text into the
        // views before the assertions read them.
        DataBindingUtil.getBinding<ViewDataBinding>(holder.itemView)!!.executePendingBindings()
        return holder
    }

    @Test
    fun editedWorkoutListsItsExercisesBetweenTheInstructionsAndTheAddRow() {
        val events = ArrayList<String>()
        val adapter = WorkoutDetailAdapter(context, object : WorkoutExerciseListener {
            override fun onExerciseAction(item: WorkoutItem) { events.add("delete " + item.exerciseDetail.name) }
            override fun onExerciseClicked(exercise: WorkoutItem) { events.add("open " + exercise.exerciseDetail.name) }
            override fun onAddExerciseClicked() { events.add("add") }
            override fun onHrConnectionClicked(hrConnectionData: HrConnectionData?) {}
        })
        adapter.setWorkout(Workout().setWorkoutSessionId("s1").setExercises(listOf(
            ExerciseDefinition().setName("Squat").setEquipmentName("Rack").setPosition(0),
            ExerciseDefinition().setName("Plank").setPosition(1))))

        // There are five rows: position 1 holds the instructions title, positions 2 and 3 hold the
        // two exercises, and position 4 holds the add row.
        assertEquals(5, adapter.itemCount)
        assertEquals(context.getString(R.string.workout_title), (row(adapter, 1).itemView as TextView).text.toString())

        val squat = DataBindingUtil.getBinding<ExerciseViewerItemBinding>(row(adapter, 2).itemView)!!
        // An exercise row shows the equipment name as its title and the exercise name as its
        // subtitle.
        assertEquals("Rack", squat.titleText.text.toString())
        assertEquals("Squat", squat.subtitleText.text.toString())
        // Clicking the row opens the exercise, and clicking the image fires onExerciseAction,
        // which this listener records as a delete.
        squat.row.performClick()
        squat.image.performClick()

        row(adapter, 4).itemView.performClick()
        // The events list in click order proves which view fires which listener method.
        assertEquals(listOf("open Squat", "delete Squat", "add"), events)
    }

    @Test
    fun workoutWithACircuitListsItDespiteAnExerciseWithoutPosition() {
        // No listener is needed because nothing is clicked here.
        val adapter = WorkoutDetailAdapter(context, null)
        adapter.setWorkout(Workout().setWorkoutSessionId("s1").setExercises(listOf(
            ExerciseDefinition().setName("Squat").setPosition(1).setMove(10),
            ExerciseDefinition().setName("Plank").setPosition(2).setMove(10),
            ExerciseDefinition().setName("Lunge")))
            .setExerciseGroups(listOf(Gson().fromJson("{\"name\":\"Circuit\",\"position\":2,\"rounds\":[{\"round\":[\"2\"]}]}", PhysicalActivityGroup::class.java))))

        assertEquals(5, adapter.itemCount)
        // The count still comes to five, and position 3 takes view type 3.
        assertEquals(3, adapter.getItemViewType(3))
    }
}
