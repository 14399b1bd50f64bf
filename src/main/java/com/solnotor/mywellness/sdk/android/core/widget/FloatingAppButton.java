/*
 * Round button that starts pushed down by its own measured height unless the keepInPlace or
 * reversed XML attribute is set. The first onMeasure with both flags false applies the translation
 * once and records it, so later measures leave it alone.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.animation.OvershootInterpolator;

import com.solnotor.mywellness.resources.ids.StyleableIds;

/**
 * Round button
 *
 */
public class FloatingAppButton extends RoundButton {

  protected boolean reversed = false;
  private boolean keepInPlace = false;

  /**
   * Set once the downward offset is applied, and never reset here.
   */
  private boolean initialOffsetApplied = false;

  public FloatingAppButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    readStyleAttributes(context, attrs, 0);
  }

  public FloatingAppButton(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readStyleAttributes(context, attrs, defStyle);
  }

  private void readStyleAttributes(Context context, AttributeSet attrs, int defStyle) {
    TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.FloatingAppButton, defStyle, 0);
    keepInPlace = a.getBoolean(StyleableIds.FloatingAppButton_keepInPlace, false);
    reversed = a.getBoolean(StyleableIds.FloatingAppButton_reversed, false);
    a.recycle();
    OvershootInterpolator interpolator = new OvershootInterpolator();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (!initialOffsetApplied) {
      if (!keepInPlace && !reversed) {
        initialOffsetApplied = true;
        // Example: a 56px-high button gets translationY 56, placing it one full height below its
        // laid-out position.
        setTranslationY(getMeasuredHeight());
      }
    }
  }

  public void setReversed(boolean reversed) {
    // Only stores the flag, which onMeasure consults until the initial offset has been applied.
    this.reversed = reversed;
  }
}
