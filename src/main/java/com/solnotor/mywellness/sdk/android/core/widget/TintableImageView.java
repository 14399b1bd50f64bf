/*
 * Image view that tints its drawable with a color filter picked from a ColorStateList, taken from
 * the tint attribute or from setColorFilter(ColorStateList), and picks the color again for the
 * current drawable state whenever that state changes; setImageTintColor sets a fixed tint instead.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class TintableImageView extends ImageView {

  private int tintColor;
  private ColorStateList tintColorList;

  public TintableImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TintableImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readTintAttributes(context, attrs, defStyle);
  }

  private void readTintAttributes(Context context, AttributeSet attrs, int defStyle) {
    TypedArray styledAttributes = context.obtainStyledAttributes(attrs,
        StyleableIds.tintableImageView, defStyle, 0);
    this.tintColorList = styledAttributes.getColorStateList(StyleableIds.tintableImageViewTint);
    styledAttributes.recycle();
    if (tintColorList != null) applyTint();
  }

  private void applyTint() {
    // A state the list does not cover falls back to color 0.
    this.setColorFilter(this.tintColorList.getColorForState(this.getDrawableState(), 0));
  }

  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    // Only a stateful list has a color to change. The list stays active after setImageTintColor,
    // so a later state change puts the list's color back.
    if ((tintColorList != null) && tintColorList.isStateful()) applyTint();
  }

  public int getImageTintColor() {
    // Returns the last value given to setImageTintColor, or 0 before that.
    return tintColor;
  }

  public void setColorFilter(ColorStateList colors) {
    tintColorList = colors;
    super.setColorFilter(tintColorList.getColorForState(this.getDrawableState(), 0));
  }

  public void setImageTintColor(int tintColor) {
    this.tintColor = tintColor;
    this.setColorFilter(tintColor, PorterDuff.Mode.SRC_IN);
  }

}
