/*
 * Abstract binding for the fragment_new_results_chart layout. It exposes the chart, the range
 * widgets and four included IconTextBinding rows as public fields, and it declares setters for
 * three bindable variables that a concrete subclass implements. The inflate overloads hand the
 * layout id to ViewDataBinding.inflateInternal, which builds the concrete binding.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.resultsdata.ResultsCallback;
import com.solnotor.mywellness.results.chart.CombinedChartVerticalLine;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public abstract class FragmentNewResultsChartBinding extends ViewDataBinding {
  /**
   * These are child bindings of included rows; the concrete subclass registers them and forwards
   * values to them.
   */
  public final IconTextBinding calories;

  public final IconTextBinding distance;

  public final IconTextBinding moves;

  public final IconTextBinding running;

  public final CombinedChartVerticalLine chart;

  public final LinearLayout progressBarContainer;

  public final SolnotorTextView rangeDate;

  public final TabLayout rangeSelector;

  public final LinearLayout rangeTextContainer;

  public final SolnotorTextView rangeValue;

  public final SolnotorTextView rangeValueUnit;

  /**
   * Backing fields for the bindable variables; the abstract setters below are the only way they
   * are declared to change.
   */
  @Bindable
  protected ResultsCallback mChartData;

  @Bindable
  protected UnitSystem mUnitSystem;

  @Bindable
  protected int mSelectedRange;

  /**
   * chartContainer is accepted but never stored, so callers can reach it only through the root
   * view.
   */
  protected FragmentNewResultsChartBinding(Object _bindingComponent, View _root,
      int _localFieldCount, IconTextBinding calories, IconTextBinding distance,
      IconTextBinding moves, IconTextBinding running, CombinedChartVerticalLine chart,
      FrameLayout chartContainer, LinearLayout progressBarContainer, SolnotorTextView rangeDate,
      TabLayout rangeSelector, LinearLayout rangeTextContainer, SolnotorTextView rangeValue,
      SolnotorTextView rangeValueUnit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.calories = calories;
    this.distance = distance;
    this.moves = moves;
    this.running = running;
    this.chart = chart;
    this.progressBarContainer = progressBarContainer;
    this.rangeDate = rangeDate;
    this.rangeSelector = rangeSelector;
    this.rangeTextContainer = rangeTextContainer;
    this.rangeValue = rangeValue;
    this.rangeValueUnit = rangeValueUnit;
  }

  public abstract void setChartData(@Nullable ResultsCallback chartData);

  public abstract void setUnitSystem(@Nullable UnitSystem unitSystem);

  public abstract void setSelectedRange(int selectedRange);

  @NonNull
  public static FragmentNewResultsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default DataBindingComponent, which is null unless one was set through
    // DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentNewResultsChartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // If attachToRoot is true, the inflated layout is added to root; the component is passed
    // through unchanged.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_new_results_chart, root, attachToRoot, component);
  }
}
