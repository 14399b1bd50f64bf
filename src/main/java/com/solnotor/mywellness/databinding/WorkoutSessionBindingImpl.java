/*
 * Binds the workout session layout, whose only dynamic part is the included club-selection
 * binding. The static block registers that include and the views found by id. The constructor maps
 * them into slots and links the included binding as a child. Rebinding, pending checks and
 * invalidation are each passed down to that child, since this screen has no variables of its own.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.sdk.android.core.widget.RoundButton;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public class WorkoutSessionBindingImpl extends WorkoutSessionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // The include table is sized for the 13 binding slots. setIncludes places the
        // workout_club_selection layout inside slot 1, the container, and gives its binding slot
        // 2.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes = includes;
        includes.setIncludes(1, new String[]{"workout_club_selection"}, new int[]{2}, new int[]{R.layout.workout_club_selection});
        sViewsWithIds.put(R.id.appbar, 3);
        sViewsWithIds.put(R.id.collapsing_toolbar, 4);
        sViewsWithIds.put(R.id.img, 5);
        sViewsWithIds.put(R.id.boxInfoWorkout, 6);
        sViewsWithIds.put(R.id.boxInfo, 7);
        sViewsWithIds.put(R.id.txtViewWorkoutTitle, 8);
        sViewsWithIds.put(R.id.txtViewWorkoutSubtitle, 9);
        sViewsWithIds.put(R.id.toolbar, 10);
        sViewsWithIds.put(R.id.recyclerViewWorkout, 11);
        sViewsWithIds.put(R.id.button_mark, 12);
    }

    public WorkoutSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    /**
     * Only clears the flags and runs the child's pending bindings at once, since no view here
     * depends on a variable.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(this.clubSelection);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work while the child has any, so callers checking this screen also see
        // the child's pending updates.
        if (this.clubSelection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        // Invalidating the child as well makes the next pass redraw the included layout in full.
        this.clubSelection.invalidateAll();
        requestRebind();
    }

    private WorkoutSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3], (WorkoutPropertyView) bindings[7], (RelativeLayout) bindings[6], (RoundButton) bindings[12], (FrameLayout) bindings[1], (CollapsingToolbarLayout) bindings[4], (CoordinatorLayout) bindings[0], (SelectionItemBindingBase) bindings[2], (ImageView) bindings[5], (RecyclerView) bindings[11], (Toolbar) bindings[10], (MyWellnessTextView) bindings[9], (MyWellnessTextView) bindings[8]);
        this.container.setTag(null);
        this.coordinator.setTag(null);
        // Links the child to this binding so that its rebinds run together with this one.
        setContainedBinding(this.clubSelection);
        setRootTag(root);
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
