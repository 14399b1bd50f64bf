/*
 * Locates the views of a chart layout with a LineChart and average and maximum readouts, binding
 * no data. The constructor lets mapBindings fill a nine-slot array and passes slots 1 to 8 to
 * IndoorChartBinding in that class's parameter order. It keeps the LinearLayout from slot 0.
 * invalidateAll raises the single dirty bit and requests a rebind, executeBindings only clears it,
 * and setVariable accepts no variable id.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class StatsChartBinding extends IndoorChartBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps eight view ids to slots 1 to 8, including the divider in slot 5. Slot 0 is the
   * LinearLayout kept below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.chart, 1);
    sViewsWithIds.put(R.id.avg_value, 2);
    sViewsWithIds.put(R.id.avg_uom, 3);
    sViewsWithIds.put(R.id.avg_icon, 4);
    sViewsWithIds.put(R.id.divider, 5);
    sViewsWithIds.put(R.id.max_value, 6);
    sViewsWithIds.put(R.id.max_uom, 7);
    sViewsWithIds.put(R.id.max_icon, 8);
  }

  private final LinearLayout mboundView0;

  private long mDirtyFlags = -1L;

  public StatsChartBinding(DataBindingComponent bindingComponent, View root) {
    // Nine slots: the eight mapped views plus the layout in slot 0.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }

  private StatsChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[4], (MyWellnessTextView) bindings[3], (MyWellnessTextView) bindings[2], (LineChart) bindings[1], (View) bindings[5], (ImageView) bindings[8], (MyWellnessTextView) bindings[7], (MyWellnessTextView) bindings[6]);
    this.mboundView0 = (LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        if (this.mDirtyFlags != 0) {
            return true;
        }
        return false;
    }
  }

  @Override
  protected void executeBindings() {
    // No binding expressions exist, so clearing the flag is all a rebind does.
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
