/*
 * Abstract data-binding holder for the workout session screen. It holds final references to the
 * app bar, container, property view, mark button, coordinator, image, list, toolbar and title
 * texts. clubSelection is itself a binding for a layout included inside the container, so that
 * layout's views and setters are reached through it.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public abstract class WorkoutSessionBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final FrameLayout container;
    public final WorkoutPropertyView workoutProperty;
    public final RoundButton markButton;
    public final CoordinatorLayout coordinator;
    /**
     * A nested binding; the subclass forwards rebinds, pending checks and invalidation to it so it
     * stays in step with this screen.
     */
    public final SelectionItemBindingBase clubSelection;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;
    public final MyWellnessTextView subtitleView;
    public final MyWellnessTextView titleView;

    /**
     * Receives views the subclass has already resolved and stores them. _localFieldCount comes
     * from the subclass, which passes 1.
     */
    protected WorkoutSessionBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, WorkoutPropertyView workoutProperty, RelativeLayout boxInfoWorkout, RoundButton markButton, FrameLayout container, CollapsingToolbarLayout collapsingToolbar, CoordinatorLayout coordinator, SelectionItemBindingBase clubSelection, ImageView image, RecyclerView recyclerView, Toolbar toolbar, MyWellnessTextView subtitleView, MyWellnessTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.workoutProperty = workoutProperty;
        this.markButton = markButton;
        this.container = container;
        this.coordinator = coordinator;
        this.clubSelection = clubSelection;
        this.image = image;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
