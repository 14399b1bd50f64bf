/*
 * Declares a binding for a heart-rate level view that holds an int position and an int level, with
 * abstract setters that a subclass implements to store them and schedule a rebind.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class HeartRateLevelsBinding extends ViewDataBinding {
  protected int mPosition;

  protected int mLevel;

  protected HeartRateLevelsBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setLevel(int level);

  public abstract void setPosition(int position);
}
