/*
 * Binds a heart-rate dialog layout whose content area includes a range indicator, and pushes the
 * stored range start and end into that nested binding. Each setter stores its value, sets a dirty
 * bit under the object lock, notifies observers and requests a rebind. Later, executeBindings
 * copies and clears the bits and forwards only the values whose bit, or the full-refresh bit, is
 * set: bit 1 tracks the start, bit 2 the end and bit 4 a full refresh. The nested binding is
 * executed at the end of every pass, so its own pending changes are applied in the same pass.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class HrDialogBinding extends FrameContainerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 1, the content layout, includes the range-indicator layout, whose binding lands in
        // slot 2 of the five mapped slots.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, new String[]{"hr_range_indicator"}, new int[]{2}, new int[]{R.layout.hr_range_indicator});
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Views found by id go to slots 3 and 4, which the private constructor hands to the
        // superclass as its layout and its chart container.
        viewsWithIds.put(R.id.hr_dialog_bg, 3);
        viewsWithIds.put(R.id.hr_workout_chart, 4);
        sViewsWithIds = viewsWithIds;
    }

    private final FrameLayout rootLayout;
    private final LinearLayout contentLayout;
    private final HeartRateLevelsBinding rangeIndicator;
    /**
     * Starts with every bit set; the constructor's call to invalidateAll replaces this with the
     * full-refresh bit alone.
     */
    private long dirtyFlags = -1;

    public HrDialogBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setRangeEnd(int value) {
        this.rangeEnd = value;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public void setRangeStart(int value) {
        this.rangeStart = value;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock means a setter that runs during this pass sets bits
        // for the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int lowerRange = rangeStart;
        int level = rangeEnd;

        // Mask 6 is the end bit or full refresh, and mask 5 is the start bit or full refresh; for
        // example, after only setRangeStart the flags are 1, so the level is left alone and only
        // the position updates.
        if ((dirtyFlags & 6) != 0)
            rangeIndicator.setLevel(level);
        if ((dirtyFlags & 5) != 0)
            rangeIndicator.setPosition(lowerRange);
        ViewDataBinding.executeBindingsOn(rangeIndicator);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested indicator also counts, because executeBindings is what runs
        // it.
        if (rangeIndicator.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR; bits set earlier are absorbed because bit 4
            // alone already forces both values through.
            dirtyFlags = 4;
        }
        rangeIndicator.invalidateAll();
        requestRebind();
    }

    private HrDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (FrameLayout) bindings[3], (FrameLayout) bindings[4]);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.rangeIndicator = (HeartRateLevelsBinding) bindings[2];
        setContainedBinding(this.rangeIndicator);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (2 == variableId) {
            setRangeEnd((Integer) variable);
        }
        else if (20 == variableId) {
            setRangeStart((Integer) variable);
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
