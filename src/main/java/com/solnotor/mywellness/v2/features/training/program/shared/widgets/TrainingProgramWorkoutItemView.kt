/*
 * Lays out a horizontal row: a weighted name view, then a wrap-content duration view, padded by 16
 * dp. setWorkout fills both and replaces the click listener on every call, so a reused row always
 * reports the workout it was last given.
 */
package com.solnotor.mywellness.v2.features.training.program.shared.widgets

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.solnotor.mywellness.workout.model2.WorkoutSession

/**
 * One workout row of a training program's details: the workout's name with its duration; a tap
 * hands the workout to the listener.
 */
class TrainingProgramWorkoutItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface WorkoutItemListener {
        fun onWorkoutClicked(workout: WorkoutSession)
    }

    private val nameView = TextView(context)
    private val durationView = TextView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // 16 dp converted to pixels for the screen density, for example 32 px at a density of 2.
        val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, resources.displayMetrics).toInt()
        setPadding(padding, padding, padding, padding)
        addView(nameView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(durationView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        isClickable = true
    }

    fun setWorkout(workout: WorkoutSession, listener: WorkoutItemListener?) {
        // Falls back to name when displayName is null; the duration is empty when there is no
        // short text.
        nameView.text = workout.displayName ?: workout.name
        durationView.text = workout.displayDurationShort ?: ""
        // With a null listener the row stays clickable, but a tap does nothing.
        setOnClickListener { listener?.onWorkoutClicked(workout) }
    }
}
