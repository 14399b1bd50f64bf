/*
 * Base binding for a layout with two text views and a progress bar; none of the three views is
 * kept in a field.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class TwoTextProgressBinding extends ViewDataBinding {
    /**
     * Only the binding component, root and local field count are passed to the superclass.
     */
    protected TwoTextProgressBinding(Object _bindingComponent, View _root, int _localFieldCount, MyWellnessTextView firstText, MyWellnessTextView secondText, ProgressBar progressBar) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
