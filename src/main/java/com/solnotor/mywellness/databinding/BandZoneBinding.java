/*
 * Locates the views of the band zone layout and binds no data. The constructor lets mapBindings
 * fill a ten-slot array, hands nine of those views to HrBandBinding's constructor and keeps the
 * RelativeLayout from slot 0. invalidateAll sets the only dirty bit and requests a rebind.
 * executeBindings just clears that bit, because no binding expressions exist, and setVariable
 * rejects every id.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.widget.PercentageWidthHeightView;

public class BandZoneBinding extends HrBandBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Assigns the nine view ids to array slots 1 to 9. Slot 0 holds the RelativeLayout kept in
   * mboundView0.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.band_separator, 1);
    sViewsWithIds.put(R.id.band_value_container, 2);
    sViewsWithIds.put(R.id.band_value, 3);
    sViewsWithIds.put(R.id.start_left, 4);
    sViewsWithIds.put(R.id.band_color_container, 5);
    sViewsWithIds.put(R.id.band_color, 6);
    sViewsWithIds.put(R.id.end_right, 7);
    sViewsWithIds.put(R.id.band_perc, 8);
    sViewsWithIds.put(R.id.band_duration, 9);
  }

  private final RelativeLayout mboundView0;

  private long mDirtyFlags = -1L;

  public BandZoneBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private BandZoneBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The arguments follow the superclass parameter order, not slot order, so any change to a slot
    // number must be matched here.
    super(bindingComponent, root, 0, (PercentageWidthHeightView) bindings[6], (FrameLayout) bindings[5], (MyWellnessTextView) bindings[9], (MyWellnessTextView) bindings[8], (View) bindings[1], (MyWellnessTextView) bindings[3], (FrameLayout) bindings[2], (View) bindings[7], (View) bindings[4]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    // Clears the tag that mapBindings used to find this view.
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
    synchronized (this) {
        this.mDirtyFlags = 0;
    }
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Always false: this layout declares no variables, so every id is reported as not set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
