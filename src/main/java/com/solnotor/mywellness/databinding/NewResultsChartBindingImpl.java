/*
 * Concrete binding for the results chart layout that maps 14 views, four of them included
 * button_type_results layouts, and pushes chart data, unit system and selected range down into the
 * four IconTextBinding rows. Each setter stores its value, sets its own dirty bit (16 for chart
 * data, 32 for unit system, 64 for selected range) and requests a rebind, while invalidateAll sets
 * bit 128 and also invalidates the children. executeBindings takes a snapshot of the flags and
 * clears them under the object lock. It then writes only the property groups whose masks overlap
 * the snapshot, and finally runs the pending bindings of each child.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.solnotor.mywellness.data.workout.UnitSystem;
import com.solnotor.mywellness.resultsdata.ResultsCallback;
import com.solnotor.mywellness.results.chart.CombinedChartVerticalLine;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.sdk.theme.widget.SolnotorTextView;

public class NewResultsChartBindingImpl extends FragmentNewResultsChartBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIds;

  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  private final LinearLayout container;

  private long dirtyFlags = -1L;

  static {
    includes = new ViewDataBinding.IncludedLayouts(14);
    // The four included layouts sit inside slot 1, the container, and fill slots 2 to 5.
    int[] includeIndexes = new int[]{2, 3, 4, 5};
    int[] includeLayouts = new int[]{R.layout.button_type_results, R.layout.button_type_results, R.layout.button_type_results, R.layout.button_type_results};
    includes.setIncludes(1, new String[]{"button_type_results", "button_type_results", "button_type_results", "button_type_results"}, includeIndexes, includeLayouts);
    viewIds = new SparseIntArray();
    viewIds.put(R.id.chart_container, 6);
    viewIds.put(R.id.progress_bar_container, 7);
    viewIds.put(R.id.chart, 8);
    viewIds.put(R.id.range_text_container, 9);
    viewIds.put(R.id.range_date, 10);
    viewIds.put(R.id.range_value, 11);
    viewIds.put(R.id.range_value_unit, 12);
    viewIds.put(R.id.range_selector, 13);
  }

  public NewResultsChartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewIds));
  }

  private NewResultsChartBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
    // Slot order differs from field order: slot 2 becomes moves, 3 calories, 4 running and 5
    // distance, so each row's itemPosition set in executeBindings is its slot minus 2.
    super(bindingComponent, root, 4, (IconTextBinding) bindings[3], (IconTextBinding) bindings[5],
            (IconTextBinding) bindings[2], (IconTextBinding) bindings[4], (CombinedChartVerticalLine) bindings[8],
            (FrameLayout) bindings[6], (LinearLayout) bindings[7], (SolnotorTextView) bindings[10],
            (TabLayout) bindings[13], (LinearLayout) bindings[9], (SolnotorTextView) bindings[11],
            (SolnotorTextView) bindings[12]);
    // Each included binding is registered as contained in this one before the first invalidate.
    this.setContainedBinding(this.calories);
    this.setContainedBinding(this.distance);
    this.setContainedBinding(this.moves);
    this.setContainedBinding(this.running);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.container = (LinearLayout) bindings[1];
    this.container.setTag(null);
    this.setRootTag(root);
    // Bit 128 overlaps every mask in executeBindings, so the first pass writes all properties,
    // using null or 0 for any variable not yet set.
    this.invalidateAll();
  }

  @Override
  public void setChartData(@Nullable ResultsCallback data) {
    this.mChartData = data;
    synchronized (this) {
      this.dirtyFlags |= 16L;
    }

    // Property id 36 is the same id that setVariable routes to setChartData.
    this.notifyPropertyChanged(36);
    super.requestRebind();
  }


  @Override
  public void setUnitSystem(@Nullable UnitSystem system) {
    this.mUnitSystem = system;
    synchronized (this) {
      this.dirtyFlags |= 32L;
    }

    this.notifyPropertyChanged(38);
    super.requestRebind();
  }


  @Override
  public void setSelectedRange(int range) {
    this.mSelectedRange = range;
    synchronized (this) {
      this.dirtyFlags |= 64L;
    }

    this.notifyPropertyChanged(79);
    super.requestRebind();
  }


  @Override
  protected void executeBindings() {
    long _dirtyFlags;
    synchronized (this) {
      _dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }

    ResultsCallback _data = this.mChartData;
    UnitSystem _system = this.mUnitSystem;
    int _range = this.mSelectedRange;

    String distanceProperty = null;
    boolean systemIsUsaStandard = false;

    long _dirtyFlags1;
    // Mask 160 is bit 128 plus the unit-system bit 32. For example, setUnitSystem(UsStandard)
    // alone gives flags 32, and 32 & 160 = 32, so the distance label string is resolved again.
    _dirtyFlags1 = _dirtyFlags & 160L;
    if (_dirtyFlags1 != 0L) {
      // equals is called on the constant, so a null unit system gives false and selects the metric
      // string.
      systemIsUsaStandard = UnitSystem.UsStandard.equals(_system);
      if (_dirtyFlags1 != 0L) {
        if (systemIsUsaStandard) {
          _dirtyFlags |= 512L;
        } else {
          _dirtyFlags |= 256L;
        }
      }

      if (systemIsUsaStandard) {
        distanceProperty = getRoot().getResources().getString(R.string.physical_property_hdistance_um_us);
      } else {
        distanceProperty = getRoot().getResources().getString(R.string.physical_property_hdistance_um_metric);
      }
    }

    long _dirtyFlags2;
    // Mask 192 is bit 128 plus the selected-range bit 64.
    _dirtyFlags2 = _dirtyFlags & 192L;

    long _dirtyFlags3;
    _dirtyFlags3 = _dirtyFlags & 128L;
    // Icons, fixed labels and item positions depend on no variable, so they are written only on a
    // full invalidate.
    if (_dirtyFlags3 != 0L) {
      this.calories.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.icon_calories_results));
      this.calories.setLabel(this.getRoot().getResources().getString(R.string.physical_property_calories_um));
      this.calories.setItemPosition(1);

      this.distance.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_cycling_distance));
      this.distance.setItemPosition(3);
      this.moves.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.ic_icon_moves_results));
      this.moves.setLabel(this.getRoot().getResources().getString(R.string.common_moves));
      this.moves.setItemPosition(0);

      this.running.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), R.drawable.icon_running_distance_results));
      this.running.setItemPosition(2);
    }

    long _dirtyFlags4;
    // Mask 144 is bit 128 plus the chart-data bit 16. All four rows receive the same callback,
    // which may be null.
    _dirtyFlags4 = _dirtyFlags & 144L;
    if (_dirtyFlags4 != 0L) {
      this.calories.setCallback(_data);
      this.distance.setCallback(_data);
      this.moves.setCallback(_data);
      this.running.setCallback(_data);
    }

    long _dirtyFlags5;
    _dirtyFlags5 = _dirtyFlags & 160L;
    if (_dirtyFlags2 != 0L) {
      this.calories.setSelectedItem(_range);
      this.distance.setSelectedItem(_range);
      this.moves.setSelectedItem(_range);
      this.running.setSelectedItem(_range);
    }

    // Distance and running share the unit-dependent label, while the other two rows keep the fixed
    // labels written under bit 128.
    if (_dirtyFlags5 != 0L) {
      this.distance.setLabel(distanceProperty);
      this.running.setLabel(distanceProperty);
    }

    // The children run their own pending bindings after the values above are set on them, so they
    // pick up the new callback, label and range in the same pass.
    ViewDataBinding.executeBindingsOn(this.moves);
    ViewDataBinding.executeBindingsOn(this.calories);
    ViewDataBinding.executeBindingsOn(this.running);
    ViewDataBinding.executeBindingsOn(this.distance);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L) {
        return true;
      }
    }

    // Pending work is reported if this binding or any child still has some; a child can be dirty
    // while this binding's flags are zero.
    if (this.moves.hasPendingBindings()) {
      return true;
    } else if (this.calories.hasPendingBindings()) {
      return true;
    } else if (this.running.hasPendingBindings()) {
      return true;
    } else {
      return this.distance.hasPendingBindings();
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 128L;
    }

    // Children are invalidated too, so each one rewrites its own views on the next pass.
    this.moves.invalidateAll();
    this.calories.invalidateAll();
    this.running.invalidateAll();
    this.distance.invalidateAll();
    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (36 == variableId) {
            setChartData((ResultsCallback) variable);
        }
        else if (38 == variableId) {
            setUnitSystem((UnitSystem) variable);
        }
        else if (79 == variableId) {
            // Unboxing a null Integer here throws NullPointerException, so id 79 needs a non-null
            // value.
            setSelectedRange((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
