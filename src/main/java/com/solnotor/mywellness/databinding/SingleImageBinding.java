/*
 * Abstract binding base that exposes one ImageView as icon and holds title, subtitle and
 * description text as bindable fields, with no setters declared.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SingleImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected String mDescriptionText;

  @Bindable
  protected String mSubtitleText;

  @Bindable
  protected String mTitleText;

  protected SingleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = iconImage;
  }
}
