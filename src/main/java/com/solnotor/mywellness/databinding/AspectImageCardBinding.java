/*
 * Holds the views of a card with an aspect-ratio image, a title, a badge and a separator as final
 * fields. It also declares protected slots for a callback, highlight and selected flags, and a
 * team result that a concrete subclass binds.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import app.callback.WorkResultCallback;
import com.solnotor.mywellness.challenge.model.TeamResult;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class AspectImageCardBinding extends ViewDataBinding {
    @NonNull
    public final View separator;
    @NonNull
    public final AspectRatioImageView image;
    @NonNull
    public final MyWellnessTextView title;
    @NonNull
    public final ImageView badge;
    /**
     * Protected binding variables. The Boolean fields are nullable, so each flag has a third
     * state, unset, besides true and false.
     */
    protected WorkResultCallback mData;
    protected Boolean mHighlighted;
    protected Boolean mSelected;
    protected TeamResult mWorkoutItem;

    /**
     * The extraImage argument is accepted but not assigned; the other four views are kept in the
     * public final fields.
     */
    protected AspectImageCardBinding(Object _bindingComponent, View _root, int _localFieldCount, View separator, ImageView extraImage, AspectRatioImageView image, MyWellnessTextView title, ImageView badge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.separator = separator;
        this.image = image;
        this.title = title;
        this.badge = badge;
    }
}
