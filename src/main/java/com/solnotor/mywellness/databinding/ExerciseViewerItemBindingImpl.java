/*
 * Binds one exercise row whose image switches between a bin icon and an open-arrow icon. Typed
 * setters store a field, mark a dirty bit and request a rebind. executeBindings copies and clears
 * the bits, then redraws only the views whose masks match. Two ClickDispatcher instances route the
 * row and image clicks into onClick, which reads the listener and workout at click time, so
 * neither value needs a view rebind.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.workout.model.WorkoutItem;

/**
 * Binds one exercise row: the row click goes through callback 1 and the image click goes through
 * callback 2. Both paths end in the exerciseModel listener with the current workoutModel.
 */
public class ExerciseViewerItemBindingImpl extends ExerciseViewerItemBinding implements ClickDispatcher.ClickCallback {

    /**
     * No included layouts are declared for this row.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout view ids to slots in the bindings array. Slots 0 (row) and 1 (image) are absent
     * because the constructor reads them directly by index.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Both are created once in the constructor, with ids 2 and 1, and these ids must match the
     * cases in onClick.
     */
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback1;
    // dirty flags: 0x1 workoutModel, 0x2 exerciseModel, 0x4 isFirst, 0x8 isLast, 0x10 all bindings
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.frameImage, 2);
        sViewsWithIds.put(R.id.imageViewExercise, 3);
        sViewsWithIds.put(R.id.overlay, 4);
        sViewsWithIds.put(R.id.txtViewExDescription, 5);
        sViewsWithIds.put(R.id.txtViewExTitle, 6);
    }

    public ExerciseViewerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots cover indexes 0 to 6. The count must stay above the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    @Override
    public void setFirst(Boolean First) {
        this.isLast = First;
        synchronized (this) {
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public void setLast(Boolean Last) {
        this.isFirst = Last;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setExerciseModel(WorkoutExerciseListener ExerciseModel) {
        // Bit 0x2 is in no executeBindings mask, because onClick reads the listener straight from
        // its field.
        this.mExerciseModel = ExerciseModel;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setWorkoutModel(WorkoutItem WorkoutModel) {
        // Like the listener, the workout is read only in onClick, so bit 0x1 triggers no view
        // update.
        this.mWorkoutModel = WorkoutModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // sourceId is the id given to each ClickDispatcher: 1 for the row and 2 for the image. Any
        // other id falls through the switch and does nothing.
        switch (sourceId) {
            case 1: {
                com.solnotor.mywellness.workout.model.WorkoutItem workoutModel = this.mWorkoutModel;
                com.solnotor.mywellness.workout.list.WorkoutExerciseListener exerciseModel = this.mExerciseModel;
                // exerciseModel != null
                boolean exerciseModelJavaLangObjectNull = false;
                // With no listener set, a click does nothing instead of throwing.
                exerciseModelJavaLangObjectNull = (exerciseModel) != (null);
                if (exerciseModelJavaLangObjectNull) {
                    exerciseModel.onExerciseClicked(workoutModel);
                }
                break;
            }
            case 2: {
                com.solnotor.mywellness.workout.model.WorkoutItem workoutModel = this.mWorkoutModel;
                com.solnotor.mywellness.workout.list.WorkoutExerciseListener exerciseModel = this.mExerciseModel;
                // isFirst == true
                boolean isFirstBoolean = false;
                // exerciseModel != null
                boolean exerciseModelJavaLangObjectNull = false;
                // This is an identity check against Boolean.TRUE, so null counts as false. A
                // Boolean true that is a different instance would also count as false.
                isFirstBoolean = isFirst == Boolean.TRUE;
                exerciseModelJavaLangObjectNull = (exerciseModel) != (null);
                // The image action fires only when isFirst is TRUE and a listener exists;
                // otherwise the click is dropped.
                if (isFirstBoolean && exerciseModelJavaLangObjectNull) {
                    exerciseModel.onExerciseAction(workoutModel);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during this pass
        // marks its bit for the next pass instead of losing it.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once, so every value in this pass comes from the same snapshot.
        java.lang.Boolean isFirst = this.isFirst;
        java.lang.Boolean isLast = this.isLast;
        android.graphics.drawable.Drawable imageAndroidDrawableDrawable = null;
        boolean isFirstTrue = false;
        boolean isLastTrue = false;

        // 0x14 combines the isFirst bit (0x4) with the full-rebind bit (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            isFirstTrue = (isFirst == Boolean.TRUE);
            if ((dirtyFlags & 0x14L) != 0) {
                if (isFirstTrue) {
                    // These bits are set only on the local copy and are not read again in this
                    // method.
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // read isFirst ? ic_bin : ic_openarrow
            imageAndroidDrawableDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(image.getContext(), isFirstTrue ? R.drawable.ic_bin : R.drawable.ic_openarrow);
        }
        // 0x18 combines the isLast bit (0x8) with the full-rebind bit (0x10).
        if ((dirtyFlags & 0x18L) != 0) {
            // This is the same identity check, so a null isLast passes false to setHiddenIf.
            isLastTrue = (isLast == Boolean.TRUE);
        }
        // Example: after invalidateAll the flags are 0x10, so 0x10 & 0x14 and 0x10 & 0x18 are both
        // nonzero. With isFirst TRUE the image gets ic_bin and a clickable handler; with isFirst
        // null it gets ic_openarrow, and setOnClick receives false for clickability.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.image, imageAndroidDrawableDrawable);
            // The image is clickable only while isFirstTrue holds, which matches the onClick guard
            // for source 2.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.image, mCallback2, isFirstTrue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            com.solnotor.mywellness.analytics.ViewBindings.setHiddenIf(this.image, isLastTrue);
        }
        // The row listener never changes, so it is attached only on a full rebind.
        if ((dirtyFlags & 0x10L) != 0) {
            this.row.setOnClickListener(mCallback1);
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
            // Only the full-rebind bit is set here, and every check in the binding method includes
            // it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * Slot 0 is the row and slot 1 the image, both found by binding tags; slots 2 to 6 come from
     * sViewsWithIds. Each cast must match the layout's view type at that slot.
     */
    private ExerciseViewerItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[2]
                , (android.widget.ImageView) bindings[3]
                , (android.view.View) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[5]
                , (com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView) bindings[6]
                , (android.widget.RelativeLayout) bindings[0]
        );
        // This clears the layout's binding tags on the views this class binds directly.
        this.image.setTag(null);
        this.row.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickDispatcher(this, 2);
        mCallback1 = new ClickDispatcher(this, 1);
        // invalidateAll comes last, after every view and dispatcher is assigned, so the full pass
        // it schedules finds them all set.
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
