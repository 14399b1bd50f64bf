/*
 * Abstract data-binding base for a layout holding an AspectRatioImageView; its constructor only
 * passes the component, root and local field count to ViewDataBinding.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;

public abstract class AspectRatioImageBinding extends ViewDataBinding {
  protected AspectRatioImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AspectRatioImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
