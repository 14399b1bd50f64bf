/*
 * Fills a single-image row: the subtitle text goes to the name view, the description text to the
 * value view, and the title text is loaded as an image URL into the icon. Each text field has its
 * own dirty bit. A view is updated only when its bit or the full-rebind bit is set, so a change to
 * one value leaves the other views untouched.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class NextExerciseBinding extends SingleImageBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null, so all four views are found by their binding tags: the root at slot 0, the icon at 1,
     * the name at 2 and the value at 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;
    private final MyWellnessTextView nameView;
    private final MyWellnessTextView valueView;

    public NextExerciseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock, so a change made during the pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String name = this.mSubtitleText;
        String value = this.mDescriptionText;
        String url = this.mTitleText;
        // Masks 9, 10 and 12 each combine one field bit (1, 2 or 4) with the full-rebind bit 8.
        // For example, flags of 2 update only the value view, while flags of 8 update all three.
        if ((9 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.nameView, name);
        }
        if ((10 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        if ((12 & dirtyFlags) != 0) {
            ViewBindings.loadImage(this.icon, url);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    private NextExerciseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView = (MyWellnessTextView) bindings[2];
        this.nameView.setTag(null);
        this.valueView = (MyWellnessTextView) bindings[3];
        this.valueView.setTag(null);
        this.icon.setTag(null);
        setRootTag(root);
        invalidateAll();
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
