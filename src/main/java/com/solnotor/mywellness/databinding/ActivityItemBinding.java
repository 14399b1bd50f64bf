/*
 * Declares the view holder for an activity row: it keeps four views handed in by a subclass (an
 * icon, two text views and an arrow image) plus three bindable values, a selected flag, a click
 * handler and an ActivityRecord, which a subclass reads when it binds.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.challenge.model.ActivityRecord;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ActivityItemBinding extends ViewDataBinding {
  protected Boolean mSelected;

  protected View.OnClickListener mClickHandler;

  protected ActivityRecord mItem;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MyWellnessTextView subtitle;

  /**
   * The views arrive already resolved; this constructor only stores them and passes the rest to
   * ViewDataBinding.
   */
  protected ActivityItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, MyWellnessTextView title, ImageView arrow, MyWellnessTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.title = title;
    this.arrow = arrow;
    this.subtitle = subtitle;
  }
}
