/*
 * Binds a workout-session cell in a training program, showing the session name, a description text
 * and a formatted exercise count; a tap anywhere on the cell is reported to the cell event
 * listener. Bit 4 is the full refresh set by invalidateAll. Mask 6 also admits bit 2 for the text
 * views, while the click listener is attached only under bit 4. setVariable recognises no id and
 * always returns false. The listener is a click dispatcher created with source id 1 that routes
 * back to onClick.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.workout.model2.WorkoutSession;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.training.adapter.CellEventListener;

public class ProgramExerciseBinding extends ExerciseInfoBinding implements ClickDispatcher.ClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        // Only the info header is found by id; it fills slot 4 and is handed to the superclass,
        // while slots 0 to 3 hold the clickable root and three text views.
        viewsWithIds.put(R.id.info_header, 4);
        sViewsWithIds = viewsWithIds;
    }

    private final FrameLayout clickableLayout;
    private final MyWellnessTextView nameView;
    private final MyWellnessTextView exerciseView;
    private final MyWellnessTextView exercisesView;
    private final View.OnClickListener clickListener;
    private long dirtyFlags = -1;

    public ProgramExerciseBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public final void onClick(int sourceId, View arg1) {
        // The presenter and session are read when the click happens, so the latest values are used
        // even if no rebind has run since they changed. A null presenter makes the tap do nothing,
        // while a null session is passed through as it is.
        CellEventListener presenter = this.presenter;
        WorkoutSession object = this.exercise;
        boolean presLocalVar2 = (presenter) != null;
        if (presLocalVar2) {
            presenter.onExerciseClick(object);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WorkoutSession exercise = this.exercise;
        Integer count = null;
        String name = null;
        String exerciseName = null;
        String exercisesText = null;

        if ((dirtyFlags & 6) != 0) {
            if (exercise != null) {
                // The getter results are crossed: the description goes to exerciseView and the name to nameView.
                name = exercise.getDescription();
                exerciseName = exercise.getName();
                count = exercise.getPhysicalActivitiesCounter();
            }
            // safeUnbox turns a null counter into 0; for example, a counter of 8 passes "8" into
            // the exercises format string, and a null session yields "0".
            exercisesText = String.format(exercisesView.getResources()
                    .getString(R.string.training_program_workout_exercises)
                    , String.valueOf(ViewDataBinding.safeUnbox(count)));
        }

        // The listener object never changes after construction, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 4) != 0)
            this.clickableLayout.setOnClickListener(clickListener);

        if ((dirtyFlags & 6) != 0) {
            TextViewBindingAdapter.setText(this.nameView, exerciseName);
            TextViewBindingAdapter.setText(this.exerciseView, name);
            TextViewBindingAdapter.setText(this.exercisesView, exercisesText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only bit 4 also satisfies mask 6, so the first pass fills both the texts and
            // the listener.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    private ProgramExerciseBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[4]);
        this.clickableLayout = (FrameLayout) bindings[0];
        this.clickableLayout.setTag(null);
        this.nameView = (MyWellnessTextView) bindings[1];
        this.nameView.setTag(null);
        this.exerciseView = (MyWellnessTextView) bindings[2];
        this.exerciseView.setTag(null);
        this.exercisesView = (MyWellnessTextView) bindings[3];
        this.exercisesView.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener is non-null when the first pass attaches
        // it.
        this.clickListener = new ClickDispatcher(this, 1);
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
