/*
 * Draws a loading placeholder: a rounded rectangle or oval in the fill color, cached as a bitmap,
 * with a faint grey gradient band that sweeps left to right across it while an animator runs. The
 * animator goes from -1 to 2 over 1.5 seconds and repeats forever. Each update shifts the gradient
 * by that fraction of the width and redraws. Size changes rebuild the bounds and the cached
 * bitmap. Becoming visible starts the sweep, while hiding, detaching or a zero size cancels it.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.solnotor.mywellness.resources.ids.StyleableIds;

import androidx.core.view.ViewCompat;

public class ShimmerView extends View implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Both gradient colors are the same grey and differ only in alpha, so the band slightly
     * brightens the shape at its middle.
     */
    private static final int edgeColor = Color.argb(12, 170, 170, 170);
    private static final int peakColor = Color.argb(50, 170, 170, 170);
    private static final int defaultColor = edgeColor;

    /**
     * shapeType value for a rounded rectangle; any other value draws an oval.
     */
    private static final int SHAPE_RECTANGLE = 0;

    private int[] gradientColors;
    private Paint paint;
    private ValueAnimator shimmerAnimator;

    private int fillColor;
    private float cornerRadius;
    private int shapeType;
    /**
     * Set only by updateBitmap, so it stays null until the view first gets a positive size.
     */
    private RectF bounds;
    private Bitmap cachedBitmap;

    public ShimmerView(Context context) {
        super(context);
        readAttributes(context, null, 0);
    }

    public ShimmerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs, 0);
    }

    public ShimmerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(context, attrs, defStyle);
    }

    /**
     * Crea un bitmap con la figura della shape.
     */
    private Bitmap createShapeBitmap(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint shapePaint = new Paint();
        shapePaint.setAntiAlias(true);
        shapePaint.setColor(fillColor); // Usa il colore di riempimento configurato

        if (shapeType == SHAPE_RECTANGLE) {
            canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, shapePaint);
        } else {
            canvas.drawOval(bounds, shapePaint);
        }
        return bitmap;
    }

    /**
     * Legge gli attributi previsti.
     */

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        final TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.ShimmerView, defStyle, 0);
        // The corner radius is read from a dimension as whole pixels; 0 gives sharp corners.
        cornerRadius = a.getDimensionPixelSize(StyleableIds.ShimmerView_cornerRadius, 0);
        fillColor = a.getColor(StyleableIds.ShimmerView_fillColor, defaultColor);
        shapeType = a.getInt(StyleableIds.ShimmerView_shapeType, SHAPE_RECTANGLE); // Default rettangolo
        a.recycle();

        paint = new Paint();
        paint.setAntiAlias(true);

        gradientColors = new int[] {edgeColor, peakColor, edgeColor };

        // The range -1 to 2 lets the band start and end fully outside the view: at width 200,
        // fraction -1 places the gradient on -200..0 and fraction 2 on 400..600.
        shimmerAnimator = ValueAnimator.ofFloat(-1.0f, 2.0f);
        shimmerAnimator.setDuration(1500);
        shimmerAnimator.setInterpolator(new LinearInterpolator());
        shimmerAnimator.setRepeatCount(ValueAnimator.INFINITE);
        shimmerAnimator.addUpdateListener(this);
    }

    /**
     * Crea una nuova immagine da disegnare nel canvas con la corretta forma e colore.
     */
    private void updateBitmap(int newWidth, int newHeight) {
        // The previous bitmap is recycled before a new one is allocated, freeing its pixels on
        // every resize.
        if (cachedBitmap != null) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }

        bounds = new RectF(0, 0, newWidth, newHeight);

        cachedBitmap = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvasShape = new Canvas(cachedBitmap);
        // disegno la figura di forma colore e antialias definiti
        canvasShape.drawBitmap(createShapeBitmap(newWidth, newHeight), 0, 0, null);
    }

    private void updateGradient(float width, float fraction) {
        // shift the gradient horizontally by the animated fraction of the width
        final float dx = width * fraction;
        // Stops at 0, 0.5 and 1 put the peak at the band's middle, and CLAMP paints the edge color
        // beyond the band. For example, at fraction 0.5 and width 200 the band spans 100..300 and
        // peaks at 200, the right edge.
        LinearGradient shader =
                new LinearGradient(dx + 0, 0, dx + width, 0, gradientColors, new float[] {
                        0,
                        0.5f,
                        1
                }, Shader.TileMode.CLAMP);
        paint.setShader(shader);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // check if view is attached to window
        if (ViewCompat.isAttachedToWindow(this)) {
            float fraction = (float) animation.getAnimatedValue();
            updateGradient(getWidth(), fraction);
            invalidate();
        } else {
            // A detached view stops the infinite animation instead of invalidating.
            shimmerAnimator.cancel();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cachedBitmap != null) {
            canvas.drawBitmap(cachedBitmap, 0, 0, null);
        }

        // The gradient overlay is drawn only while the sweep runs; otherwise just the cached shape
        // shows.
        if (shimmerAnimator.isRunning()) {
            if (shapeType == SHAPE_RECTANGLE) {
                canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
            } else {
                canvas.drawOval(bounds, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Resetting to fraction -1 puts the band off the left edge for the new width.
        updateGradient(w, -1);
        if (h > 0 && w > 0) {
            updateBitmap(w, h);
        } else {
            shimmerAnimator.cancel();
        }
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        switch (visibility) {
            case View.VISIBLE:
                shimmerAnimator.start();
                break;
            case View.INVISIBLE:
            case View.GONE:
                shimmerAnimator.cancel();
                break;
        }
    }
}
