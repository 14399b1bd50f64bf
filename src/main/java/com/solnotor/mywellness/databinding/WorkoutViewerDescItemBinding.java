/*
 * Declares a binding for a workout description row with one text view and one description string,
 * and inflates listitem_tg_workout_engine_viewer_desc into it. inflate fills in the default
 * component and delegates to inflateWithComponent. The subclass's setDescription stores the string
 * and requests a rebind that fills descriptionView.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

/**
 * The description field is set only through setDescription; the subclass reads it when binding,
 * and it may hold null.
 */
public abstract class WorkoutViewerDescItemBinding extends ViewDataBinding {
	// variables
	protected String description;

	// views
	@NonNull
	public final MyWellnessTextView descriptionView;

	/**
	 * The single view passed in here is also the layout root.
	 */
	protected WorkoutViewerDescItemBinding(Object bindingComponent, View root, int localFieldCount
		, MyWellnessTextView descriptionView
	) {
		super(bindingComponent, root, localFieldCount);
		this.descriptionView = descriptionView;
	}
	public abstract void setDescription(@Nullable String Description);

	@Deprecated
	public static WorkoutViewerDescItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @NonNull Object component) {
		return (WorkoutViewerDescItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_desc, root, attachToRoot, component);
	}
	public static WorkoutViewerDescItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
		return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

}
