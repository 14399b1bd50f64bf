/*
 * Shows a physical activity group's name and a formatted rounds count, and a button that appears
 * for the selected state and forwards clicks to the caller's listener. Each setter ORs its own
 * dirty bit and requests a rebind. executeBindings takes and clears the bits under the lock and
 * runs only the blocks whose mask matches, so changing selected alone neither reformats text nor
 * rewires the click. The constructor finishes with invalidateAll, whose bit 0x8 is in every mask,
 * so the first bind applies everything.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public class RoundsSessionBinding extends PhysicalActivityGroupBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The root, the rounds text and the button are held only in this class; the base class exposes
     * only the label.
     */
    private final RelativeLayout mboundView0;
    private final MyWellnessTextView mboundView2;
    private final MyWellnessButton button;
    /**
     * Reusable click wrapper, created on the first non-null listener and then kept.
     */
    private RoundsClickListener mClickListener2;
    /**
     * Starts with all bits set until the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1;

    public RoundsSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 matches slots 0 to 3, which the private constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    @Override
    public void setWorkoutSession(@Nullable PhysicalActivityGroup workoutSession) {
        this.mWorkoutSession = workoutSession;
        synchronized(this) {
            // Sets bit 0x1 under the lock that executeBindings uses, so a concurrent bind cannot
            // lose the change.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // Bit 0x2 drives only the click wiring block.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            // Bit 0x4 drives only the button visibility block.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // workoutSession
        PhysicalActivityGroup workoutSession = mWorkoutSession;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;
        // selected
        java.lang.Boolean selected = mSelected;
        // String.format(mboundView2.getResources().getString(R.string.workouts_session_rounds_count), roundTimes)
        java.lang.String stringFormatMboundView2ResourcesGetStringRStringWorkouts_session_rounds_countRoundTimes = null;
        // selected==true
        boolean selectedTrue = false;
        // workoutSession.getRoundTimes()
        java.lang.Integer workoutSessionGetRoundTimes = null;
        // clickListener wrapped in the reusable stub
        android.view.View.OnClickListener clickListener1 = null;
        // workoutSession.getName()
        java.lang.String workoutSession1GetName = null;

        // Mask 0x9 is the session bit or invalidate-all.
        if ((dirtyFlags & 0x9L) != 0) {



                // With a null session, the name and the round count both stay null, and
                // String.format still runs with null as its argument.
                if (workoutSession != null) {
                    // read workoutSession.getName()
                    workoutSession1GetName = workoutSession.getName();
                    // read workoutSession.getRoundTimes()
                    workoutSessionGetRoundTimes = workoutSession.getRoundTimes();
                }
                // read String.format(mboundView2.getResources().getString(R.string.workouts_session_rounds_count), workoutSession.getRoundTimes())
                stringFormatMboundView2ResourcesGetStringRStringWorkouts_session_rounds_countRoundTimes = java.lang.String.format(this.mboundView2.getResources().getString(R.string.workouts_session_rounds_count), workoutSessionGetRoundTimes);
        }
        // Mask 0xa is the listener bit or invalidate-all.
        if ((dirtyFlags & 0xaL) != 0) {

                // A null listener leaves clickListener1 null, which later clears the button's
                // click listener.
                if (clickListener != null) {
                    if (mClickListener2 == null) {
                        mClickListener2 = new RoundsClickListener();
                    }
                    // read clickListener::onClick
                    clickListener1 = mClickListener2.setValue(clickListener);
                }
        }
        // Mask 0xc is the selected bit or invalidate-all. The reference comparison means only
        // Boolean.TRUE gives true; null and FALSE give false.
        if ((dirtyFlags & 0xcL) != 0) {

                // read selected==true
                selectedTrue = selected == java.lang.Boolean.TRUE;
        }
        // The label and the rounds text are set together because both derive from the session.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, workoutSession1GetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringFormatMboundView2ResourcesGetStringRStringWorkouts_session_rounds_countRoundTimes);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.button.setOnClickListener(clickListener1);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            // The button receives true only for Boolean.TRUE, so an unset selected value counts as
            // not selected.
            ViewBindings.setVisibleIf(this.button, selectedTrue);
        }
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
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x8 is in all three masks and so rebinds every view.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    private RoundsSessionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot layout: 1 is the label, 0 the root, 2 the rounds text and 3 the button.
        super(bindingComponent, root, 0
            , (MyWellnessTextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (MyWellnessTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.button = (MyWellnessButton) bindings[3];
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Forwards clicks to the current delegate, so the button keeps one wrapper across listener
     * changes.
     */
    public static class RoundsClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public RoundsClickListener setValue(android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate so that no wrapper is attached without something to
            // forward to.
            return (value == null ? null : this);
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Only called after executeBindings has set a non-null delegate, since setValue is
            // reached only for a non-null listener.
            this.value.onClick(arg0);
        }
    }
    /* flag mapping:
            flag 0 (0x1L): workoutSession
            flag 1 (0x2L): clickListener
            flag 2 (0x4L): selected
            flag 3 (0x8L): invalidate all
        flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Routes id 15 to the session, id 36 to the listener and id 59 to selected; any other id
        // returns false.
        if (15 == variableId) {
            setWorkoutSession((PhysicalActivityGroup) variable);
        }
        else if (36 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (59 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so there are no observed fields and this never requests a
        // rebind.
        return false;
    }
}
