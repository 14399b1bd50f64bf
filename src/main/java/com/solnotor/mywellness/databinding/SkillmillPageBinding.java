/*
 * Concrete page binding for the skillmill layout. It maps thirteen views, passes twelve of them to
 * PageBinding in that class's parameter order, and keeps the root itself. No variables or
 * observable fields are bound, so the dirty flags only record that a first or requested pass is
 * pending, and executeBindings just clears them. It has no static inflate method; its public
 * constructor takes a binding component and an already inflated root.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;

public class SkillmillPageBinding extends PageBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private final RelativeLayout root;
    /**
     * Slots 2 to 12 come from these ids. Slot 0, the root RelativeLayout, and slot 1, the page
     * frame, are mapped without an id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set, so hasPendingBindings reports true until the first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.background, 2);
        sViewsWithIds.put(R.id.background_overlay, 3);
        sViewsWithIds.put(R.id.pageLoading, 4);
        sViewsWithIds.put(R.id.pageContent, 5);
        sViewsWithIds.put(R.id.message, 6);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.title, 7);
        sViewsWithIds.put(com.google.android.gms.auth.api.R.id.icon, 8);
        sViewsWithIds.put(R.id.skillmill_video, 9);
        sViewsWithIds.put(R.id.track_result_container, 10);
        sViewsWithIds.put(R.id.track_result_caption, 11);
        sViewsWithIds.put(R.id.btn_track_result, 12);
    }

    public SkillmillPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 13 sizes the array for slots 0 to 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    private SkillmillPageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow PageBinding's parameter order, not slot order. bindings[12] goes in as
        // btnTrackResult ahead of bindings[9] as skillmillVideo; both are RoundButton, so swapping
        // them would compile and wire the wrong button.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.view.View) bindings[3]
                , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[12]
                , (android.widget.ImageView) bindings[8]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[4]
                , (android.widget.FrameLayout) bindings[1]
                , (com.solnotor.mywellness.sdk.android.core.widget.RoundButton) bindings[9]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[11]
                , (android.widget.LinearLayout) bindings[10]
        );
        // The root is kept here because PageBinding has no field for it. Its tag and pageFrame's
        // are cleared after mapping, and setRootTag ties the root to this binding before
        // invalidateAll schedules the first pass.
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.pageFrame.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are accepted, so every call returns false.
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
