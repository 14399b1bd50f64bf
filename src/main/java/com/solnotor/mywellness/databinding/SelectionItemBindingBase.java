/*
 * Declares the state shared by selection row bindings: the title view and action button as public
 * fields, and title, subtitle, a nullable visible flag and highlighted as protected fields.
 * Concrete subclasses implement the four setters to write these fields and mark them dirty, then
 * read them back in their binding pass.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public abstract class SelectionItemBindingBase extends ViewDataBinding {
  @NonNull
  public final RoundButton actionButton;

  @NonNull
  public final MyWellnessTextView titleView;

  protected String subtitle;

  protected Boolean visible;

  protected String title;

  protected boolean highlighted;

  protected SelectionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView titleView, MyWellnessTextView selectionLabel,
      RoundButton actionButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.actionButton = actionButton;
  }

  public abstract void setSubtitle(@Nullable String subtitle);

  public abstract void setVisible(@Nullable Boolean visible);

  public abstract void setTitle(@Nullable String title);

  public abstract void setHighlighted(boolean highlighted);
}
