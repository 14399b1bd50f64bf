/*
 * Binds the expandable tabs layout to seven variables: shown, click listener, page index,
 * expanded, page count, background color and title color. Each setter stores its value, sets its
 * own dirty bit, notifies observers with its id and requests a rebind, while invalidateAll sets
 * 0x80, which every mask in executeBindings includes. executeBindings takes and clears the bits,
 * uses masks over them to decide which outputs are stale, and then writes the round text, the
 * round info text, root's click listener and visibility, and contentContainer's visibility. The
 * expanded value decides both whether root can be visible and which of two formatted strings the
 * round info view shows.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class WorkoutPagerBindingImpl extends ExpandableTabsBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 5 to 12 come from these ids, and slots 0 to 4 are the root layout plus the four bound
     * views, so the array below has 13 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.appbar, 5);
        sViewsWithIds.put(R.id.toolbar, 6);
        sViewsWithIds.put(R.id.round_info, 7);
        sViewsWithIds.put(R.id.tabs, 8);
        sViewsWithIds.put(R.id.pager, 9);
        sViewsWithIds.put(R.id.next_exercise_image, 10);
        sViewsWithIds.put(R.id.next_exercise_name, 11);
        sViewsWithIds.put(R.id.next_exercise_description, 12);
    }
    private final android.widget.RelativeLayout mboundView0;
    /**
     * mboundView1 receives the round text and mboundView2 the round info text. Neither is passed
     * to the base constructor, so this class holds them itself.
     */
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView mboundView1;
    private final com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView mboundView2;
    private OnClickListenerImpl mOldClickListener;

    public WorkoutPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private WorkoutPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[11]
            , (com.solnotor.mywellness.sdk.android.core.widget.pager.NotSwipeableViewPager) bindings[9]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[7]
            , (com.solnotor.mywellness.workout.widget.SolnotorTabLayout) bindings[8]
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.root.setTag(null);
        this.contentContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only 0x80. Because 0x80 is part of
                // every mask in executeBindings, the next pass recomputes every output.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setShown(java.lang.Boolean Shown) {
        this.shown = Shown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setPageIndex(int PageIndex) {
        this.pageIndex = PageIndex;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    @Override
    public void setExpanded(java.lang.Boolean Expanded) {
        // Bit 0x10 appears in masks 0x91, 0xf2 and 0x90, so changing expanded refreshes root
        // visibility, the round info text and contentContainer together.
        this.expanded = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setPageCount(int PageCount) {
        this.pageCount = PageCount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setBackgroundColor(int BackgroundColor) {
        this.backgroundColor = BackgroundColor;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Override
    public void setTitleColor(int TitleColor) {
        this.titleColor = TitleColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass sets its bit again
            // and requests a fresh pass.
            mDirtyFlags = 0;
        }
        java.lang.Boolean expanded = this.expanded;
        int titleColor = this.titleColor;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int pageIndex = this.pageIndex;
        java.lang.Boolean shown = this.shown;
        int backgroundColor = this.backgroundColor;
        int pageCount = this.pageCount;
        boolean expandedBooleanTRUE = false;
        boolean shownBooleanTRUE = false;
        boolean rootVisible = false;
        OnClickListenerImpl clickListenerAndroidViewViewOnClickListener = null;
        java.lang.String roundText = null;
        java.lang.String restTimeText = null;
        java.lang.String exerciseText = null;
        java.lang.String roundInfoText = null;

        if ((dirtyFlags & 0x84L) != 0) {
                // When the listener is null, the wrapper is skipped and root receives null below,
                // which removes its click handling.
                if (clickListener != null) {
                    OnClickListenerImpl listenerImpl = mOldClickListener;
                    if (listenerImpl == null) {
                        listenerImpl = new OnClickListenerImpl();
                        mOldClickListener = listenerImpl;
                    }
                    clickListenerAndroidViewViewOnClickListener = listenerImpl.setValue(clickListener);
                }
        }
        if ((dirtyFlags & 0x88L) != 0) {
                roundText = java.lang.String.format(this.mboundView1.getResources().getString(R.string.round_placeholder), backgroundColor);
        }
        if ((dirtyFlags & 0xf3L) != 0) {
                // Null compares unequal to Boolean.TRUE, so an unset expanded value counts as
                // collapsed.
                expandedBooleanTRUE = expanded == java.lang.Boolean.TRUE;
            // 0x200/0x100 select the visibility of root, 0x800/0x400 select the round info text
            if ((dirtyFlags & 0x91L) != 0) {
                if (expandedBooleanTRUE) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xf2L) != 0) {
                if (expandedBooleanTRUE) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x200L) != 0) {
                // shown is read only on the expanded branch. When collapsed, shownBooleanTRUE
                // stays false, and rootVisible stays false with it.
                shownBooleanTRUE = shown == java.lang.Boolean.TRUE;
        }
        if ((dirtyFlags & 0x800L) != 0) {
                // Only one of the two strings is formatted in a pass: the one whose branch bit was
                // added above.
                restTimeText = java.lang.String.format(this.mboundView2.getResources().getString(R.string.round_rest_time_placeholder), pageCount);
        }
        if ((dirtyFlags & 0x400L) != 0) {
                exerciseText = java.lang.String.format(this.mboundView2.getResources().getString(R.string.round_exercise_placeholder), pageIndex, titleColor);
        }
        // For example, shown TRUE with expanded TRUE gives rootVisible true, while expanded FALSE
        // or null leaves rootVisible false whatever shown is.
        if ((dirtyFlags & 0x91L) != 0 && expandedBooleanTRUE) {
                rootVisible = shownBooleanTRUE;
        }
        if ((dirtyFlags & 0xf2L) != 0) {
                // For example, after only setExpanded(TRUE), dirtyFlags is 0x10. Since 0x10 & 0xf2
                // is nonzero, bit 0x800 is added, restTimeText is formatted and chosen here, and
                // the round text (mask 0x88) and the listener (mask 0x84) are left untouched.
                roundInfoText = expandedBooleanTRUE ? restTimeText : exerciseText;
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, roundText);
        }
        if ((dirtyFlags & 0xf2L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, roundInfoText);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            this.root.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.root, rootVisible);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Both calls receive the same flag, which is false when expanded is null or FALSE.
            com.solnotor.mywellness.analytics.ViewBindings.setFadedVisible(this.contentContainer, expandedBooleanTRUE);
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.contentContainer, expandedBooleanTRUE);
        }
    }
    // Forwards clicks to the currently bound listener
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    // Bits of the variables changed since the last binding pass; starts with all bits set
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The Integer casts are unboxed, so null for page index, page count or either color throws
        // NullPointerException, while the two Boolean variables accept null. Unknown ids return
        // false.
        boolean variableSet = true;
        if (17 == variableId) {
            setShown((java.lang.Boolean) variable);
        }
        else if (36 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (46 == variableId) {
            setPageIndex((Integer) variable);
        }
        else if (48 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setPageCount((Integer) variable);
        }
        else if (53 == variableId) {
            setBackgroundColor((Integer) variable);
        }
        else if (54 == variableId) {
            setTitleColor((Integer) variable);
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
