/*
 * Binds a workout rating screen held in a scroll view. The screen has an icon, a title, a message,
 * a rating title, five rating image views, and confirm and skip buttons. The public constructor
 * collects these views into a twelve-slot array, and the private constructor passes them by slot
 * to WorkoutSessionCompletedBinding. No variables are bound, so executeBindings only clears the
 * dirty flag.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.auth.api.R;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;

public class RateWorkoutBindingImpl extends WorkoutSessionCompletedBinding  {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.icon, 1);
		sViewsWithIds.put(R.id.title, 2);
		// Ids from the app's own R class are written out in full because the R imported above is a
		// different class.
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.message, 3);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_title, 4);
		// rate_1 to rate_5 take slots 5 to 9, which match the five ImageView arguments in order.
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_1, 5);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_2, 6);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_3, 7);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_4, 8);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.rate_5, 9);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.btnConfirm, 10);
		sViewsWithIds.put(com.solnotor.mywellness.southpacifichealthclub.R.id.btnSkip, 11);
	}
	// views
	@NonNull
	private final ScrollView scrollView;

	public RateWorkoutBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Twelve slots are needed: the ScrollView root at 0 plus the eleven mapped views.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
	}
	private RateWorkoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Arguments follow the base constructor's parameter order, not slot order, so the buttons
		// at slots 10 and 11 come first.
		super(bindingComponent, root, 0
			, (RoundButton) bindings[10]
			, (RoundButton) bindings[11]
			, (ImageView) bindings[1]
			, (MyWellnessTextView) bindings[3]
			, (ImageView) bindings[5]
			, (ImageView) bindings[6]
			, (ImageView) bindings[7]
			, (ImageView) bindings[8]
			, (ImageView) bindings[9]
			, (MyWellnessTextView) bindings[4]
			, (MyWellnessTextView) bindings[2]
			);
		this.scrollView = (ScrollView) bindings[0];
		// The root is a ScrollView that is kept in this class and not passed to the base class.
		this.scrollView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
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
        // Returns false for every id, as no variable is declared.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
