/*
 * Declares the binding for the common dialog layout, exposing its container, two buttons, icon,
 * title and message views. It also declares abstract setters for the dialog parameters and a click
 * listener. The static inflate methods inflate R.layout.fragment_dialog_common through
 * ViewDataBinding.inflateInternal and cast the result, so the binding built for that layout must
 * extend this class.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.fragment.CommonDialogFragment;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class DialogCommonBinding extends ViewDataBinding {
  public final FrameLayout container;

  public final MyWellnessButton negativeButton;

  public final MyWellnessButton positiveButton;

  public final ImageView icon;

  public final MyWellnessTextView titleView;

  public final MyWellnessTextView messageView;

  protected CommonDialogFragment.Params params;

  /**
   * Stored by a subclass for its bindings and null until setClickListener runs.
   */
  protected View.OnClickListener clickListener;

  protected DialogCommonBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, MyWellnessButton negativeButton, MyWellnessButton positiveButton,
      ImageView icon, MyWellnessTextView titleView, MyWellnessTextView messageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.negativeButton = negativeButton;
    this.positiveButton = positiveButton;
    this.icon = icon;
    this.titleView = titleView;
    this.messageView = messageView;
  }

  public abstract void setParams(CommonDialogFragment.Params params);

  public abstract void setClickListener(View.OnClickListener clickListener);

  /**
   * Uses DataBindingUtil's default component. attachToRoot follows LayoutInflater: when true, the
   * inflated view is added to root.
   */
  public static DialogCommonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCommonBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast throws ClassCastException if the binding for this layout is not a
    // DialogCommonBinding.
    return (DialogCommonBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_dialog_common, root, attachToRoot, component);
  }
}
