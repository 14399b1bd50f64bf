/*
 * Concrete binding for the logbook item. It maps the inflated view tree into an array of eleven
 * views and passes them to the parent constructor in that constructor's order. The layout binds no
 * variables and observes no fields, so the dirty flags only record whether a first or requested
 * pass is still pending, and executeBindings has nothing to write to the views.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class LogbookItemBindingImpl extends LogbookItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array. Slot 0, the root card, is not listed here;
     * slots 1 to 10 hold the views that have ids.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.txtTimestampTime, 1);
        sViewsWithIds.put(R.id.third_party_icon, 2);
        sViewsWithIds.put(R.id.imgImage, 3);
        sViewsWithIds.put(R.id.viewOverlay, 4);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.info, 5);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.icon, 6);
        sViewsWithIds.put(R.id.txtPropertyValue, 7);
        sViewsWithIds.put(R.id.txtPropertyUm, 8);
        sViewsWithIds.put(R.id.txtTitle, 9);
        sViewsWithIds.put(R.id.hr_training_icon, 10);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it.
     */
    private long mDirtyFlags = -1;

    public LogbookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 11 sizes the array for slots 0 to 10, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private LogbookItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast index must match the slot given to that view in sViewsWithIds. For example,
        // hr_training_icon was put at 10, so bindings[10] becomes hrTrainingIcon, and bindings[5]
        // is the info layout, which the parent drops.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[5]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.ImageView) bindings[2]
                , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[8]
                , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[7]
                , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[1]
                , (com.solnotor.sdk.theme.widget.SolnotorTextView) bindings[9]
                , (android.view.View) bindings[4]
        );
        this.card.setTag(null);
        // setRootTag links the root to this binding so it can be found again from the view, and
        // invalidateAll then schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
