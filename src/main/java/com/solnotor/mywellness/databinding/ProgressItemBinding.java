/*
 * Declares a binding with one indicator view and three int inputs that decide how it looks. The
 * setters are abstract; ProgressItemBindingImpl stores each value in the matching protected field
 * before requesting a rebind.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {

  public final View indicator;

  protected int selectedPosition;

  protected int textColor;

  protected int currentPosition;

  protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.indicator = indicator;
  }

  public abstract void setCurrentPosition(int currentPosition);

  public abstract void setSelectedPosition(int selectedPosition);

  public abstract void setTextColor(int textColor);
}
