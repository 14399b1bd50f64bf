/*
 * Draws a circular progress ring: a faint full circle is the track, and a round-capped arc over it
 * sweeps in proportion to progress over max. Values from the layout attributes are read once at
 * construction into fields and two Paint objects. Each setter updates its field and paint and then
 * asks for a redraw. onMeasure forces a square size and computes the rectangle that onDraw paints
 * into. setProgressWithAnimation drives setProgress through an ObjectAnimator.
 */
package com.solnotor.mywellness.workout.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.solnotor.mywellness.AttributeIds;

public class CircleProgressBar extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;
    private RectF rect;
    /**
     * Default stroke width in pixels, kept unless the attribute read at index 4 supplies one.
     */
    private float strokeWidth = 4f;
    private float progress = 0;
    private int min = 0;
    private int max = 100;
    /**
     * The arc starts here and runs clockwise, because Canvas angles are measured clockwise from
     * the 3 o'clock position, so -90 starts the arc at the top of the circle.
     */
    private int startAngle = -90;
    private int color = Color.DKGRAY;
    private int trackColor = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        rect = new RectF();

        // Indices 0 to 5 used below are positions in AttributeIds.themeAttrsF, and each read falls
        // back to the field's current default when the attribute is absent.
        TypedArray styledAttrs = context.getTheme().obtainStyledAttributes(attrs, AttributeIds.themeAttrsF, 0, 0);

        try {
            // Retrieve the values from the TypedArray and store into
            // fields of this class.
            strokeWidth = styledAttrs.getDimension(4, strokeWidth);
            progress = styledAttrs.getFloat(3, progress);
            color = styledAttrs.getInt(5, color);

            trackColor = styledAttrs.getInt(0, trackColor);
            min = styledAttrs.getInt(2, min);
            max = styledAttrs.getInt(1, max);
        } finally {
            // release the TypedArray so that it can be reused.
            styledAttrs.recycle();
        }

        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track is drawn in trackColor at 30% of that color's own alpha, so a fully opaque 255
        // becomes round(255 * 0.3) = 77.
        backgroundPaint.setColor(withAlpha(trackColor,0.3f));
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

    }

    /**
     * Only the alpha channel is scaled and rounded, and RGB is kept; for example, 0x80FF0000 with
     * 0.5 gives alpha round(128 * 0.5) = 64 with the same red.
     */
    public int withAlpha(int color, float alphaCoefficient){
        return Color.argb(
                Math.round(Color.alpha(color) * alphaCoefficient),
                Color.red(color),
                Color.green(color),
                Color.blue(color));
    }

    /**
     * Sets the line color and the track color.
     * @param color the color to apply to the progress bar line
     * @param trackColor the color to apply to the track behind the line
     */
    public void setColors(int color, int trackColor){
        this.color = color;
        this.trackColor = trackColor;
        // The paint holds its own copy of the color rather than reading the field, so the track
        // tint must be recomputed here for the change to show.
        backgroundPaint.setColor(withAlpha(trackColor,0.3f));
        progressPaint.setColor(this.color);
        this.invalidate();
        this.requestLayout();

    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(rect, backgroundPaint);
        // Sweep in degrees is progress as a share of max: progress 25 with max 100 gives 90, a
        // quarter ring from the top, and progress above max sweeps past a full circle.
        float angle = 360 * progress / max;
        canvas.drawArc(rect, startAngle, angle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        // The smaller of the two default sizes is used for both dimensions, which keeps the ring
        // circular inside a non-square space.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int min = Math.min(width, height);
        setMeasuredDimension(min, min);
        // The oval is inset by half the stroke because a stroke is centred on the path; for size
        // 200 and stroke 4 the rect runs from 2 to 198, so the ring's outer edge touches the view
        // bounds without being clipped.
        rect.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, min - strokeWidth / 2, min - strokeWidth / 2);
    }

    public void setColor(int color) {
        this.color = color;
        // The track paint is refreshed from the current trackColor, which this method does not
        // change.
        backgroundPaint.setColor(withAlpha(trackColor,0.3f));
        progressPaint.setColor(color);
        this.invalidate();
        this.requestLayout();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setMin(int min) {
        this.min = min;
        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds setProgress and getProgress by the "progress" property name and
        // animates from the current value to the target over 1.5 s. Each frame calls setProgress,
        // which invalidates the view.
        ObjectAnimator animation = ObjectAnimator.ofFloat(this, "progress", progress);
        animation.setDuration(1500);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        // Stroke width feeds the inset rectangle that onMeasure computes, so requestLayout is
        // needed as well as invalidate.
        this.strokeWidth = strokeWidth;
        backgroundPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);
        this.invalidate();
        this.requestLayout();
    }
}
