/*
 * Horizontal separator drawn as a line along the bottom edge with a filled triangular bump near
 * the right end. Colours, stroke width and triangle offset come from XML attributes, with gray and
 * fixed pixel defaults. onSizeChanged rebuilds both paths from the view size, and onDraw paints
 * the filled triangle and then the line over it.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.solnotor.mywellness.resources.ids.StyleableIds;

public class LineTriangleSeparator extends View {

    private Paint strokePaint, fillPaint;
    private Path zigzagPath, trianglePath;
    /**
     * Distance in pixels from the right edge to where the triangle starts.
     */
    private float triangleWidth = 80;
    private float strokeWidth = 2;

    public LineTriangleSeparator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineTriangleSeparator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints(context, attrs, 0);
    }

    private void initPaints(Context context, AttributeSet attrs, int defStyleAttr) {

        strokeWidth = 2;

        int strokeColor = Color.GRAY;
        int fillColor = Color.GRAY;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.LineTriangleSeparator, defStyleAttr, 0);
            strokeColor = a.getColor(StyleableIds.LineTriangleSeparator_strokeColor, Color.GRAY);
            fillColor = a.getColor(StyleableIds.LineTriangleSeparator_fillColor, Color.GRAY);
            // getDimension converts the attribute to pixels and replaces the defaults above only
            // when the attribute is set.
            strokeWidth = a.getDimension(StyleableIds.LineTriangleSeparator_strokeWidth, strokeWidth);
            triangleWidth = a.getDimension(StyleableIds.LineTriangleSeparator_triangleWidth, triangleWidth);
            a.recycle();
        }

        //Stroke paint
        strokePaint = new Paint();
        strokePaint.setColor(strokeColor);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setAntiAlias(true);

        //Fill paint
        fillPaint = new Paint();
        fillPaint.setColor(fillColor);
        // A zero-width stroke plus fill gives the triangle antialiased edges without growing it.
        fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        fillPaint.setStrokeWidth(0);
        fillPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(trianglePath, fillPaint);
        // Drawn after the fill, so the line outlines the triangle.
        canvas.drawPath(zigzagPath, strokePaint);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        zigzagPath = new Path();

        // Half the stroke width is subtracted, so the stroke stays inside the view instead of
        // being clipped at the bottom.
        zigzagPath.moveTo(0, h - strokeWidth / 2);
        zigzagPath.lineTo(w - triangleWidth, h - strokeWidth / 2);

        // The apex sits h to the right of the triangle start, and the base is 2h wide. Example: w
        // 400, h 20, triangleWidth 80 and strokeWidth 2 run the line along y 19 to x 320, up to
        // (340, 1), down to (360, 19), then on to x 400.
        zigzagPath.lineTo(w - (triangleWidth - h), strokeWidth / 2);
        zigzagPath.lineTo(w - (triangleWidth - 2 * h), h - strokeWidth / 2);

        zigzagPath.lineTo(w, h - strokeWidth / 2);

        trianglePath = new Path();
        // The path is left open; filling closes it back to the start, giving a triangle from (320,
        // 20) via (340, 1) to (360, 20) in the example above.
        trianglePath.moveTo(w - triangleWidth, h);
        trianglePath.lineTo(w - (triangleWidth - h), strokeWidth / 2);
        trianglePath.lineTo(w - (triangleWidth - 2 * h), h);
    }
}
