/*
 * Locates the views of a challenge card (image, title, subtitle and countdown) and binds no data.
 * mapBindings fills a five-slot array; the constructor passes slots 4, 1, 3 and 2 to
 * CountDownBinding and keeps the CardView from slot 0. invalidateAll marks the single dirty bit
 * and requests a rebind. executeBindings only clears that bit, and setVariable accepts no id.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.widget.CountDownWidget;

public class ChallengeCardBinding extends CountDownBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ties the four child view ids to slots 1 to 4. Slot 0 is the CardView held below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.challenge_image, 1);
    sViewsWithIds.put(R.id.challenge_title, 2);
    sViewsWithIds.put(R.id.challenge_subtitle, 3);
    sViewsWithIds.put(R.id.challenge_countdown, 4);
  }

  private final CardView mboundView0;

  /**
   * Starts with all bits set. The constructor's invalidateAll narrows it to 1, so
   * hasPendingBindings stays true until the first executeBindings.
   */
  private long mDirtyFlags = -1L;

  public ChallengeCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ChallengeCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (CountDownWidget) bindings[4], (ImageView) bindings[1], (MyWellnessTextView) bindings[3], (MyWellnessTextView) bindings[2]);
    this.mboundView0 = (CardView) bindings[0];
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
