/*
 * Image view whose height follows its measured width times a ratio taken from the aspectRatio XML
 * attribute or from setAspectRatio. The width is left as the normal measure pass produced it.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class AspectRatioImageView extends ImageView {

    /**
     * Height-to-width multiplier, 0 when the attribute is absent.
     */
    private float aspectRatio;

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.AspectRatioImageView, defStyle, 0);
        aspectRatio = a.getFloat(StyleableIds.AspectRatioImageView_aspectRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: width 320 with ratio 0.75 gives height 240. A ratio of 0 gives 0, so the
        // measured height is kept.
        int height = Math.round(width * aspectRatio);
        setMeasuredDimension(width, height == 0 ? getMeasuredHeight() : height);
    }

    /**
     * Requests a layout, so the height follows the new ratio at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }
}
