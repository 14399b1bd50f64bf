/*
 * Base binding for a physical activity group layout. It holds the label view and declares setters
 * for the group, a click listener and a selected flag, which a concrete subclass such as
 * RoundsSessionBinding implements; the static inflate methods create it from the fragment layout.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class PhysicalActivityGroupBinding extends ViewDataBinding {
    @NonNull
    public final MyWellnessTextView label;
    /**
     * Protected binding variables that the subclass setters write and its executeBindings reads;
     * each may be null.
     */
    protected View.OnClickListener mClickListener;
    protected Boolean mSelected;
    protected PhysicalActivityGroup mWorkoutSession;

    protected PhysicalActivityGroupBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }

    /**
     * Implementations store the group, mark their dirty bit and request a rebind, so the label
     * updates on the next executeBindings, not right away.
     */
    public abstract void setWorkoutSession(@Nullable PhysicalActivityGroup workoutSession);

    /**
     * A null listener is allowed; in RoundsSessionBinding it leaves the button with no click
     * listener.
     */
    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setSelected(@Nullable Boolean selected);

    @NonNull
    public static PhysicalActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default binding component from
        // DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PhysicalActivityGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the physical activity group fragment layout through inflateInternal; the cast
        // assumes that layout produces this binding type.
        return (PhysicalActivityGroupBinding)inflateInternal(inflater, R.layout.fragment_physical_activity_group, root, attachToRoot, component);
    }
}
