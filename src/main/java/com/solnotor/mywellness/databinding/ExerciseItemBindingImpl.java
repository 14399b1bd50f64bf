/*
 * Binds a workout exercise row: the exercise's workout-group name fills two text views, the
 * selected flag picks the trailing image, and clicks on the info box are forwarded to a
 * WorkoutExerciseListener. Each setter stores its value, sets its dirty bit, notifies observers
 * with the property id and schedules a rebind. executeBindings later applies only the parts whose
 * bits are set. All clicks go through one ClickDispatcher built in the constructor, which calls
 * back into onClick on this binding.
 */
package com.solnotor.mywellness.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.workout.model2.PhysicalActivityGroup;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public class ExerciseItemBindingImpl extends WorkoutEngineViewerGroupBinding implements ClickDispatcher.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views carrying these ids are placed in slots 4, 5 and 6 of the array that mapBindings
        // returns.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.frameImage, 4);
        sViewsWithIds.put(R.id.imageViewExercise, 5);
        sViewsWithIds.put(R.id.overlay, 6);
    }
    private final View.OnClickListener mCallback;

    public ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ExerciseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[4]
            , (MyWellnessTextView) bindings[1]
            , (MyWellnessTextView) bindings[2]
            , (ImageView) bindings[5]
            , (View) bindings[6]
            , (ImageView) bindings[3]
            , (RelativeLayout) bindings[0]
            );
        this.description.setTag(null);
        this.title.setTag(null);
        this.image.setTag(null);
        this.infoBox.setTag(null);
        setRootTag(root);
        // One dispatcher with callback id 1 serves every click; it is created before
        // invalidateAll, so the first bind can attach it.
        mCallback = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is in every mask below (0x9, 0xc and the bare 0x8 check), so a full
                // invalidate rebinds the texts, the image and the click listener.
                mDirtyFlags = 0x8L;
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
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // The int passed to notifyPropertyChanged is the same id that setVariable matches for this
        // property (30 here, 36 for the listener, 45 for the exercise).
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable WorkoutExerciseListener listener) {
        // The listener's bit 0x2 appears in no mask in executeBindings: the listener is read only
        // when a click arrives, so changing it needs no view update.
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setExercise(@Nullable WorkoutItem exercise) {
        this.exercise = exercise;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int callbackId, View callbackArg_0) {
        // localize variables for thread safety
        // exercise
        WorkoutItem exercise = this.exercise;
        // listener != null
        boolean listenerNotNull = false;
        // listener
        WorkoutExerciseListener listener = this.listener;

        listenerNotNull = (listener) != (null);
        if (listenerNotNull) {
            listener.onExerciseClicked(exercise);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken under the setters' lock, so a setter called during this pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // exercise
        WorkoutItem exercise = this.exercise;
        // selected
        Boolean selected = this.selected;
        // exercise.getWorkoutGroup() == null ? null : exercise.getWorkoutGroup().getName()
        String exerciseGetWorkoutGroupNameExercise;
        Drawable selectedBooleanImageViewAndroidGetDrawableImageImageViewContextAndroidDrawableIcOpenarrow = null;

        if ((dirtyFlags & 0x9L) != 0) {
            PhysicalActivityGroup exerciseGetWorkoutGroupExercise;
            if (exercise != null) {
                exerciseGetWorkoutGroupExercise = exercise.getWorkoutGroup();
            }
            else {
                exerciseGetWorkoutGroupExercise = null;
            }
            // A null exercise and a null workout group both end as a null name, which clears both
            // the description and the title, since the two receive the same value.
            if (exerciseGetWorkoutGroupExercise != null) {
                exerciseGetWorkoutGroupNameExercise = exerciseGetWorkoutGroupExercise.getName();
            }
            else {
                exerciseGetWorkoutGroupNameExercise = null;
            }
        }
        else {
            exerciseGetWorkoutGroupNameExercise = null;
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // selected == Boolean.TRUE
            boolean selectedTrue = selected == Boolean.TRUE;
            // Example: selected TRUE sets 0x20 and leaves the drawable null, which clears the
            // image; FALSE or null sets 0x10 and loads ic_openarrow through the image's context.
            if (selectedTrue) {
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x10L;
            }
            if (!selectedTrue) {
                selectedBooleanImageViewAndroidGetDrawableImageImageViewContextAndroidDrawableIcOpenarrow = AppCompatResources.getDrawable(image.getContext(), R.drawable.ic_openarrow);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.description, exerciseGetWorkoutGroupNameExercise);
            TextViewBindingAdapter.setText(this.title, exerciseGetWorkoutGroupNameExercise);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.image, selectedBooleanImageViewAndroidGetDrawableImageImageViewContextAndroidDrawableIcOpenarrow);
        }
        // mCallback never changes, so the listener is attached only on a full invalidate.
        if ((dirtyFlags & 0x8L) != 0) {
            this.infoBox.setOnClickListener(mCallback);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): exercise
        flag 1 (0x2L): listener
        flag 2 (0x4L): selected
        flag 3 (0x8L): null
        flag 4 (0x10L): selected == Boolean.TRUE is false
        flag 5 (0x20L): selected == Boolean.TRUE is true
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for ids this layout does not handle, so the caller can tell the variable
        // was not applied. A value of the wrong type fails the cast with ClassCastException.
        if (30 == variableId) {
            setSelected((Boolean) variable);
        }
        else if (36 == variableId) {
            setListener((WorkoutExerciseListener) variable);
        }
        else if (45 == variableId) {
            setExercise((WorkoutItem) variable);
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
