/*
 * Abstract ViewDataBinding base whose constructor takes six card views but forwards only the
 * binding component, root and field count to its parent.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base type with no fields. The views passed in are dropped, so subclasses keep their own
 * references.
 */
public abstract class ClassItemBindingBase extends ViewDataBinding {

    protected ClassItemBindingBase(Object bindingComponent, View root, int localFieldCount
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView daysView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView locationView
        , android.widget.ImageView locationIcon
        , androidx.cardview.widget.CardView cardView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView subtitleView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView
        ) {
        // localFieldCount is passed unchanged; it tells ViewDataBinding how many observable fields
        // the subclass will register.
        super(bindingComponent, root, localFieldCount);
    }
}
