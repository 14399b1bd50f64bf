/*
 * Declares the binding for the training program info view. It exposes the name and description
 * text, level, duration and calories readouts with their containers, an HrConnectionView, an info
 * container and a footer. Its only variable is a click listener, set through an abstract setter.
 * The static inflate methods build it from R.layout.view_training_program_info via
 * ViewDataBinding.inflateInternal.
 */
package com.solnotor.mywellness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.hr.view.HrConnectionView;
import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;
import com.solnotor.mywellness.southpacifichealthclub.R;

public abstract class TrainingProgramInfoBinding extends ViewDataBinding {
  public final MyWellnessTextView trainingName;

  public final MyWellnessTextView trainingDescription;

  public final LinearLayout levelContainer;

  public final MyWellnessTextView levelValue;

  public final RelativeLayout durationContainer;

  public final MyWellnessTextView durationValue;

  public final MyWellnessTextView caloriesValue;

  public final LinearLayout caloriesContainer;

  public final HrConnectionView hrConnectionView;

  public final LinearLayout infoContainer;

  public final LinearLayout footerContainer;

  public final MyWellnessTextView footerText;

  /**
   * Null until a subclass's setClickListener stores a listener.
   */
  protected View.OnClickListener clickListener;

  /**
   * After ViewDataBinding is initialised with the root, each of the twelve view parameters is
   * stored in the field of the same name.
   */
  protected TrainingProgramInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView trainingName, MyWellnessTextView trainingDescription,
      LinearLayout levelContainer, MyWellnessTextView levelValue, RelativeLayout durationContainer,
      MyWellnessTextView durationValue, MyWellnessTextView caloriesValue,
      LinearLayout caloriesContainer, HrConnectionView hrConnectionView,
      LinearLayout infoContainer, LinearLayout footerContainer, MyWellnessTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.trainingName = trainingName;
    this.trainingDescription = trainingDescription;
    this.levelContainer = levelContainer;
    this.levelValue = levelValue;
    this.durationContainer = durationContainer;
    this.durationValue = durationValue;
    this.caloriesValue = caloriesValue;
    this.caloriesContainer = caloriesContainer;
    this.hrConnectionView = hrConnectionView;
    this.infoContainer = infoContainer;
    this.footerContainer = footerContainer;
    this.footerText = footerText;
  }

  public abstract void setClickListener(View.OnClickListener clickListener);

  public static TrainingProgramInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component. When attachToRoot is true, the inflated view is added to
    // root, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TrainingProgramInfoBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The cast fails with ClassCastException if the binding class chosen for this layout does not
    // extend TrainingProgramInfoBinding.
    return (TrainingProgramInfoBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_training_program_info, root, attachToRoot, component);
  }
}
