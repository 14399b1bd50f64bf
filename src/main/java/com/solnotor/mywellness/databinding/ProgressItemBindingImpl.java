/*
 * Applies three int inputs to a small view. When currentPosition equals selectedPosition, the
 * indicator is fully opaque and the image is passed true; otherwise the indicator is faded and the
 * image is passed false. textColor becomes the indicator's background. Each setter stores its
 * value, sets a dirty bit and requests a rebind. executeBindings later copies and clears the bits
 * under the same lock and updates only the views whose inputs changed.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public class ProgressItemBindingImpl extends ProgressItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings fills the three slots from the tagged views alone.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final RelativeLayout root;
    private final ImageView image;
    // dirty flags: 0x1 textColor, 0x2 currentPosition, 0x4 selectedPosition, 0x8 all bindings
    private long mDirtyFlags = -1;

    public ProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    @Override
    public void setCurrentPosition(int CurrentPosition) {
        this.currentPosition = CurrentPosition;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // Observers are notified only after the field and the dirty bit are set, so anything that
        // reacts already sees the new value.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setTextColor(int textColor) {
        this.textColor = textColor;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock before the fields are read. A setter
            // that runs during this pass therefore sets its bit again and triggers another rebind
            // instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int textColor = this.textColor;
        int currentPosition = this.currentPosition;
        int selectedPosition = this.selectedPosition;
        float currentPositionSelectedPositionViewFloat10Float04 = 0;
        boolean currentPositionSelectedPositionViewGoneView = false;

        // The mask 0xe covers currentPosition, selectedPosition or all bindings. For example, with
        // selectedPosition 2, a currentPosition of 2 gives alpha 1.0f and true, while a
        // currentPosition of 3 gives 0.4f and false.
        if ((dirtyFlags & 0xeL) != 0) {


                // read (currentPosition == selectedPosition) ? 1.0f : 0.4f
                currentPositionSelectedPositionViewFloat10Float04 = (currentPosition == selectedPosition) ? 1.0f : 0.4f;
                // read (currentPosition == selectedPosition)
                currentPositionSelectedPositionViewGoneView = (currentPosition == selectedPosition) ? true : false;
                if ((dirtyFlags & 0xeL) != 0) {
                    if (currentPositionSelectedPositionViewGoneView) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // View.setAlpha exists from API 11, so older builds skip the fade but still update the
            // image.
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {
                this.indicator.setAlpha(currentPositionSelectedPositionViewFloat10Float04);
            }
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleOrInvisible(this.image, currentPositionSelectedPositionViewGoneView);
        }
        // The mask 0x9 covers textColor or all bindings, so changing only a position leaves the
        // background alone.
        if ((dirtyFlags & 0x9L) != 0) {

            // The int is treated as a color value and wrapped in a drawable before being set as
            // the background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.indicator, androidx.databinding.adapters.Converters.convertColorToDrawable(textColor));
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
            // 0x8 matches both 0xe and 0x9, so a full invalidation refreshes the alpha, the image
            // and the background.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private ProgressItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] is the indicator. Slot 0 is the root and slot 2 the image; this class keeps
        // both in private fields.
        super(bindingComponent, root, 0
                , (android.view.View) bindings[1]
        );
        // The tags used to locate these views are cleared once the views are mapped.
        this.indicator.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.image = (android.widget.ImageView) bindings[2];
        this.image.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted; the inputs arrive only through the typed setters.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
