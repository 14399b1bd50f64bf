/*
 * Declares a binding for a workout exercise list item. Five views are kept as public fields. Three
 * inputs (the exercise, whether it is selected, and a listener) are held in protected fields that
 * subclasses set through the abstract setters. The static inflate methods build the
 * listitem_tg_workout_engine_viewer_group layout and return it cast to this type.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;
import com.solnotor.mywellness.workout.list.WorkoutExerciseListener;
import com.solnotor.mywellness.workout.model.WorkoutItem;

public abstract class WorkoutEngineViewerGroupBinding extends ViewDataBinding {

  public final MyWellnessTextView description;

  public final MyWellnessTextView title;

  public final View overlay;

  public final ImageView image;

  public final RelativeLayout infoBox;

  protected WorkoutItem exercise;

  /**
   * This is a boxed Boolean, so null is a third possible value besides true and false.
   */
  protected Boolean selected;

  protected WorkoutExerciseListener listener;

  /**
   * container and icon are accepted but not stored in fields here, so this binding exposes only
   * the other five views.
   */
  protected WorkoutEngineViewerGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout container, MyWellnessTextView description,
      MyWellnessTextView title, ImageView icon, View overlay, ImageView image,
      RelativeLayout infoBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.title = title;
    this.overlay = overlay;
    this.image = image;
    this.infoBox = infoBox;
  }

  public abstract void setExercise(WorkoutItem exercise);

  public abstract void setSelected(Boolean selected);

  public abstract void setListener(WorkoutExerciseListener listener);

  /**
   * Passes the default binding component from DataBindingUtil to the four-argument overload.
   */
  public static WorkoutEngineViewerGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WorkoutEngineViewerGroupBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object bindingComponent) {
    return (WorkoutEngineViewerGroupBinding) ViewDataBinding.inflateInternal(inflater, R.layout.listitem_tg_workout_engine_viewer_group, root, attachToRoot, bindingComponent);
  }
}
