/*
 * Image view that, after the normal measure pass, recomputes one side from the other using a ratio
 * read from the aspectRatio XML attribute or set at runtime. Whichever measure spec has the
 * smaller size keeps its measured length, and the other side becomes that length times the ratio.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class AspectRatioForMinorSizeImageView extends ImageView {

    /**
     * Multiplier applied to the driving side. The attribute default is 0, which leaves the
     * measured size as it is.
     */
    private float aspectRatio;

    public AspectRatioForMinorSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioForMinorSizeImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.AspectRatioImageView, defStyle, 0);
        aspectRatio = a.getFloat(StyleableIds.AspectRatioImageView_aspectRatio, 0);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The sizes of the measure specs are compared, whatever their modes, so the smaller side
        // drives the other.
        if (MeasureSpec.getSize(heightMeasureSpec) > MeasureSpec.getSize(widthMeasureSpec)) {
            int width = getMeasuredWidth();
            // Example: width 200 with ratio 1.5 gives height 300. A ratio of 0 rounds to 0, so the
            // measured height is kept below.
            int height = Math.round(width * aspectRatio);
            setMeasuredDimension(width, height == 0 ? getMeasuredHeight() : height);
        } else {
            int height = getMeasuredHeight();
            // Same rule with the sides swapped: height 300 with ratio 0.5 gives width 150.
            int width = Math.round(height * aspectRatio);
            setMeasuredDimension(width == 0 ? getMeasuredWidth() : width, height);
        }
    }

    /**
     * requestLayout() makes the new ratio take effect at the next measure pass.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        requestLayout();
    }
}
