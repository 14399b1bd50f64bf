/*
 * Abstract data-binding holder for a workout exercise row. It exposes the row's icon, divider,
 * image, title, subtitle and row views, plus four binding variables. The static inflate methods
 * build it from the exercise-viewer list item layout, and the concrete subclass supplies the
 * setters that store the variables and update the views.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public abstract class ExerciseViewerItemBinding extends ViewDataBinding {
    public final ImageView icon;
    public final View divider;
    public final ImageView image;
    public final MyWellnessTextView titleText;
    public final MyWellnessTextView subtitleText;
    public final RelativeLayout row;

    /**
     * These are boxed flags, so each can also be null when no position has been bound.
     */
    protected Boolean isFirst;
    protected Boolean isLast;
    protected WorkoutExerciseListener mExerciseModel;
    protected WorkoutItem mWorkoutModel;

    public abstract void setFirst(Boolean first);

    public abstract void setLast(Boolean last);

    public abstract void setExerciseModel(WorkoutExerciseListener workoutExerciseListener);

    public abstract void setWorkoutModel(WorkoutItem workoutItem);

    protected ExerciseViewerItemBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout container, ImageView icon, View divider, ImageView image, MyWellnessTextView titleText, MyWellnessTextView subtitleText, RelativeLayout row) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.divider = divider;
        this.image = image;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.row = row;
    }

    /**
     * Inflates with the app-wide default binding component from DataBindingUtil. attachToRoot
     * decides whether the inflated view is added to root right away.
     */
    public static ExerciseViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ExerciseViewerItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates this fixed layout and returns its binding as a ViewDataBinding.
        // The cast holds only while that layout is bound to this class.
        return (ExerciseViewerItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_exercise, root, attachToRoot, component);
    }
}
