/*
 * Measures as a plain View, then replaces only the width with widthPerc percent of the width
 * spec's size. The height keeps the default measure, and setWidthPerc triggers a new layout.
 */
package com.solnotor.mywellness.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A bar whose width is a percentage of the width its parent offers.
 */
public class PercentageWidthHeightView extends View {

    private float widthPerc = 100f;

    public PercentageWidthHeightView(Context context) {
        super(context);
    }

    public PercentageWidthHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setWidthPerc(float widthPerc) {
        this.widthPerc = widthPerc;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A 400 px spec at 25 gives 100, and the cast truncates, so 33.3 percent of 400 becomes
        // 133.
        int width = (int) (MeasureSpec.getSize(widthMeasureSpec) * widthPerc / 100f);
        setMeasuredDimension(width, getMeasuredHeight());
    }
}
