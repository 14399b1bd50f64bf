/*
 * Binds a heart-rate chart layout to two boolean variables, showMin and showMax. Each setter
 * stores the value, ORs its own bit into mDirtyFlags under the object's lock, notifies the
 * property id and requests a rebind. executeBindings later swaps the flags to zero and updates
 * only the views whose bits are set. showMax picks the chart height and top margin from dimension
 * resources and toggles the divider, while showMin toggles the bands layout; setVariable routes
 * the generic ids 23 and 58 to the same setters.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.hr.LineChartHrBackground;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class HeartRateChartBinding extends LogbookHeartRateItemBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views reached by id fill slots 5 to 9 of the ten-slot bindings array; slots 0 to 4 hold the
    // views that carry bindings.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.content, 5);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.txtAvHrValue, 6);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.divider, 7);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.txtMaxHeartRateValue, 8);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.hr_bands, 9);
  }
  // views
  @NonNull
  private final NestedScrollView chartScrollView;
  @NonNull
  private final RelativeLayout chartContainer2;
  @NonNull
  private final View divider2;
  @NonNull
  private final LinearLayout bandsLayout;

  private long mDirtyFlags = -1L;

  public HeartRateChartBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private HeartRateChartBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base class receives slots 5, 7, 2, 9, 6 and 8; slots 0, 1, 3 and 4 stay in this class
    // because its own binding pass sets them.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[5], (View) bindings[7]
        , (LineChartHrBackground) bindings[2], (LinearLayout) bindings[9]
        , (MyWellnessTextView) bindings[6], (MyWellnessTextView) bindings[8]);
    this.chartBackground.setTag(null);
    this.chartScrollView = (NestedScrollView) bindings[0];
    this.chartScrollView.setTag(null);
    this.chartContainer2 = (RelativeLayout) bindings[1];
    this.chartContainer2.setTag(null);
    this.divider2 = (View) bindings[3];
    this.divider2.setTag(null);
    this.bandsLayout = (LinearLayout) bindings[4];
    this.bandsLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 falls inside both the 0x6 and 0x5 masks in executeBindings, so a full invalidation
      // reapplies height, margin, divider and bands from the current values.
      mDirtyFlags = 4;
    }
    requestRebind();
  }

  @Override
  public void setShowMin(boolean showMin) {
    // Bit 0x1 drives only the bands layout.
    this.mShowMin = showMin;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(23);
    super.requestRebind();
  }
  @Override
  public void setShowMax(boolean showMax) {
    // Bit 0x2 drives the chart height, the margin and the divider.
    this.mShowMax = showMax;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(58);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and clearing the flags under the lock means a setter called during this pass sets a
    // fresh bit for the next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Both values are read once into locals so every view in this pass sees the same pair.
    final boolean showMin = mShowMin;
    final boolean showMax = mShowMax;


    float getDimensionChartContainerGetResourcesGetDime = 0;
    float getDimensionChartBackgroundGetResourcesGetDime = 0;
    if ((dirtyFlags & 0x6L) != 0) {
      if((dirtyFlags & 0x6L) != 0) {
        if(showMax) {
                dirtyFlags |= 0x10L;
                dirtyFlags |= 0x40L;
        }
        else {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x20L;
        }
      }
      // getDimension returns pixels; with showMax true the chart uses hr_chart_margin_top and
      // hr_chart_height, otherwise the standard margin and height resources.
      getDimensionChartContainerGetResourcesGetDime = this.chartContainer2.getResources().getDimension(showMax ? R.dimen.hr_chart_margin_top : R.dimen.hr_chart_standard_margin_top);
      getDimensionChartBackgroundGetResourcesGetDime = this.chartBackground.getResources().getDimension(showMax ? R.dimen.hr_chart_height : R.dimen.hr_chart_standard_height);
    }

    if ((dirtyFlags & 0x6L) != 0) {
      ViewBindings.setHeight(this.chartBackground, getDimensionChartBackgroundGetResourcesGetDime);
      ViewBindings.setTopMargin(this.chartContainer2, getDimensionChartContainerGetResourcesGetDime);
      ViewBindings.setVisibleIf(this.divider2, showMax);
    }
    // Example: setShowMin(true) alone leaves the flags at 0x1, so only this block runs and the
    // chart dimensions are not recomputed.
    if ((dirtyFlags & 0x5L) != 0) {
      ViewBindings.setVisibleIf(this.bandsLayout, showMin);
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For ids 23 and 58 the variable must be a non-null Boolean, since the setters take a
        // primitive boolean; any other id returns false.
        if (23 == variableId) {
            setShowMin((Boolean) variable);
        }
        else if (58 == variableId) {
            setShowMax((Boolean) variable);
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
