/*
 * Abstract base binding for an image card with a title and subtitle; the constructor receives
 * those three views but forwards only the component, root and field count to ViewDataBinding.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextCardBinding extends ViewDataBinding {

    protected ImageTextCardBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView backgroundImage
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView subtitle
        , com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView title
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
