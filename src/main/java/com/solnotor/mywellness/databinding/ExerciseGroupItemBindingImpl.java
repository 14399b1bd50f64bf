/*
 * Binds one exercise-group row to a WorkoutItem. The title gets the group's round count formatted
 * into a string resource, the subtitle gets the group's name, and the divider's visibility follows
 * hasCompletedSet. Setters store a variable, set its dirty bit and ask for a rebind.
 * executeBindings later takes and clears the bits under the lock and touches only the views whose
 * bits were set. The listener is read at click time, so changing it never needs a rebind of the
 * views.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.workout.model.WorkoutActionListener;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;

/**
 * Binds an exercise group row. Bit 0x1 is workout, 0x2 is listener and 0x4 is the initial pass.
 * Row clicks arrive through onClick.
 */
public class ExerciseGroupItemBindingImpl extends ExerciseGroupItemBinding implements ClickDispatcher.ClickCallback {

    /**
     * No included layouts, so mapBindings has no nested bindings to create.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Views found by id land in slots 4 to 7; slots 0 to 3 come from the layout's binding
        // tags.
        sViewsWithIds.put(R.id.frameImage, 4);
        sViewsWithIds.put(R.id.imageViewExercise, 5);
        sViewsWithIds.put(R.id.overlay, 6);
        sViewsWithIds.put(R.id.imgArrow, 7);
    }
    private final android.view.View.OnClickListener mCallback6;

    public ExerciseGroupItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: four tagged views (0 to 3) and four id-mapped views (4 to 7).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ExerciseGroupItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view type in the layout at that slot, or construction fails
        // with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[2]
            , (android.view.View) bindings[1]
            , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[7]
            , (android.view.View) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            );
        // Resets to null the tags that mapBindings read on the four tagged views.
        this.titleView.setTag(null);
        this.divider.setTag(null);
        this.subtitleView.setTag(null);
        this.exerciseContainer.setTag(null);
        setRootTag(root);
        // ClickDispatcher routes clicks back to onClick with id 1. It is created once and
        // attached only on the full pass (bit 0x4).
        mCallback6 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, because 0x4 alone is enough: every mask in
                // executeBindings includes it.
                mDirtyFlags = 0x4L;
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
    public void setWorkout(WorkoutItem Workout) {
        // 45 is the same id that setVariable routes here, so observers of that property hear about
        // the change.
        this.workout = Workout;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setListener(WorkoutActionListener Listener) {
        // Sets bit 0x2, which no view mask includes, because the click handler reads the listener
        // field directly. For example, flags of 0x2 alone give 0x2 & 0x5 = 0, so executeBindings
        // leaves all views as they are.
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read once, so every value computed below comes from the same workout even
        // if the field changes during the pass.
        WorkoutItem workout = this.workout;
        java.lang.String workoutWorkoutGroupName = null;
        java.lang.Object workoutWorkoutGroupRoundTimes = null;
        PhysicalActivityGroup workoutWorkoutGroup = null;
        boolean workoutHasCompletedSetBoolean0 = false;
        boolean workoutHasCompletedSet = false;
        java.lang.String workoutWorkoutGroupRoundTimesAndroidWidgetTextViewGetResourcesGetStringRString = null;

        // Runs when the workout changes or on the full pass. With a null workout or group, the
        // name and round count are null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (workout != null) {
                    workoutHasCompletedSet = workout.hasCompletedSet();
                    workoutWorkoutGroup = workout.getWorkoutGroup();
                }

                // Compares the primitive against an unboxed TRUE, which is the same as the
                // hasCompletedSet result itself.
                workoutHasCompletedSetBoolean0 = workoutHasCompletedSet == safeUnbox(java.lang.Boolean.TRUE);

                if (workoutWorkoutGroup != null) {
                    workoutWorkoutGroupName = workoutWorkoutGroup.getName();
                    workoutWorkoutGroupRoundTimes = workoutWorkoutGroup.getRoundTimes();
                }

                // The round count is formatted into the string resource even when it is null.
                // String.format then inserts "null".
                workoutWorkoutGroupRoundTimesAndroidWidgetTextViewGetResourcesGetStringRString = java.lang.String.format(this.titleView.getResources().getString(R.string.workouts_session_rounds_count), workoutWorkoutGroupRoundTimes);
        }
        // View updates use the same mask as the computation, so they never apply the null defaults
        // from a pass where the workout bit was clean.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, workoutWorkoutGroupRoundTimesAndroidWidgetTextViewGetResourcesGetStringRString);
            com.solnotor.mywellness.analytics.ViewBindings.setVisibleIf(this.divider, workoutHasCompletedSetBoolean0);
            TextViewBindingAdapter.setText(this.subtitleView, workoutWorkoutGroupName);
        }
        // The click listener is attached once, because mCallback6 never changes.
        if ((dirtyFlags & 0x4L) != 0) {
            this.exerciseContainer.setOnClickListener(mCallback6);
        }
    }
    @Override
    public final void onClick(int callbackArg_0, android.view.View callbackArg_1) {
        boolean listenerJavaLangObjectNull = false;
        WorkoutItem workout = this.workout;
        WorkoutActionListener listener = this.listener;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onWorkoutClick(callbackArg_1, workout);
        }
    }
    // Bits of the variables changed since the last binding pass; starts with all bits set
    private  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (45 == variableId) {
            setWorkout((WorkoutItem) variable);
        }
        else if (36 == variableId) {
            setListener((WorkoutActionListener) variable);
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
