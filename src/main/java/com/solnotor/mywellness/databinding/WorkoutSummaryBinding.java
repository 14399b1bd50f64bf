/*
 * Declares the binding for a workout summary card that holds a click handler and a
 * UserTrainingProgram as bindable values, and exposes the title, icon, value, unit and label views
 * plus a button.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.workout.model2.UserTrainingProgram;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessButton;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class WorkoutSummaryBinding extends ViewDataBinding {
  protected View.OnClickListener mClickHandler;

  protected UserTrainingProgram mTrainingProgram;

  @NonNull
  public final MyWellnessTextView title;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final MyWellnessTextView value;

  @NonNull
  public final MyWellnessTextView unit;

  @NonNull
  public final MyWellnessTextView label;

  @NonNull
  public final MyWellnessButton button;

  /**
   * Eleven views arrive from the subclass, but only six are stored. The two layouts and three of
   * the four image views (imageView5, imageView8, imageViewScore) are not kept.
   */
  protected WorkoutSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView title, LinearLayout layoutData, LinearLayout layoutLabel, ImageView icon,
      MyWellnessTextView value, ImageView imageView5, MyWellnessTextView unit,
      ImageView imageView8, MyWellnessTextView label, ImageView imageViewScore,
      MyWellnessButton button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.value = value;
    this.unit = unit;
    this.label = label;
    this.button = button;
  }
}
