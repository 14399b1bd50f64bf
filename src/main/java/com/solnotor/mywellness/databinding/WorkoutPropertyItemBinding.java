/*
 * Declares the binding type for the workout property list item. It exposes the divider view and
 * three string variables (title, subtitle and value), whose setters a concrete subclass must
 * implement. The static inflate methods inflate that layout and cast the result to this type.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class WorkoutPropertyItemBinding extends ViewDataBinding {

    public final android.view.View divider;
    /**
     * All three start as null until a subclass setter assigns them.
     */
    protected String mValue;
    protected String mTitle;
    protected String mSubtitle;

    protected WorkoutPropertyItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View divider
        ) {
        super(bindingComponent, root, localFieldCount);
        this.divider = divider;
    }
    public abstract void setTitle(String Title);
    public abstract void setSubtitle(String Subtitle);
    public abstract void setValue(String Value);
    public static WorkoutPropertyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static WorkoutPropertyItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast fails if the layout is bound to a class that does not extend this type.
        return (WorkoutPropertyItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_property, root, attachToRoot, bindingComponent);
    }
}
