/*
 * Keeps three views of the workout session edit screen in step with three variables: the workout,
 * showList and showInfo. Each setter stores its value, sets its own dirty bit under the lock and
 * asks for a rebind. executeBindings then takes and clears the bits and updates only the views
 * whose bit, or the full-rebind bit, is set. The workout's picture URL goes to the header image
 * with a placeholder, showList sets the coordinator's visibility and showInfo sets the info box's.
 * The constructor takes ten mapped views, passes most of them to the parent class and keeps the
 * root, the coordinator and the info box itself.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model2.Workout;

/**
 * Binds the workout image and the visibility of the coordinator and info box.
 */
public class WorkoutSessionEditBindingImpl extends WorkoutSessionEditBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns. The private constructor
     * reads slots 4 to 9 by these numbers, so a slot changed here must be changed there too.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final RelativeLayout root;
    private final CoordinatorLayout coordinator;
    private final RelativeLayout infoBox;
    // dirty flags: 0x1 showInfo, 0x2 showList, 0x4 workout, 0x8 all bindings
    private long mDirtyFlags = -1;

    static {
        // Slots 0 to 3 are missing because the constructor reads them directly.
        sViewsWithIds.put(R.id.appbar, 4);
        sViewsWithIds.put(R.id.collapsing_toolbar, 5);
        sViewsWithIds.put(R.id.boxInfoWorkout, 6);
        sViewsWithIds.put(R.id.workout_title, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.list, 9);
    }

    public WorkoutSessionEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Ten slots cover indexes 0 to 9.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    @Override
    public void setShowList(Boolean ShowList) {
        this.showList = ShowList;
        synchronized (this) {
            // Only this variable's bit is set, so the next pass leaves the image and the info box
            // alone. For example, after setShowList(true) the flags are 0x2, which meets 0xa but
            // not 0x9 or 0xc.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(60);
        // Several setter calls made before the pass are applied together, because each one only
        // ORs its bit into the flags.
        super.requestRebind();
    }

    @Override
    public void setShowInfo(Boolean ShowInfo) {
        this.showInfo = ShowInfo;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override
    public void setWorkout(Workout Workout) {
        this.workout = Workout;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared atomically so that concurrent setter calls are kept for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showInfo = this.showInfo;
        java.lang.Boolean showList = this.showList;
        com.solnotor.mywellness.workout.model2.Workout workout = this.workout;
        java.lang.String workoutPictureUrl = null;
        boolean showInfoTrue = false;
        boolean showListTrue = false;

        // 0x9 is the showInfo bit (0x1) plus the full-rebind bit (0x8).
        if ((dirtyFlags & 0x9L) != 0) {
            showInfoTrue = (showInfo == Boolean.TRUE);
        }
        // 0xa is the showList bit (0x2) plus the full-rebind bit (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            showListTrue = (showList == Boolean.TRUE);
        }
        // 0xc is the workout bit (0x4) plus the full-rebind bit (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

                // A null workout leaves the URL null, and the placeholder drawable is still
                // passed.
                if (workout != null) {
                    // read workout.getPictureUrl()
                    workoutPictureUrl = workout.getPictureUrl();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            com.solnotor.mywellness.analytics.ViewBindings.loadImageOrPlaceholder(this.image, workoutPictureUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(), R.drawable.place_holder_workout));
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // showList controls the coordinator, not the list view directly. Null or non-identical
            // true means not visible.
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.coordinator, showListTrue);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.infoBox, showInfoTrue);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so this stays true from a setter call until executeBindings
            // clears the flags. The starting value of -1 also counts until the constructor's
            // invalidateAll replaces it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 instead of ORing drops any single bits, but nothing is lost: every
            // mask in executeBindings includes 0x8, so every view is updated.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    private WorkoutSessionEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // These slot numbers must match sViewsWithIds: appbar 4, collapsing toolbar 5, box 6,
        // title 7, toolbar 8 and list 9. The image comes from slot 2, one of the slots read
        // directly.
        super(bindingComponent, root, 0
                , (com.google.android.material.appbar.AppBarLayout) bindings[4]
                , (android.widget.RelativeLayout) bindings[6]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[5]
                , (com.solnotor.mywellness.sdk.android.core.widget.AspectRatioImageView) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[9]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[7]
        );
        // The layout tags that mapBindings used to find the bound views are cleared now that each
        // view is held in a field.
        this.image.setTag(null);
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        // The coordinator (slot 1) and infoBox (slot 3) have no fields in the parent class, so
        // they are kept here.
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        this.coordinator.setTag(null);
        this.infoBox = (android.widget.RelativeLayout) bindings[3];
        this.infoBox.setTag(null);
        setRootTag(root);
        // Schedules a first full pass. If no setter is ever called, the image still gets the
        // placeholder and setVisibleIf receives false for both the coordinator and the info box.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        variableSet = false;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
