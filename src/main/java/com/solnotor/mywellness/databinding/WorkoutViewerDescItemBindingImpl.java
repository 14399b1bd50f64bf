/*
 * Binds a description text view that is also the row's root, showing the description variable and
 * hiding the view when it is empty. setDescription, or setVariable with id 11, stores the string
 * and marks bit 0, and invalidateAll marks bit 1. executeBindings applies the text and visibility
 * when either bit is set.
 */
package com.solnotor.mywellness.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class WorkoutViewerDescItemBindingImpl extends WorkoutViewerDescItemBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because the only view is the root at slot 0.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;

	public WorkoutViewerDescItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private WorkoutViewerDescItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MyWellnessTextView) bindings[0]
			);
		// The view is also the root, so its tag is cleared through the base field.
		this.descriptionView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (mDirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void setDescription(@Nullable String Description) {
		this.description = Description;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(11);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String description = this.description;

		// Starts false and is only used inside the matching test below, so it never hides the view
		// unless a flag bit is set.
		boolean descriptionViewEmpty = false;

		if ((dirtyFlags & 0x3L) != 0) {
			// TextUtils.isEmpty treats both null and a zero-length string as empty, so either one
			// hides the view.
			descriptionViewEmpty = TextUtils.isEmpty(description);
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.descriptionView, description);
			// hides the view when there is no description
			ViewBindings.setHiddenIf(this.descriptionView, descriptionViewEmpty);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): description
        flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Matches the id that notifyPropertyChanged sends in setDescription.
        if (11 == variableId) {
            setDescription((String) variable);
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
