/*
 * Keeps the workout detail screen's app bar, info box, image, list, toolbar and title view as
 * public final fields, captured by the constructor. It also holds the workout and two display
 * flags, which subclasses fill in through the abstract setters. Views arrive positionally after
 * the three base ViewDataBinding arguments, which are forwarded unchanged.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.workout.model2.Workout;

/**
 * Binding for the workout detail screen. The workout, showInfo and showList variables are supplied
 * through the abstract setters.
 */
public abstract class WorkoutSessionEditBinding extends ViewDataBinding {

    public final AppBarLayout appbar;
    public final RelativeLayout boxInfoWorkout;
    public final AspectRatioImageView image;
    public final RecyclerView list;
    public final Toolbar toolbar;
    public final MyWellnessTextView workoutTitle;
    /**
     * No value is assigned here, so workout is null until setWorkout stores one.
     */
    protected Workout workout;
    /**
     * These flags are nullable Booleans. Implementations may treat null as false.
     */
    protected Boolean showList;
    protected Boolean showInfo;

    /**
     * collapsingToolbar is accepted but not kept as a field.
     */
    protected WorkoutSessionEditBinding(Object _bindingComponent, View _root, int _localFieldCount
            , AppBarLayout appbar
            , RelativeLayout boxInfoWorkout
            , CollapsingToolbarLayout collapsingToolbar
            , AspectRatioImageView image
            , RecyclerView list
            , Toolbar toolbar
            , MyWellnessTextView workoutTitle
    ) {
        // The superclass call has to come first. Because the fields are final, this constructor is
        // the only place they can be set.
        super(_bindingComponent, _root, _localFieldCount);
        this.appbar = appbar;
        this.boxInfoWorkout = boxInfoWorkout;
        this.image = image;
        this.list = list;
        this.toolbar = toolbar;
        this.workoutTitle = workoutTitle;
    }

    public abstract void setWorkout(Workout Workout);

    /**
     * The Boolean parameter accepts null as well as true and false.
     */
    public abstract void setShowInfo(Boolean ShowInfo);

    public abstract void setShowList(Boolean ShowList);

}
