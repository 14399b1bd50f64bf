/*
 * Base binding for a button that switches with a progress indicator. It keeps the button, an image
 * view and a GeometricProgressView as fields, and declares the selected flag and click listener
 * setters that ProgressButtonBinding implements.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.widget.GeometricProgressView;

public abstract class ProgressActionBinding extends ViewDataBinding {
    @NonNull
    public final MyWellnessButton button;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final GeometricProgressView progressView;
    /**
     * Protected state written by the subclass setters. A null selected value is treated as not
     * selected, and a null listener removes the click handling.
     */
    protected View.OnClickListener mClickListener;
    protected Boolean mSelected;

    protected ProgressActionBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessButton button, ImageView imageView, GeometricProgressView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.imageView = imageView;
        this.progressView = progressView;
    }

    /**
     * Implementations only record the value and request a rebind; visibility changes happen later
     * in executeBindings.
     */
    public abstract void setSelected(@Nullable Boolean selected);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);
}
