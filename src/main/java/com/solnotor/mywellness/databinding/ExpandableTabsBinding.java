/*
 * Declares the binding for a collapsible header. It has a title, logo, subtitle, tab layout,
 * toolbar and a non-swipeable pager, with a content container. It holds seven bindable values:
 * visibility and expansion flags, page index and count, two colours and a click listener. Each
 * value is written only through an abstract setter that a subclass implements.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

public abstract class ExpandableTabsBinding extends ViewDataBinding {
  public final RelativeLayout root;

  public final MyWellnessTextView titleView;

  public final ImageView logoView;

  public final MyWellnessTextView subtitleView;

  public final NotSwipeableViewPager pager;

  public final FrameLayout contentContainer;

  public final SolnotorTabLayout tabLayout;

  public final Toolbar toolbar;

  /**
   * These are Boolean wrappers, so shown and expanded may be null as well as true or false.
   */
  protected Boolean shown;

  protected Boolean expanded;

  /**
   * Primitive ints default to 0 until their setters run, so page index, page count and both
   * colours all start at 0.
   */
  protected int pageIndex;

  protected int pageCount;

  protected int backgroundColor;

  protected int titleColor;

  /**
   * Null until setClickListener runs.
   */
  protected View.OnClickListener clickListener;

  protected ExpandableTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appbar, RelativeLayout root, MyWellnessTextView titleView, ImageView logoView,
      MyWellnessTextView subtitleView, NotSwipeableViewPager pager, FrameLayout contentContainer,
      LinearLayout tabContainer, SolnotorTabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.titleView = titleView;
    this.logoView = logoView;
    this.subtitleView = subtitleView;
    this.pager = pager;
    this.contentContainer = contentContainer;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setShown(Boolean shown);

  public abstract void setExpanded(Boolean expanded);

  public abstract void setPageIndex(int pageIndex);

  public abstract void setPageCount(int pageCount);

  public abstract void setBackgroundColor(int backgroundColor);

  public abstract void setTitleColor(int titleColor);

  public abstract void setClickListener(View.OnClickListener clickListener);

}
