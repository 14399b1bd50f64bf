/*
 * Binds a class list item layout that has no bound variables. The constructor maps the inflated
 * view tree into a seven-slot array, hands six of the views to the base class, and schedules one
 * binding pass that only clears the dirty flag. setVariable rejects every id and no observable
 * fields are watched, so after that first pass hasPendingBindings stays false until invalidateAll
 * is called again.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class ClassItemBinding extends ClassItemBindingBase  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Maps each layout id to its slot in the bindings array; slot 0 holds the root layout, so the
    // six ids fill slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_icon_container, 1);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_icon, 2);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_date, 3);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_name, 4);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_hours, 5);
    sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.class_room, 6);
  }
  // views
  @NonNull
  private final RelativeLayout rootLayout;

  /**
   * The constructor's invalidateAll replaces the initial value with 1; executeBindings sets it to
   * 0, which is the value hasPendingBindings tests for.
   */
  private long mDirtyFlags = -1L;

  public ClassItemBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private ClassItemBinding(final DataBindingComponent bindingComponent, final View root,
      final Object[] bindings) {
    // The base constructor gets slots 3, 5, 2, 1, 4 and 6 in that order; the 0 passed as the local
    // field count means no observable fields are registered.
    super(bindingComponent, root, 0
        , (MyWellnessTextView) bindings[3], (MyWellnessTextView) bindings[5]
        , (ImageView) bindings[2], (CardView) bindings[1]
        , (MyWellnessTextView) bindings[4], (MyWellnessTextView) bindings[6]);
    this.rootLayout = (RelativeLayout) bindings[0];
    this.rootLayout.setTag(null);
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
      mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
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
