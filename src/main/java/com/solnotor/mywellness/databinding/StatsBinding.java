/*
 * Declares an abstract binding whose constructor takes value, unit and icon views for average,
 * maximum and minimum readings and hands only the component, root and field count to
 * ViewDataBinding. It declares no fields or variables.
 */
package com.solnotor.mywellness.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.solnotor.mywellness.sdk.android.core.widget.MyWellnessTextView;

public abstract class StatsBinding extends ViewDataBinding {
  protected StatsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MyWellnessTextView avgValue, MyWellnessTextView avgUom, ImageView avgIcon,
      MyWellnessTextView maxValue, MyWellnessTextView maxUom, ImageView maxIcon,
      MyWellnessTextView minValue, MyWellnessTextView minUom, ImageView minIcon) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
