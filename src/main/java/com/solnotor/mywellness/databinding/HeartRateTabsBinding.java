/*
 * Declares the binding for a heart-rate screen with a tab layout, a non-swipeable pager and a
 * toolbar. It holds six bindable values (loading and enabled flags, index, tab, a HrRange summary
 * and a HeartRateListener), whose abstract setters a subclass implements to store a value and
 * schedule a rebind.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

public abstract class HeartRateTabsBinding extends ViewDataBinding {
  protected boolean mLoading;

  protected int mIndex;

  protected HeartRateListener mHeartRate;

  protected HrRange mSummary;

  protected int mTab;

  protected boolean mEnabled;

  @NonNull
  public final NotSwipeableViewPager tabPager;

  @NonNull
  public final SolnotorTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Of the six views passed in, only the pager, the tab layout and the toolbar are kept as public
   * fields; the pager parameter is stored under the name tabPager.
   */
  protected HeartRateTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessButton buttonBackToWorkout, RelativeLayout content, RelativeLayout contentLoading,
      NotSwipeableViewPager pager, SolnotorTabLayout tabLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabPager = pager;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
  }

  public abstract void setLoading(boolean loading);

  public abstract void setSummary(HrRange summary);

  public abstract void setIndex(int index);

  public abstract void setHeartRate(HeartRateListener heartRate);

  public abstract void setTab(int tab);

  public abstract void setEnabled(boolean enabled);
}
