/*
 * Base binding for the completed workout session screen. It keeps the left and right round buttons
 * and five icon views as final fields, and its static inflate methods create it from the
 * completion fragment layout.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class WorkoutSessionCompletedBinding extends ViewDataBinding {
    @NonNull
    public final RoundButton buttonLeft;
    @NonNull
    public final RoundButton buttonRight;
    /**
     * The five icons are stored in order from one to five, each from the constructor argument of
     * the same name.
     */
    @NonNull
    public final ImageView iconOne;
    @NonNull
    public final ImageView iconTwo;
    @NonNull
    public final ImageView iconThree;
    @NonNull
    public final ImageView iconFour;
    @NonNull
    public final ImageView iconFive;

    /**
     * Only the two buttons and the five icons become fields; the extra image, the extra text, the
     * title and the distance arguments are accepted but not assigned.
     */
    protected WorkoutSessionCompletedBinding(Object _bindingComponent, View _root, int _localFieldCount, RoundButton buttonLeft, RoundButton buttonRight, ImageView extraImage, MyWellnessTextView extraText, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, MyWellnessTextView title, MyWellnessTextView distance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonLeft = buttonLeft;
        this.buttonRight = buttonRight;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
    }

    @NonNull
    public static WorkoutSessionCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static WorkoutSessionCompletedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the completed workout session fragment layout through inflateInternal; the cast
        // assumes that layout produces this binding type.
        return (WorkoutSessionCompletedBinding)inflateInternal(inflater, R.layout.fragment_workout_session_completed, root, attachToRoot, component);
    }
}
