/*
 * Concrete binding for the record list screen, with one Boolean variable. setFlag stores it, sets
 * dirty bit 0x1 and requests a rebind. executeBindings reads and clears the bits under the lock,
 * turns the flag into two booleans and passes them to ViewBindings.setFadedVisible for the list
 * and the content layout. Bit 0x2 stands for a full invalidation.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RecordListBindingImpl extends RecordListBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        // The list and content layout are found by their binding tags and fill slots 1 and 2,
        // while these ids fill slots 3 to 5.
        viewsWithIds.put(R.id.content, 3);
        viewsWithIds.put(R.id.app_bar_layout, 4);
        viewsWithIds.put(R.id.toolbar, 5);
    }

    // views
    private final RelativeLayout rootLayout;

    private long dirtyFlags = -1L;

    public RecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private RecordListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            );
        this.recyclerView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout.setTag(null);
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
        boolean flagFalse = false;
        boolean flagTrue;
        java.lang.Boolean flag = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        flag = this.flag;
        // Only the exact values are recognised: TRUE sets flagTrue, FALSE sets flagFalse, and null
        // leaves both false.
        if ((dirtyFlags & 0x3L) != 0) {
            flagTrue = flag == java.lang.Boolean.TRUE;
            if (flag == java.lang.Boolean.FALSE) {
                flagFalse = true;
            }
        } else {
            // flagTrue must be definitely assigned in Java, but without bit 0x1 or 0x2 the block
            // below does not run and the value is unused.
            flagTrue = false;
        }
        // the list is shown for a false flag, the content layout for a true one
        if ((dirtyFlags & 0x3L) != 0) {
            // After setFlag(true) the bits are 0x1, so the list gets false and the content layout
            // true. After the constructor's invalidateAll with no flag set, both views get false.
            ViewBindings.setFadedVisible(this.recyclerView, flagFalse);
            ViewBindings.setFadedVisible(this.contentLayout, flagTrue);
        }
    }

    @Override
    public void setFlag(Boolean flag) {
        this.flag = flag;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 37 is the same id setVariable accepts for the flag.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (37 == variableId) {
            // A non-Boolean value fails the cast and throws; null is accepted and leads to false
            // for both views on the next pass.
            setFlag((Boolean) variable);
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
