/*
 * Abstract binding for the listitem_skillmill_content list row. It has a public icon view and two
 * bindable variables: the Content being shown and the listener told when that content is selected.
 * A concrete subclass implements the setters, and the inflate overloads pass the layout id to
 * ViewDataBinding.inflateInternal with either the default binding component or a given one.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.api.model.Content;
import com.solnotor.mywellness.scan.contents.adapter.ContentsAdapter;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class SkillMillContentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @Bindable
  protected Content mSkill;

  /**
   * Listener that receives the Content when the row is chosen.
   */
  @Bindable
  protected ContentsAdapter.ContentSelectListener mItem;

  protected SkillMillContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    ImageView contentArrow, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }

  public abstract void setSkill(@Nullable Content skill);

  public abstract void setItem(@Nullable ContentsAdapter.ContentSelectListener item);

  @NonNull
  public static SkillMillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkillMillContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.listitem_skillmill_content, root, attachToRoot, component);
  }
}
