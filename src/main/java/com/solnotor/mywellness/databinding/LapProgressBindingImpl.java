/*
 * Binds a lap progress row to the TwoTextProgressBinding fields: the lap number and pace text
 * views and a progress bar. These are found through sViewsWithIds and passed to the base
 * constructor. The layout has no variables, so each rebind only clears the dirty flag, and the
 * views keep whatever values callers set on them directly.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class LapProgressBindingImpl extends TwoTextProgressBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.lap_number, 1);
		sViewsWithIds.put(R.id.lap_pace, 2);
		sViewsWithIds.put(R.id.lap_progress, 3);
	}
	// views
	@NonNull
	private final RelativeLayout rootLayout;

	public LapProgressBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Four slots are needed: the RelativeLayout root at 0 plus the three mapped views at slots
		// 1 to 3.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
	}
	private LapProgressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MyWellnessTextView) bindings[1]
			, (MyWellnessTextView) bindings[2]
			, (ProgressBar) bindings[3]
			);
		this.rootLayout = (RelativeLayout) bindings[0];
		// Clears the root's tag once mapBindings has placed the view in slot 0.
		this.rootLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Assigning the single flag bit, rather than ORing it, is enough because no other bit
			// exists.
			mDirtyFlags = 0x1L;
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
	protected void executeBindings() {
		synchronized(this) {
			mDirtyFlags = 0;
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is refused, since the layout declares no variables.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
