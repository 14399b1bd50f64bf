/*
 * Binds a WorkoutItem to an exercise card: image, name, equipment detail and a background colour
 * chosen from the exercise's execution status. A click on the card reaches a
 * WorkoutActionListener. setWorkout and setExercise store their variable, raise a dirty bit and
 * request a rebind. executeBindings takes and clears those bits under the lock and refreshes the
 * views only when the workout changed or everything was invalidated. Clicks go through a
 * ClickDispatcher to onClick, which reads the current workout and listener at that moment.
 */
package com.solnotor.mywellness.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.solnotor.mywellness.workout.model.WorkoutActionListener;
import com.solnotor.mywellness.generated.callback.ClickDispatcher;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.analytics.ViewBindings;
import com.solnotor.mywellness.workout.model.WorkoutItem;
import com.solnotor.mywellness.workout.model2.ActionStatus;
import com.solnotor.mywellness.workout.model2.SessionExercise;

public class WorkoutCardBinding extends WorkoutExerciseBinding implements ClickDispatcher.ClickCallback {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Only the frame, overlay and arrow get id slots 5 to 7. Slots 0 to 4 hold the bound views whose
   * tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.frameImage, 5);
    sViewsWithIds.put(R.id.overlay, 6);
    sViewsWithIds.put(R.id.imgArrow, 7);
  }

  private final View.OnClickListener mCallback1;

  private final RelativeLayout mboundView0;

  /**
   * Bit 1 means workout changed, bit 2 means listener changed and bit 4 means full invalidation.
   * executeBindings adds higher bits to its local copy only, as markers for the status checks.
   */
  private long mDirtyFlags = -1L;

  public WorkoutCardBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private WorkoutCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (View) bindings[1], (FrameLayout) bindings[5], (ImageView) bindings[2], (ImageView) bindings[7], (View) bindings[6], (MyWellnessTextView) bindings[3], (MyWellnessTextView) bindings[4]);
    this.background.setTag(null);
    this.imageView.setTag(null);
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.nameView.setTag(null);
    this.detailView.setTag(null);
    setRootTag(root);
    // Source id 1 is passed back to onClick; one dispatcher serves the root click.
    this.mCallback1 = new ClickDispatcher(this, 1);
    invalidateAll();
  }

  @Override
  public void setExercise(WorkoutActionListener listener) {
    this.exercise = listener;
    // No view reads the listener during binding, so this bit alone leaves the card views
    // untouched. onClick simply picks up the new listener.
    synchronized (this) {
      this.mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(36);
    super.requestRebind();
  }

  @Override
  public void setWorkout(WorkoutItem workout) {
    this.workout = workout;
    synchronized (this) {
      this.mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(45);
    super.requestRebind();
  }

  @Override
  public final void onClick(int sourceId, View view) {
    WorkoutItem workout = this.workout;
    WorkoutActionListener listener = this.exercise;
    // A click before setExercise, or after it is set to null, does nothing. The workout may still
    // be null and is passed on as it is.
    if (listener != null) {
      listener.onWorkoutClick(view, workout);
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = this.mDirtyFlags;
      this.mDirtyFlags = 0L;
    }
    WorkoutItem workout = this.workout;
    int backgroundColor = 0;
    ActionStatus status = null;
    // Mask 5 covers workout changes and full invalidation, and every view update below depends on
    // it.
    long workoutChanged = dirtyFlags & 5L;
    String name;
    String detail;
    String pictureUrl;
    boolean isDone;
    if (workoutChanged != 0L) {
      SessionExercise exercise;
      // A null workout or exercise yields null text, a null image URL and a null status.
      if (workout != null) {
        exercise = workout.getExercise();
      } else {
        exercise = null;
      }
      if (exercise != null) {
        pictureUrl = exercise.getPictureUrl();
        name = exercise.getName();
        status = exercise.getExecutionStatus();
        detail = exercise.getEquipmentName();
      } else {
        pictureUrl = null;
        name = null;
        detail = null;
      }
      if (status != null) {
        isDone = status.equals(ActionStatus.Done);
      } else {
        isDone = false;
      }
      if (workoutChanged != 0L) {
        if (isDone) {
          dirtyFlags |= 0x100L;
        } else {
          dirtyFlags |= 0x80L;
        }
      }
    } else {
      pictureUrl = null;
      name = null;
      detail = null;
      isDone = false;
    }
    boolean doneOrAdded;
    // Checked only when the status was not Done.
    if ((0x80L & dirtyFlags) != 0L && status != null) {
      doneOrAdded = status.equals(ActionStatus.Added);
    } else {
      doneOrAdded = false;
    }
    boolean highlighted = true;
    long statusChanged = dirtyFlags & 5L;
    if (statusChanged != 0L) {
      if (isDone) {
        doneOrAdded = true;
      }
      if (statusChanged != 0L) {
        if (doneOrAdded) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 8L;
        }
      }
    } else {
      doneOrAdded = false;
    }
    // Reached only when neither Done nor Added matched.
    boolean isDoneAsModified = (dirtyFlags & 8L) != 0L && status != null ? status.equals(ActionStatus.DoneAsModified) : false;
    long colorChanged = dirtyFlags & 5L;
    if (colorChanged != 0L) {
      // Example: Done or Added makes doneOrAdded true, so highlighted stays true. DoneAsModified
      // sets highlighted through isDoneAsModified. Any other status, or null, gives false.
      if (!doneOrAdded) {
        highlighted = isDoneAsModified;
      }
      if (colorChanged != 0L) {
        dirtyFlags |= highlighted ? 64L : 32L;
      }
      // Done, added or modified exercises get the facility colour, the others stay transparent
      backgroundColor = ViewDataBinding.getColorFromResource(this.background, highlighted ? R.color.color_facility_primary : android.R.color.transparent);
    }
    if ((5L & dirtyFlags) != 0L) {
      ViewBindingAdapter.setBackground(this.background, Converters.convertColorToDrawable(backgroundColor));
      ImageView imageView = this.imageView;
      // Passes the card placeholder drawable along with the picture URL, which may be null.
      ViewBindings.loadImageOrPlaceholder(imageView, pictureUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(imageView.getContext(), R.drawable.place_holder_card_image));
      TextViewBindingAdapter.setText(this.nameView, name);
      TextViewBindingAdapter.setText(this.detailView, detail);
    }
    if ((dirtyFlags & 4L) != 0L) {
      // mCallback1 never changes, so the listener is attached only on full invalidation, which the
      // constructor triggers.
      this.mboundView0.setOnClickListener(this.mCallback1);
    }
  }
  
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only bit 4 is set, and it drives both the view updates and the click listener setup.
      this.mDirtyFlags = 4L;
    }
    requestRebind();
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
    public boolean setVariable(int variableId, Object variable) {
        // Routes id 36 to setExercise and id 45 to setWorkout, the same ids those setters report
        // through notifyPropertyChanged. Any other id returns false.
        boolean variableSet = true;
        if (36 == variableId) {
            setExercise((WorkoutActionListener) variable);
        }
        else if (45 == variableId) {
            setWorkout((WorkoutItem) variable);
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
