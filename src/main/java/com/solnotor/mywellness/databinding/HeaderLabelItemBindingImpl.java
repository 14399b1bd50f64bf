/*
 * Binds a header row made of a single text view that shows the label variable. setLabel, or
 * setVariable with id 75, stores the text and marks bit 0, and invalidateAll marks bit 1.
 * executeBindings copies the label into the view when either bit is set.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public class HeaderLabelItemBindingImpl extends HeaderLabelItemBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Null because the root text view is the only view, so no id needs a slot beyond 0.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = null;
	// views
	@NonNull
	private final MyWellnessTextView textView;

	public HeaderLabelItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// One slot is needed, holding the text view that is also the root.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
	}
	private HeaderLabelItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			);
		this.textView = (MyWellnessTextView) bindings[0];
		this.textView.setTag(null);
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
	public void setLabel(@Nullable String Label) {
		this.label = Label;
		synchronized(this) {
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(75);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		String label = this.label;

		// The mask 0x3 covers both bits. For example, after the constructor the flags are 0x2;
		// setLabel makes them 0x3, so this test passes and the label is written. A null label is
		// passed on to setText as it is.
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.textView, label);
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // This id must match the one notifyPropertyChanged sends in setLabel.
        if (75 == variableId) {
            setLabel((String) variable);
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
