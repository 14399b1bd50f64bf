/*
 * Binds a heart-rate level row made of a text view showing the position number and five included
 * indicator items. On a full invalidate, the five children are set to positions 1 to 5 with blue,
 * green, yellow, orange and red text colors. Each later level change is pushed to all five as
 * their selected position. The parent drives the child bindings: it cascades invalidateAll, counts
 * their pending work in hasPendingBindings, and runs their bindings at the end of its own pass.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class HeartRateLevelsBindingImpl extends HeartRateLevelsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 2 is the container; the five hr_indicator_item includes fill slots 3 to 7, for 8
        // slots in total.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(2,
            new String[] {"hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item", "hr_indicator_item"},
            new int[] {3, 4, 5, 6, 7},
            new int[] { R.layout.hr_indicator_item,
                        R.layout.hr_indicator_item,
                        R.layout.hr_indicator_item,
                        R.layout.hr_indicator_item,
                        R.layout.hr_indicator_item});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final MyWellnessTextView mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final ProgressItemBinding mboundView3;
    @Nullable
    private final ProgressItemBinding mboundView4;
    @Nullable
    private final ProgressItemBinding mboundView5;
    @Nullable
    private final ProgressItemBinding mboundView6;
    @Nullable
    private final ProgressItemBinding mboundView7;

    public HeartRateLevelsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeartRateLevelsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (MyWellnessTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ProgressItemBinding) bindings[3];
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (ProgressItemBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (ProgressItemBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (ProgressItemBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (ProgressItemBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // Each include is invalidated as well, so its own views rebind fully when the parent next
        // executes it.
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A child with unapplied changes counts as pending for the whole row, even when this
        // binding's own bits are clear.
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLevel(int level) {
        // Example: setLevel(3) stores 3, sets bit 0x2 and notifies id 2. The next pass hits mask
        // 0x6 and calls setSelectedPosition(3) on all five children, while the position text and
        // the colors stay untouched because 0x2 & 0x5 and 0x2 & 0x4 are both zero.
        this.mLevel = level;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setPosition(int position) {
        this.mPosition = position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot is taken under the setters' lock, so a setter called during this pass
            // is kept for the next one.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // position
        int position = mPosition;
        // String.valueOf(position)
        String positionStringValueOfPosition = null;
        // level
        int level = mLevel;

        if ((dirtyFlags & 0x5L) != 0) {
                // The position is shown as its plain decimal string, for example 4 becomes "4";
                // when neither bit is set, the text is not touched.
                positionStringValueOfPosition = String.valueOf(position);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, positionStringValueOfPosition);
        }
        // Bit 0x4 is set only by invalidateAll, so the fixed positions and colors are applied on
        // the first bind and after any full invalidate, not on ordinary setter calls.
        if ((dirtyFlags & 0x4L) != 0) {
            this.mboundView3.setCurrentPosition(1);
            this.mboundView3.setTextColor(getColorFromResource(getRoot(), R.color.hr_band_blue));
            this.mboundView4.setCurrentPosition(2);
            this.mboundView4.setTextColor(getColorFromResource(getRoot(), R.color.hr_band_green));
            this.mboundView5.setCurrentPosition(3);
            this.mboundView5.setTextColor(getColorFromResource(getRoot(), R.color.hr_band_yellow));
            this.mboundView6.setCurrentPosition(4);
            this.mboundView6.setTextColor(getColorFromResource(getRoot(), R.color.hr_band_orange));
            this.mboundView7.setCurrentPosition(5);
            this.mboundView7.setTextColor(getColorFromResource(getRoot(), R.color.hr_band_red));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Every child receives the same level, and no range check is made here, so any int is
            // passed through.
            this.mboundView3.setSelectedPosition(level);
            this.mboundView4.setSelectedPosition(level);
            this.mboundView5.setSelectedPosition(level);
            this.mboundView6.setSelectedPosition(level);
            this.mboundView7.setSelectedPosition(level);
        }
        // Children are executed after their setters, so the new position, color and level reach
        // their views in this same pass rather than waiting for their own scheduled rebind.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): position
        flag 1 (0x2L): level
        flag 2 (0x4L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The setters unbox the Integer, so a null value for id 2 or 20 throws
        // NullPointerException; any other id returns false.
        boolean variableSet = true;
        if (2 == variableId) {
            setLevel((Integer) variable);
        }
        else if (20 == variableId) {
            setPosition((Integer) variable);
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
