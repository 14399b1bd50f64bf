/*
 * Declares the binding for the exercise group item in workout results. It holds title, subtitle,
 * divider, separator and exercise container views, along with a WorkoutItem variable and a
 * WorkoutActionListener variable. The inflate methods build it from
 * R.layout.listitem_results_workout_exercise_group, using the default binding component unless a
 * component is passed.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model.WorkoutActionListener;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public abstract class ExerciseGroupItemBinding extends ViewDataBinding {
  public final MyWellnessTextView titleView;

  public final View divider;

  public final MyWellnessTextView subtitleView;

  public final View separator;

  public final RelativeLayout exerciseContainer;

  /**
   * Both variables stay null until the implementing subclass's setWorkout and setListener run.
   */
  protected WorkoutItem workout;

  protected WorkoutActionListener listener;

  protected ExerciseGroupItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout warmupContainer, MyWellnessTextView titleView, View divider,
      MyWellnessTextView subtitleView, ImageView imageView, ImageView imageView1, View separator,
      RelativeLayout exerciseContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.divider = divider;
    this.subtitleView = subtitleView;
    this.separator = separator;
    this.exerciseContainer = exerciseContainer;
  }

  public abstract void setWorkout(WorkoutItem workout);

  public abstract void setListener(WorkoutActionListener listener);

  public static ExerciseGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil.getDefaultComponent(), so whatever binding setup the default
    // component carries applies here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ExerciseGroupItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal returns the binding object for the layout. The cast fails with
    // ClassCastException if that object does not extend this class.
    return (ExerciseGroupItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.listitem_results_workout_exercise_group, root, attachToRoot, component);
  }
}
