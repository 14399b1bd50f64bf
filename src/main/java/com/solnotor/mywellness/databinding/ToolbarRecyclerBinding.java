/*
 * Abstract binding base for a layout with a toolbar, a content container and a RecyclerView; the
 * constructor stores all three views as public fields for callers.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ToolbarRecyclerBinding extends ViewDataBinding {
  public final RecyclerView recyclerView;

  public final LinearLayout contentContainer;

  public final Toolbar toolbar;

  protected ToolbarRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout contentContainer, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.contentContainer = contentContainer;
    this.toolbar = toolbar;
  }
}
