/*
 * Abstract base binding for the countdown layout; its constructor forwards only the binding
 * component, root view and observed-field count to ViewDataBinding and keeps no view fields.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.widget.CountDownWidget;

public abstract class CountDownBinding extends ViewDataBinding {

    protected CountDownBinding(Object bindingComponent, View root, int localFieldCount
        , CountDownWidget countdownView
        , android.widget.ImageView imageView
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView title
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView titleBackground
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
