/*
 * Concrete binding for one heart-rate zone row, driven by dirty bits. Each setter stores its
 * value, sets its own bit, notifies observers and requests a rebind. executeBindings then takes
 * and clears the bits under the lock and pushes only the changed values to their views. Bit 0x10
 * stands for a full invalidation, which also applies the row's horizontal margin that no setter
 * touches.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class HrZoneItemBindingImpl extends HrZoneItemBinding  {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewsWithIds;
    static {
        includedLayouts = null;
        // No view ids are mapped, so all five views are found through their binding tags, with the
        // root in slot 0.
        viewsWithIds = null;
    }

    // views
    private final RelativeLayout rootLayout;

    /**
     * Bit layout: 0x1 title, 0x2 message, 0x4 color, 0x8 range, 0x10 full invalidation.
     */
    private long dirtyFlags = -1L;

    public HrZoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private HrZoneItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The text slots run backwards against the constructor's parameters: slot 4 becomes the
        // message view and slot 2 the title view.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            );
        // The tags used to locate each view are cleared once mapping is done.
        this.colorIndicator.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.messageView.setTag(null);
        this.rangeView.setTag(null);
        this.titleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x10L;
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
        // The fields are copied after the bits are taken. A setter that runs after the clear
        // therefore sets its bit again and gets a pass of its own.
        long dirtyFlags = 0;
        int colorIntColor = 0;
        String messageString = null;
        String rangeString = null;
        String titleString = null;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        colorIntColor = this.color;
        messageString = this.message;
        rangeString = this.range;
        titleString = this.title;
        // Each mask combines the variable's bit with 0x10. For example, setRange alone leaves 0x8,
        // which passes only the 0x18 test, so only the range text is rewritten.
        if ((dirtyFlags & 0x14L) != 0) {
                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.colorIndicator, androidx.databinding.adapters.Converters.convertColorToDrawable(colorIntColor));
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The element_spacing dimension is resolved from the root's resources and applied as a
            // horizontal margin only on a full invalidation.
            ViewBindings.setHorizontalMargin(this.rootLayout, this.rootLayout.getResources().getDimension(R.dimen.element_spacing));
        }
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, messageString);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rangeView, rangeString);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, titleString);
        }
    }

    @Override
    public void setColor(int color) {
        this.color = color;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        // Property id 7 is the same id setVariable accepts for color, so typed and generic setting
        // notify the same property.
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setMessage(String message) {
        this.message = message;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setRange(String range) {
        this.range = range;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }
    @Override
    public void setTitle(String title) {
        this.title = title;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (7 == variableId) {
            // A null value throws on unboxing and a non-Integer value fails the cast; the String
            // branches accept null.
            setColor((Integer) variable);
        }
        else if (11 == variableId) {
            setMessage((String) variable);
        }
        else if (71 == variableId) {
            setRange((String) variable);
        }
        else if (75 == variableId) {
            setTitle((String) variable);
        }
        else {
            // Unknown ids return false so a caller can tell this layout does not declare the
            // variable.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable fields are registered and there is nothing
        // to react to.
        return false;
    }
}
