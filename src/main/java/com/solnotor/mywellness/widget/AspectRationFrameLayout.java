package com.solnotor.mywellness.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.solnotor.mywellness.resources.ids.StyleableIds;

/**
 * Frame whose height is derived from its measured width times a configurable ratio.
 */
public class AspectRationFrameLayout extends FrameLayout {
    private float aspectRatio;

    public AspectRationFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.aspectRatioLayout, defStyle, 0);
        this.aspectRatio = a.getFloat(0, 0.0f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Height is width times ratio, rounded; a width of 200 with ratio 0.5 gives 100.
        int height = Math.round(aspectRatio * width);
        // A ratio of 0 keeps the height measured by the parent
        if (height == 0) {
            height = getMeasuredHeight();
        }
        setMeasuredDimension(width, height);
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // Requests a layout, so the new ratio reaches the size on the next measure pass.
        requestLayout();
    }
}
