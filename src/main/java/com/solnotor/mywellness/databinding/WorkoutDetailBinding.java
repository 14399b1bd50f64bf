/*
 * Abstract data-binding holder for the workout detail screen. It keeps final references to the app
 * bar, collapsing toolbar, floating button, image, list, swipe-refresh layout, toolbar, title and
 * property view. Six abstract setters are left to the subclass: empty, loading, progress,
 * heart-rate sample, heart-rate listener and button click listener. Only the click listener has a
 * field here.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public abstract class WorkoutDetailBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final FloatingAppButton floatingButton;
    public final ImageView image;
    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout swipeRefresh;
    public final Toolbar toolbar;
    public final MyWellnessTextView titleView;
    public final WorkoutPropertyView workoutProperty;

    /**
     * This is the latest listener passed to setOnButtonClickListener. The subclass wires it to the
     * floating button on the next rebind.
     */
    protected View.OnClickListener clickListener;

    public abstract void setEmpty(boolean empty);

    public abstract void setHeartRateActions(HeartRateListener heartRateListener);

    public abstract void setHeartRateSample(HrRange hrRange);

    public abstract void setLoading(boolean loading);

    public abstract void setOnButtonClickListener(View.OnClickListener onClickListener);

    public abstract void setProgress(int progress);

    /**
     * Receives views the subclass has already resolved from the inflated layout and only stores
     * them. No view is configured here, so listeners and state are applied later by the subclass.
     */
    protected WorkoutDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, AppBarLayout appBar, WorkoutPropertyView workoutProperty, RelativeLayout boxInfoWorkout, CollapsingToolbarLayout collapsingToolbar, FloatingAppButton floatingButton, ImageView image, RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar, MyWellnessTextView subtitleView, MyWellnessTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.workoutProperty = workoutProperty;
        this.collapsingToolbar = collapsingToolbar;
        this.floatingButton = floatingButton;
        this.image = image;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }
}
