/*
 * Declares the binding for the add-exercise list item layout and the variable it binds, a
 * WorkoutExerciseListener set through setItem. A concrete subclass implements setItem, and the
 * static inflate methods create instances from the layout resource.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;

public abstract class AddExerciseItemBinding extends ViewDataBinding {
    /**
     * Protected so that the concrete class implementing setItem can store the listener here and
     * read it when it binds.
     */
    protected WorkoutExerciseListener mItem;

    /**
     * Only the binding component, root and local field count reach the superclass; the image,
     * frame and label arguments are accepted but not kept in fields.
     */
    protected AddExerciseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, AspectRatioImageView extraImage, FrameLayout extraImageLayout, ImageView image, MyWellnessTextView label) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setItem(@Nullable WorkoutExerciseListener item);

    @NonNull
    public static AddExerciseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddExerciseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the add-exercise list item layout through ViewDataBinding.inflateInternal; the
        // cast assumes that layout produces a binding of this type.
        return (AddExerciseItemBinding)inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_add_exercise, root, attachToRoot, component);
    }
}
