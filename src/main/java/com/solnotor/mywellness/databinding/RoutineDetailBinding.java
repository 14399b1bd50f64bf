/*
 * Holds typed references to a routine detail screen. It covers a coordinator layout root, a
 * collapsing app bar with a toolbar and a PlayerView, a subtitle, and the routinesList,
 * guideMeRoutines and guideMeExercises RecyclerViews. A subclass finds these views and passes them
 * to the protected constructor, which stores each one in its public final field.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class RoutineDetailBinding extends ViewDataBinding {
	// views
	@NonNull
	public final AppBarLayout appBarLayout;
	@NonNull
	public final CollapsingToolbarLayout collapsingToolbar;
	/**
	 * This is also the root view: the subclass passes its slot 0 here.
	 */
	@NonNull
	public final CoordinatorLayout coordinatorLayout;
	@NonNull
	public final RecyclerView guideMeExercises;
	@NonNull
	public final RecyclerView guideMeRoutines;
	@NonNull
	public final PlayerView playerView;
	@NonNull
	public final RecyclerView routinesList;
	@NonNull
	public final MyWellnessTextView subtitle;
	@NonNull
	public final Toolbar toolbar;


	/**
	 * Parameters are in alphabetical order by name, not screen order, so callers must match them
	 * by position with care.
	 */
	protected RoutineDetailBinding(Object bindingComponent, View root, int localFieldCount
		, AppBarLayout appBarLayout
		, CollapsingToolbarLayout collapsingToolbar
		, CoordinatorLayout coordinatorLayout
		, RecyclerView guideMeExercises
		, RecyclerView guideMeRoutines
		, PlayerView playerView
		, RecyclerView routinesList
		, MyWellnessTextView subtitle
		, Toolbar toolbar
	) {
		super(bindingComponent, root, localFieldCount);
		this.appBarLayout = appBarLayout;
		this.collapsingToolbar = collapsingToolbar;
		this.coordinatorLayout = coordinatorLayout;
		this.guideMeExercises = guideMeExercises;
		this.guideMeRoutines = guideMeRoutines;
		this.playerView = playerView;
		this.routinesList = routinesList;
		this.subtitle = subtitle;
		this.toolbar = toolbar;
	}
}
