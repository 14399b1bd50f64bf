/*
 * Declares the binding for a list screen with a title, a progress bar and a toolbar. The
 * constructor receives five views but stores only those three as public fields; the header text
 * and the recycler view are not kept.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class ProgressListBinding extends ViewDataBinding {
  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final Toolbar toolbar;

  protected ProgressListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView headerText, MyWellnessTextView title, ProgressBar progress,
      RecyclerView recyclerView, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.progress = progress;
    this.toolbar = toolbar;
  }
}
