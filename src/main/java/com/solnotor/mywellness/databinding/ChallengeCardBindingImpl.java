/*
 * Binds the challenge card layout. The constructor finds the root card and nine views by id
 * through mapBindings, passes them to ChallengeCardBindingBase and then marks the binding dirty.
 * The layout declares no variables and no expressions, so setVariable turns down every id and
 * executeBindings only resets the dirty bits. As a result, hasPendingBindings reports true from
 * construction until the first binding pass runs.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class ChallengeCardBindingImpl extends ChallengeCardBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot 0 holds the root
     * card, so the id slots run from 1 to 9 and the array length passed below is 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.challenge_started_image, 1);
        sViewsWithIds.put(R.id.challenge_started_title, 2);
        sViewsWithIds.put(R.id.challenge_started_subtitle, 3);
        sViewsWithIds.put(R.id.challenge_location_img, 4);
        sViewsWithIds.put(R.id.challenge_location, 5);
        sViewsWithIds.put(R.id.challenge_position_title, 6);
        sViewsWithIds.put(R.id.challenge_position, 7);
        sViewsWithIds.put(R.id.challenge_state, 8);
        sViewsWithIds.put(R.id.challenge_days, 9);
    }
    private final androidx.cardview.widget.CardView cardView;

    public ChallengeCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ChallengeCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type at that slot, or construction fails with
        // ClassCastException. The arguments follow the base constructor's parameter order, not the
        // slot order.
        super(bindingComponent, root, 0
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[9]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            );
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        // Stores this binding as the root view's tag, so the binding can be found again from its
        // view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value shrinks to this single
                // bit. That bit alone keeps hasPendingBindings true until executeBindings clears
                // it.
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
        // nothing is bound, only the pending flags are cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // Bits of the variables changed since the last binding pass; starts with all bits set
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Every id is turned down, which tells callers that this layout has no variables to set.
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
