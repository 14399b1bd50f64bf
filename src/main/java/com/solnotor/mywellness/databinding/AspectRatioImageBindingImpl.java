/*
 * Concrete binding for a layout whose root is a FrameLayout with one image view and no bindable
 * variables. The constructor maps the root into two slots, clears the root's tag, tags the root
 * for DataBindingUtil lookups and marks the binding dirty. executeBindings then only resets the
 * dirty flag, because no expression writes to any view.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class AspectRatioImageBindingImpl extends AspectRatioImageBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes;

  @Nullable
  private static final SparseIntArray viewIds;

  @NonNull
  private final FrameLayout rootLayout;

  private long dirtyFlags = -1L;

  static {
    includes = null;
    viewIds = new SparseIntArray();
    // Slot 1 of the mapBindings array holds the view with id image; slot 0 is the root.
    viewIds.put(R.id.image, 1);
  }

  public AspectRatioImageBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIds));
  }

  private AspectRatioImageBindingImpl(@NonNull DataBindingComponent bindingComponent,
      @NonNull View root, @NonNull Object[] bindings) {
    super(bindingComponent, root, 0, (AspectRatioImageView) bindings[1]);
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.setRootTag(root);
    // Sets dirtyFlags to 1, so hasPendingBindings reports true until the first executeBindings
    // clears it.
    this.invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }

    super.requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // The layout has no variables, so every id is rejected.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so no field change ever triggers a rebind.
        return false;
    }
}
