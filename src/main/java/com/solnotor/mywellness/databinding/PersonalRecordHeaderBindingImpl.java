/*
 * Concrete binding for the record header row. setHeaderText stores the string, sets dirty bit 0x1
 * and requests a rebind. executeBindings copies the string into the header text view when that bit
 * or the full-invalidation bit 0x2 is set. Both views are found by their binding tags, since no
 * ids are mapped.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class PersonalRecordHeaderBindingImpl extends PersonalRecordHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = null;
    }

    // views
    private final RelativeLayout rootLayout;
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView headerView;

    private long dirtyFlags = -1L;

    public PersonalRecordHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root RelativeLayout in 0 and the header text view in 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
    }
    private PersonalRecordHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.headerView = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.headerView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String headerString = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        headerString = this.headerText;
        // Mask 0x3 covers both bits. For example, the constructor's invalidateAll (0x2) writes the
        // initial null header, and a later setHeaderText (0x1) writes the new one.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.headerView, headerString);
        }
    }

    @Override
    public void setHeaderText(String headerText) {
        this.headerText = headerText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 44 is the same id setVariable accepts, so both paths notify observers of the same
        // property.
        notifyPropertyChanged(44);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (44 == variableId) {
            // A non-String value fails the cast and throws; null is accepted.
            setHeaderText((String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so there is no change to handle.
        return false;
    }
}
