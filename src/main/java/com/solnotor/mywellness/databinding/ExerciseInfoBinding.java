/*
 * Abstract binding base holding a cell event listener and a workout session in protected fields,
 * which a subclass reads both when filling its views and when a click on the cell is dispatched.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model2.WorkoutSession;
import com.solnotor.mywellness.training.adapter.CellEventListener;

public abstract class ExerciseInfoBinding extends ViewDataBinding {
    protected CellEventListener presenter;
    protected WorkoutSession exercise;

    protected ExerciseInfoBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout layout) {
        super(bindingComponent, root, localFieldCount);
    }
}
