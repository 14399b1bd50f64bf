/*
 * Abstract base binding for one heart-rate zone row. It exposes the color swatch and three text
 * views, holds the four bound variables and declares their setters. A subclass stores each value
 * in these protected fields and copies them to the views during its binding pass.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HrZoneItemBinding extends ViewDataBinding {

    // views
    public final View colorIndicator;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView messageView;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView rangeView;
    public final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView;
    // variables
    protected int color;
    protected String message;
    protected String range;
    protected String title;

    protected HrZoneItemBinding(Object bindingComponent, View root, int localFieldCount
        , View colorIndicator
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView messageView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView rangeView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.colorIndicator = colorIndicator;
        this.messageView = messageView;
        this.rangeView = rangeView;
        this.titleView = titleView;
    }

    public abstract void setColor(int color);
    public abstract void setMessage(String message);
    public abstract void setRange(String range);
    public abstract void setTitle(String title);
}
