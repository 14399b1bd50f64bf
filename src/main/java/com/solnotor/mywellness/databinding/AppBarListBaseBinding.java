/*
 * Declares the base binding for an app-bar layout with a toolbar and a list, exposing both views
 * plus a shown flag that a subclass stores and renders through setShown.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBaseBinding extends ViewDataBinding {
  public final RecyclerView list;

  public final Toolbar toolbar;

  /**
   * Written by a subclass's setShown and null until then.
   */
  protected Boolean shown;

  protected AppBarListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RecyclerView list, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.list = list;
    this.toolbar = toolbar;
  }

  public abstract void setShown(Boolean shown);
}
