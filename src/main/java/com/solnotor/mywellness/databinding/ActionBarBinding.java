/*
 * Abstract data-binding class for an action bar layout. The constructor receives the views found
 * in the inflated layout and keeps both buttons, both relative layouts and the toolbar as public
 * final fields. Subtitle, title and the click listener are protected fields that concrete
 * subclasses fill through the three abstract setters and then apply to views in their own binding
 * pass.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessButton primaryButton;

  @NonNull
  public final MyWellnessButton secondaryButton;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final RelativeLayout footerLayout;

  @NonNull
  public final Toolbar toolbar;

  protected String subtitle;

  protected View.OnClickListener clickListener;

  protected String title;

  /**
   * ViewDataBinding gets only the component, the root and the observable-field count; every view
   * argument arrives already cast by the concrete subclass.
   */
  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessButton primaryButton, MyWellnessButton secondaryButton, LinearLayout actions,
      ImageView actionSeparator, RelativeLayout contentLayout, MyWellnessTextView titleTxt,
      RelativeLayout footerLayout, MyWellnessTextView subTitleTxt, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.toolbar = toolbar;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  public abstract void setTitle(@Nullable String title);
}
