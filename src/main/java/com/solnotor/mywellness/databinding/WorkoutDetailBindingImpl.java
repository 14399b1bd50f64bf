/*
 * Binds the workout detail layout, where the only live binding is the floating button's click
 * listener. setOnButtonClickListener stores the listener, sets bit 8 and requests a rebind.
 * executeBindings then wraps it in a reusable ClickListener and attaches it, or clears the
 * button's listener when none is set. The view map built in the static block lets the constructor
 * pull every screen view out of the inflated layout by slot.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.solnotor.mywellness.hr.HeartRateListener;
import com.solnotor.mywellness.hr.model.HrRange;
import com.solnotor.mywellness.sdk.android.core.widget.FloatingAppButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.v2.features.shared.widget.WorkoutPropertyView;

public class WorkoutDetailBindingImpl extends WorkoutDetailBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private ClickListener clickHandler;
    /**
     * Bit 8 marks the click listener and bit 128 a full refresh. The initial -1 lasts only until
     * the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final CoordinatorLayout coordinator;

    /**
     * A delegating wrapper, so one listener object can stay on the button while the target it
     * forwards to is swapped.
     */
    public static class ClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        public ClickListener setListener(View.OnClickListener value) {
            this.listener = value;
            // Returning null for a null target lets the caller detach the button's listener
            // instead of installing a wrapper with nothing to call.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.listener.onClick(v);
        }
    }

    static {
        // Maps view ids to binding slots for views found by id. Slots 0 and 1, the coordinator and
        // the floating button, are found through their binding tags instead.
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.boxInfoWorkout, 5);
        sViewsWithIds.put(R.id.boxInfo, 6);
        sViewsWithIds.put(R.id.txtViewWorkoutTitle, 7);
        sViewsWithIds.put(R.id.txtViewWorkoutSubtitle, 8);
        sViewsWithIds.put(R.id.toolbar, 9);
        sViewsWithIds.put(R.id.swipeRefresh, 10);
        sViewsWithIds.put(R.id.recyclerViewSessionExe, 11);
    }

    public WorkoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    @Override
    public void setOnButtonClickListener(View.OnClickListener ocl) {
        this.clickListener = ocl;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        View.OnClickListener clickCallback = this.clickListener;
        ClickListener clickListenerAndroidViewViewOnClickListener = null;
        // Mask 136 is 128 plus 8, so the listener is rewired on a new listener or on a full
        // refresh. Example: after setOnButtonClickListener(null) the wrapper result stays null,
        // and the button is given a null listener.
        if ((dirtyFlags & 136) != 0 && clickCallback != null) {
            if (this.clickHandler == null) {
                this.clickHandler = new ClickListener();
            }
            clickListenerAndroidViewViewOnClickListener = this.clickHandler.setListener(clickCallback);
        }
        if ((dirtyFlags & 136) != 0) {
            this.floatingButton.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 128;
        }
        requestRebind();
    }

    private WorkoutDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers follow sViewsWithIds. Adding a view to the layout means changing the map,
        // the count of 12 and these indices together.
        super(bindingComponent, root, 0, (AppBarLayout) bindings[2], (WorkoutPropertyView) bindings[6], (RelativeLayout) bindings[5], (CollapsingToolbarLayout) bindings[3], (FloatingAppButton) bindings[1], (ImageView) bindings[4], (RecyclerView) bindings[11], (SwipeRefreshLayout) bindings[10], (Toolbar) bindings[9], (MyWellnessTextView) bindings[8], (MyWellnessTextView) bindings[7]);
        this.floatingButton.setTag(null);
        this.coordinator = (CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void setEmpty(boolean empty) {
    }

    @Override
    public void setProgress(int progress) {
    }

    @Override
    public void setHeartRateSample(HrRange heartRateSample) {
    }

    @Override
    public void setHeartRateActions(HeartRateListener heartRateActions) {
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
