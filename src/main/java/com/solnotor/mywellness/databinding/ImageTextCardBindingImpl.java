/*
 * Concrete binding for the image card layout, with no variables. The constructor locates the card
 * root and three views by id, passes the image, subtitle and title to the base class, and requests
 * an initial pass. Because nothing is bound, executeBindings only clears the dirty state, and the
 * single bit 0x1 just reports pending work.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class ImageTextCardBindingImpl extends ImageTextCardBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // Slot 0 is the CardView root; the ids map the background image to slot 1, the title to
        // slot 2 and the subtitle to slot 3.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.background_image, 1);
        viewsWithIds.put(com.google.android.gms.auth.api.R.id.title, 2);
        viewsWithIds.put(R.id.subtitle, 3);
    }

    // views
    private final CardView cardView;

    private long dirtyFlags = -1L;

    public ImageTextCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }
    private ImageTextCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed before slot 2 because the base constructor takes the subtitle ahead of
        // the title.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            );
        this.cardView = (CardView) bindings[0];
        // Its locating tag is cleared once mapping is done.
        this.cardView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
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
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is reported as not set.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
