/*
 * Shows or hides an inner layout of the app-bar list screen according to the shown flag. setShown
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock. If either bit was set, it passes the computed
 * visibility to ViewBindings.setVisibleIf for the inner RelativeLayout. setVariable routes
 * variable id 63 to setShown.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class AppBarListBinding extends AppBarListBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps the appbar, toolbar and list ids to slots 2, 3 and 4 of the array that mapBindings fills.
   * Slots 0 and 1 hold the two RelativeLayouts kept below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.appbar, 2);
    sViewsWithIds.put(R.id.toolbar, 3);
    sViewsWithIds.put(R.id.list, 4);
  }

  private final RelativeLayout mboundView0;

  private final RelativeLayout mboundView1;

  /**
   * Bit 1 means shown changed and bit 2 means full invalidation. The field starts with all bits
   * set, then the constructor's invalidateAll replaces that with 2.
   */
  private long mDirtyFlags = -1L;

  public AppBarListBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private AppBarListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (RecyclerView) bindings[4], (Toolbar) bindings[3]);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void setShown(Boolean shown) {
    this.shown = shown;
    // The lock guards mDirtyFlags, which executeBindings reads and resets under the same lock.
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(63);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    Boolean shown = this.shown;
    boolean visible = false;
    // Example: shown set to TRUE with bit 1 raised gives visible true. A null or FALSE shown
    // leaves visible false, and false is what gets passed on.
    if ((dirtyFlags & 0x3L) != 0L && shown == Boolean.TRUE)
      visible = true; 
    if ((dirtyFlags & 0x3L) != 0L)
      ViewBindings.setVisibleIf(this.mboundView1, visible); 
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (63 == variableId) {
            setShown((Boolean) variable);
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
