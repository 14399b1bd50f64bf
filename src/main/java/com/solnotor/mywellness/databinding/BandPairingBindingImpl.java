/*
 * Binds the band pairing layout. The public constructor walks the root view tree once and collects
 * views into an array indexed by sViewsWithIds. The private constructor then casts each slot into
 * the base class's view fields. The layout has no variables, so setVariable refuses every id and
 * executeBindings only clears the dirty flag; a rebind changes no view.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class BandPairingBindingImpl extends BandPairingBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	/**
	 * Maps each view id to its slot in the binding array. Slot 0 is kept for the root layout,
	 * which is why these slots start at 1.
	 */
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.toolbar, 1);
		sViewsWithIds.put(R.id.heart, 2);
		sViewsWithIds.put(R.id.img_user, 3);
		sViewsWithIds.put(R.id.item, 4);
		sViewsWithIds.put(com.google.android.gms.auth.api.R.id.icon, 5);
		sViewsWithIds.put(R.id.txtName, 6);
		sViewsWithIds.put(R.id.macAddress, 7);
		sViewsWithIds.put(R.id.borrowed_band_btn, 8);
		sViewsWithIds.put(R.id.no_band, 9);
	}
	// views
	@NonNull
	private final LinearLayout rootLayout;

	public BandPairingBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Ten slots are needed: the root at 0 plus the nine ids mapped above. A view added to
		// sViewsWithIds needs this count raised.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
	}
	private BandPairingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (MyWellnessButton) bindings[8]
			, (ImageView) bindings[2]
			, (ImageView) bindings[5]
			, (PorterShapeImageView) bindings[3]
			, (RelativeLayout) bindings[4]
			, (MyWellnessTextView) bindings[7]
			, (LinearLayout) bindings[9]
			, (Toolbar) bindings[1]
			, (MyWellnessTextView) bindings[6]
			);
		this.rootLayout = (LinearLayout) bindings[0];
		// Clears the tag that mapBindings read to place the root at slot 0, since the root is now
		// held in a field.
		this.rootLayout.setTag(null);
		// Stores this binding on the root view so it can later be fetched back from that view.
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Only bit 0 exists here. Setting it makes hasPendingBindings report true until
			// executeBindings runs and clears it.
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
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
