/*
 * Fills a single-color shape whose path is rebuilt whenever the size changes. The path runs from
 * the bottom-left corner to a point on the right edge, then to the top-right and top-left corners.
 * The color comes from the attributes and defaults to opaque white.
 */
package com.solnotor.mywellness.workout.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.solnotor.mywellness.AttributeIds;

@SuppressWarnings("unused")
public class TriangleView extends View {

    private Paint paint;
    private Path trianglePath;

    public TriangleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TriangleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, 0);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Load attributes
        int mColor = 0xFFFFFFFF;
        // Without attrs, for example when the view is created in code, the color stays opaque
        // white.
        if(attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(
                    attrs, AttributeIds.themeAttrsX, defStyle, 0);
            mColor = a.getColor(0, 0xFFFFFFFF);
            a.recycle();
        }
        paint = new Paint();
        paint.setColor(mColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        // trianglePath is built in onSizeChanged, which runs after layout and before the first
        // draw.
        canvas.drawPath(trianglePath, paint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        trianglePath = new Path();
        trianglePath.moveTo(0,h);
        // The right-edge point sits at h divided by 1.7310345 from the top; for h = 173 that is
        // about 100 px.
        trianglePath.lineTo(w, h/1.7310345f);
        trianglePath.lineTo(w, 0);
        trianglePath.lineTo(0, 0);
        trianglePath.close();
    }
}
