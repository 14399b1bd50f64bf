/*
 * Binds an exercise row whose root acts as a tick button. Clicks go through a ClickDispatcher back
 * to onClick, which calls onAddExerciseClicked on the current item. setItem, or setVariable with
 * id 36, stores that listener. The first executeBindings after invalidateAll attaches the click
 * listener to the root. The item is read at click time, so swapping it needs no rebind of the
 * listener.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;

public class ExerciseTickBindingImpl extends AddExerciseItemBinding implements ClickDispatcher.ClickCallback {

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;
	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();
	static {
		sViewsWithIds.put(R.id.imageViewTickDoneContainer, 1);
		sViewsWithIds.put(R.id.imageViewTickDone, 2);
		sViewsWithIds.put(R.id.txtViewExTitle, 3);
		sViewsWithIds.put(com.google.android.gms.auth.api.R.id.right_icon, 4);
	}
	// views
	@NonNull
	private final RelativeLayout rootLayout;
	// listeners
	private final View.OnClickListener tickClickListener;

	public ExerciseTickBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
		// Five slots are needed: the root at 0 plus the four ids mapped above.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
	}
	private ExerciseTickBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (AspectRatioImageView) bindings[2]
			, (FrameLayout) bindings[1]
			, (ImageView) bindings[4]
			, (MyWellnessTextView) bindings[3]
			);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		setRootTag(root);
		// listeners
		tickClickListener = new ClickDispatcher(this, 1);
		// The click listener was built just before this call and is kept for the binding's life,
		// so every rebind attaches the same instance.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
			// Sets only bit 1, which is the bit executeBindings tests before setting the root's
			// click listener. This assigns rather than ORs, so it replaces any pending item bit.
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
	public void setItem(@Nullable WorkoutExerciseListener Item) {
		this.mItem = Item;
		synchronized(this) {
			// Bit 0 marks the item as changed, but executeBindings never tests it, so the rebind
			// leaves the views as they are. onClick still sees the new item through mItem.
			mDirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(36);
		super.requestRebind();
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = mDirtyFlags;
			mDirtyFlags = 0;
		}
		// True only after invalidateAll. With flags of 0x1 from setItem alone, 0x1 & 0x2 is 0 and
		// no listener is set.
		if ((dirtyFlags & 0x2L) != 0) {
			this.rootLayout.setOnClickListener(this.tickClickListener);
		}
	}
	// callback impls
	@Override
	public final void onClick(int sourceView, View callbackArg_0) {
		WorkoutExerciseListener item = this.mItem;


		// With a null item, a click does nothing.
		boolean itemBoolean = (item != null);
		if (itemBoolean) {



			item.onAddExerciseClicked();
		}
	}
	// dirty flag
	private long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
	flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, so the caller can tell the variable is not part of this
        // layout.
        if (36 == variableId) {
            setItem((WorkoutExerciseListener) variable);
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
