/*
 * Binds a heart-rate screen whose toolbar contains an included heart-rate item, and routes all six
 * bindable values into that include. Loading drives its visibility, summary its sample, index its
 * color, the listener its actions, tab its icon and enabled its selected state. Each value has one
 * dirty bit, and a full invalidate sets bit 0x40. executeBindings forwards only the values whose
 * bits are set, then runs the include's own bindings in the same pass.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.widget.SolnotorTabLayout;

public class HeartRateTabsBindingImpl extends HeartRateTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The toolbar in slot 1 hosts one include, which is placed in slot 2; slots 3 to 7 are
        // views located by id.
        sIncludes.setIncludes(1,
            new String[] {"hr_custom_toolbar_workout"},
            new int[] {2},
            new int[] { R.layout.hr_custom_toolbar_workout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.pager, 5);
        sViewsWithIds.put(R.id.contentLoading, 6);
        sViewsWithIds.put(R.id.button_back_to_workout, 7);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @Nullable
    private final HeartRateItemBinding mboundView2;

    public HeartRateTabsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HeartRateTabsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (MyWellnessButton) bindings[7]
            , (RelativeLayout) bindings[3]
            , (RelativeLayout) bindings[6]
            , (NotSwipeableViewPager) bindings[5]
            , (SolnotorTabLayout) bindings[4]
            , (Toolbar) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The include is cast from slot 2, so that layout must inflate as a HeartRateItemBinding;
        // it is then registered as a contained binding.
        this.mboundView2 = (HeartRateItemBinding) bindings[2];
        setContainedBinding(this.mboundView2);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is part of every mask in executeBindings, so a full invalidate forwards all
                // six values to the include at once.
                mDirtyFlags = 0x40L;
        }
        mboundView2.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included item counts as pending for the whole screen.
        if (mboundView2.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLoading(boolean LoadingUi) {
        this.mLoading = LoadingUi;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setSummary(@Nullable HrRange summary) {
        this.mSummary = summary;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setIndex(int index) {
        this.mIndex = index;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setHeartRate(@Nullable HeartRateListener heartRate) {
        this.mHeartRate = heartRate;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setTab(int tab) {
        this.mTab = tab;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot is taken under the setters' lock, so a change made during this pass is
            // kept for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // tab
        int tab = mTab;
        // enabled
        boolean enabled = mEnabled;
        // LoadingUi
        boolean LoadingUi = mLoading;
        // Loading ? VISIBLE : GONE
        int LoadingLoadingViewVISIBLEViewGONE = 0;
        // index
        int index = mIndex;
        // heartRate
        HeartRateListener heartRate = mHeartRate;
        // summary
        HrRange summary = mSummary;

        // Bits 0x80 and 0x100 record which branch of the loading choice was taken; the choice
        // itself is recomputed below on every pass.
        if ((dirtyFlags & 0x44L) != 0) {
            if (LoadingUi) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }

        // Loading ? VISIBLE : GONE
        LoadingLoadingViewVISIBLEViewGONE = ((LoadingUi) ? (View.VISIBLE) : (View.GONE));

        if ((dirtyFlags & 0x44L) != 0) {
            this.mboundView2.getRoot().setVisibility(LoadingLoadingViewVISIBLEViewGONE);
        }
        // Example: setSummary(range) sets 0x20, and 0x20 & 0x60 is non-zero, so setHeartRateSample
        // runs. Masks such as 0x48 and 0x41 miss, so the color and the icon keep their last
        // values.
        if ((dirtyFlags & 0x60L) != 0) {
            this.mboundView2.setHeartRateSample(summary);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView2.setColor(index);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView2.setHeartRateActions(heartRate);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // The tab value goes to the include unchanged, through setIconRes.
            this.mboundView2.setIconRes(tab);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.mboundView2.setSelected(enabled);
        }
        // Runs the include's bindings now, so the values just forwarded reach its views in this
        // pass.
        executeBindingsOn(mboundView2);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tab
        flag 1 (0x2L): enabled
        flag 2 (0x4L): LoadingUi
        flag 3 (0x8L): index
        flag 4 (0x10L): heartRate
        flag 5 (0x20L): summary
        flag 6 (0x40L): null
        flag 7 (0x80L): Loading ? VISIBLE : GONE
        flag 8 (0x100L): Loading ? VISIBLE : GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 24, 25, 27, 36, 52 and 62 map to the six setters. The boolean and int setters unbox
        // their argument, so passing null for those ids throws NullPointerException, and any other
        // id returns false.
        boolean variableSet = true;
        if (24 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (25 == variableId) {
            setSummary((HrRange) variable);
        }
        else if (27 == variableId) {
            setIndex((Integer) variable);
        }
        else if (36 == variableId) {
            setHeartRate((HeartRateListener) variable);
        }
        else if (52 == variableId) {
            setTab((Integer) variable);
        }
        else if (62 == variableId) {
            setEnabled((Boolean) variable);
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
