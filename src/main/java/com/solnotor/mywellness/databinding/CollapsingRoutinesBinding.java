/*
 * Concrete binding for a routines screen with a collapsing toolbar; it fades one overlay frame in
 * or out to follow the selected flag. setSelected records the value, sets dirty bit 0x1 and
 * requests a rebind. executeBindings later takes and clears the dirty bits under the same lock,
 * and if either the selected bit or the invalidate-all bit 0x2 is set it passes the result to
 * ViewBindings.setFadedVisible. The constructor maps nine views from the root, hands the toolbar
 * views to the parent, and calls invalidateAll so that the first pass binds everything.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class CollapsingRoutinesBinding extends CollapsingToolbarBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their slots in the bindings array that mapBindings fills. Slots 0 and 1 are
     * not listed here; the constructor reads them directly as the root layout and the overlay
     * frame.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.coordinator, 2);
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.header_image, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.subtitle, 7);
        sViewsWithIds.put(R.id.routines_list, 8);
    }

    private final RelativeLayout mboundView0;
    private final FrameLayout mboundView1;
    /**
     * Dirty bits: 0x1 means selected changed and 0x2 means invalidate-all. The initial value has
     * every bit set until the constructor replaces it through invalidateAll.
     */
    private long mDirtyFlags = -1;

    public CollapsingRoutinesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 9 is the size of the bindings array, covering slots 0 to 8 that the private
        // constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        // The bit is set under the same monitor that executeBindings uses to read and clear the
        // flags, so a change made during a bind is not lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The view is not updated here: notifyPropertyChanged informs observers, and requestRebind
        // defers the work to executeBindings.
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // selected
        java.lang.Boolean selected = mSelected;
        // selected==true
        boolean selectedTrue = false;

        // Mask 0x3 covers the selected bit and the invalidate-all bit. This is a reference
        // comparison with Boolean.TRUE, so null and FALSE both give false; for example, with
        // selected null the frame is passed false.
        if ((dirtyFlags & 0x3L) != 0) {



                // read selected==true
                selectedTrue = selected == java.lang.Boolean.TRUE;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs only when the selected value or a full invalidation needs to be applied, so
            // unrelated rebinds leave the frame alone.
            ViewBindings.setFadedVisible(this.mboundView1, selectedTrue);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a bind is pending, including the all-bits-set value it
            // starts with.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: bit 0x2 alone satisfies the 0x3 mask, so any pending
                // 0x1 is covered.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    private CollapsingRoutinesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppBarLayout) bindings[3]
            , (CollapsingToolbarLayout) bindings[4]
            , (CoordinatorLayout) bindings[2]
            , (AspectRatioImageView) bindings[5]
            , (RecyclerView) bindings[8]
            , (MyWellnessTextView) bindings[7]
            , (Toolbar) bindings[6]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The tag is cleared once the root view has been captured in its field.
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings applies the current selected
        // value to the frame.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 37 is routed to setSelected; any other id returns false, so callers can tell
        // the variable was not accepted.
        if (37 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so
        // field changes never cause a rebind.
        return false;
    }
}
