/*
 * Abstract binding for a workout exercise list row. It exposes a background view, an image, a
 * separator, and name and detail texts as public final fields. It holds a WorkoutItem and a
 * WorkoutActionListener as variables and inflates the concrete binding from
 * R.layout.listitem_results_workout_exercise. The subclass receives values through the two
 * abstract setters and reads them from the protected fields.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutActionListener;

public abstract class WorkoutExerciseBinding extends ViewDataBinding {

    // views
    public final View background;
    public final ImageView imageView;
    public final View separator;
    public final MyWellnessTextView nameView;
    public final MyWellnessTextView detailView;
    // variables
    protected WorkoutItem workout;
    /**
     * Like workout, this stays null until its setter, setExercise, runs.
     */
    protected WorkoutActionListener exercise;

    protected WorkoutExerciseBinding(Object bindingComponent, View root, int localFieldCount
        , View background
        , android.widget.FrameLayout frameLayout1
        , ImageView imageView
        , ImageView imageView3
        , View separator
        , MyWellnessTextView nameView
        , MyWellnessTextView detailView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.imageView = imageView;
        this.separator = separator;
        this.nameView = nameView;
        this.detailView = detailView;
    }

    public static WorkoutExerciseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Delegates with the process-wide default DataBindingComponent; the deprecated overload
        // takes an explicit one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WorkoutExerciseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast holds while this layout id is bound to a WorkoutExerciseBinding subclass.
        return (WorkoutExerciseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_exercise, root, attachToRoot, bindingComponent);
    }

    public abstract void setExercise(WorkoutActionListener exercise);
    public abstract void setWorkout(WorkoutItem workout);
}
