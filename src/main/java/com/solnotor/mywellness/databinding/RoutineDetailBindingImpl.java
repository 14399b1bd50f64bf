/*
 * Binds the routine detail layout by collecting its nine views into an array and handing each slot
 * to RoutineDetailBinding's typed fields. The root coordinator layout at slot 0 is stored by the
 * base class, so no root field is kept here. No variables exist, so a rebind clears the dirty flag
 * and changes nothing on screen.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RoutineDetailBindingImpl extends RoutineDetailBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Slot numbers here do not follow the base constructor's parameter order; the private
	 * constructor maps each view by its index.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.appbar, 1);
		sViewsWithIds.put(R.id.collapsing_toolbar, 2);
		sViewsWithIds.put(R.id.player_video, 3);
		sViewsWithIds.put(R.id.toolbar, 4);
		sViewsWithIds.put(R.id.subtitle, 5);
		sViewsWithIds.put(R.id.routines_list, 6);
		sViewsWithIds.put(R.id.guide_me_routines, 7);
		sViewsWithIds.put(R.id.guide_me_exercises, 8);
	}

	public RoutineDetailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Nine slots are needed: the root at 0 plus the eight ids above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
	}
	private RoutineDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AppBarLayout) bindings[1]
			, (CollapsingToolbarLayout) bindings[2]
			, (CoordinatorLayout) bindings[0]
			, (RecyclerView) bindings[8]
			, (RecyclerView) bindings[7]
			, (PlayerView) bindings[3]
			, (RecyclerView) bindings[6]
			, (MyWellnessTextView) bindings[5]
			, (Toolbar) bindings[4]
			);
		// Reaches the root through the base field, since slot 0 was passed up as
		// coordinatorLayout.
		this.coordinatorLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// A single bit is used. Setting it makes hasPendingBindings true until executeBindings
			// clears it.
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
        // Overwrites the initial true, so every id is refused.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
