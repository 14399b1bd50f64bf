/*
 * Image view that renders its image into an offscreen bitmap, then copies that bitmap onto the
 * real canvas, optionally masked by a background drawable and covered by a foreground drawable.
 * setFrame records the local bounds, sizes both drawables to them and marks the bitmap invalid.
 * onDraw reallocates the bitmap when those bounds change size, and otherwise erases and redraws
 * it. With tintOnPress, a pressed view is drawn in grayscale, and state and invalidation callbacks
 * are routed so changes on the two drawables repaint the view.
 */
package com.solnotor.mywellness.sdk.android.core.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.solnotor.mywellness.resources.ids.StyleableIds;

import compat.core.view.ViewHelper;

/**
 * An image view drawn through an offscreen bitmap that is only reallocated
 * when the boundaries change, preventing unnecessary object allocations.
 *
 */
@SuppressWarnings("unused")
public class BezelImageView extends AppCompatImageView {

    private Paint backgroundPaint;
    private Paint layerPaint;

    /**
     * Local bounds set by setFrame, always starting at 0,0. They stay null until the first frame,
     * which makes onDraw skip drawing.
     */
    private RectF boundsF;
    private Rect bounds;
    /**
     * Size of offscreenBitmap, compared with the bounds to decide between erasing and
     * reallocating.
     */
    private int bitmapWidth;
    private int bitmapHeight;

    private Drawable backgroundDrawable;
    private Drawable foregroundDrawable;

    private Bitmap offscreenBitmap;

    /**
     * Read from the tintOnPress attribute. When true, a grayscale filter is built and applied
     * while the view is pressed.
     */
    private boolean tintOnPress = false;

    private ColorMatrixColorFilter grayscaleFilter;

    private boolean bitmapValid = false;

    public BezelImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BezelImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableIds.BezelImageView, defStyle, 0);
        backgroundDrawable = a.getDrawable(StyleableIds.BezelImageView_backgroundDrawable);
        if (backgroundDrawable != null) {
            // Registering the view as callback lets invalidateDrawable repaint it when the
            // drawable changes.
            backgroundDrawable.setCallback(this);
        }
        foregroundDrawable = a.getDrawable(StyleableIds.BezelImageView_foregroundDrawable);
        if (foregroundDrawable != null) {
            foregroundDrawable.setCallback(this);
        }
        tintOnPress = a.getBoolean(StyleableIds.BezelImageView_tintOnPress, tintOnPress);
        a.recycle();

        backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.BLACK);

        layerPaint = new Paint();
        // SRC_IN keeps layer pixels only where the content already drawn below is opaque, so
        // whatever is drawn first acts as a mask.
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        // 1x1 placeholder, so onDraw can always recycle the current bitmap before allocating one
        // of the real size.
        offscreenBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        if (tintOnPress) {
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 turns the colour matrix into a grayscale conversion.
            matrix.setSaturation(0);
            grayscaleFilter = new ColorMatrixColorFilter(matrix);
        }
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // Pushes the view's pressed, focused and other states into stateful drawables, so they
        // show the matching appearance.
        if (foregroundDrawable != null && foregroundDrawable.isStateful()) {
            foregroundDrawable.setState(getDrawableState());
        }
        if (backgroundDrawable != null && backgroundDrawable.isStateful()) {
            backgroundDrawable.setState(getDrawableState());
        }
        if (isDuplicateParentStateEnabled()) {
            ViewHelper.invalidateView(this);
        }
    }

    @Override
    public void invalidateDrawable(Drawable drawable) {
        // Only the two bezel drawables force a full invalidate; any other drawable goes to the
        // default handling.
        if (drawable == foregroundDrawable || drawable == backgroundDrawable) {
            invalidate();
        } else {
            super.invalidateDrawable(drawable);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bounds == null) {
            return;
        }

        final int width = bounds.width();
        final int height = bounds.height();

        if (width == 0 || height == 0) {
            return;
        }

        // Example: after a resize from 100x100 to 120x80 the sizes differ, so the old bitmap is
        // recycled and a 120x80 one is created. With an unchanged size, the existing bitmap is
        // just cleared to transparent.
        if (!bitmapValid || width != bitmapWidth || height != bitmapHeight) {
            if (width == bitmapWidth && height == bitmapHeight) {
                offscreenBitmap.eraseColor(Color.TRANSPARENT);
            } else {
                offscreenBitmap.recycle();
                offscreenBitmap = Bitmap
                        .createBitmap(width, height, Bitmap.Config.ARGB_8888);
                bitmapWidth = width;
                bitmapHeight = height;
            }

            final Canvas offscreenCanvas = new Canvas(offscreenBitmap);

            if (backgroundDrawable != null) {

                // The background is drawn first and becomes the mask. The image goes into a layer
                // that is composited with layerPaint when restoreToCount pops it. This keeps image
                // pixels only inside the background shape and applies the grayscale filter when
                // pressed.
                final int saved = offscreenCanvas.save();
                backgroundDrawable.draw(offscreenCanvas);
                layerPaint.setColorFilter(tintOnPress && isPressed() ? grayscaleFilter : null);
                offscreenCanvas.saveLayer(boundsF, layerPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(offscreenCanvas);
                offscreenCanvas.restoreToCount(saved);

            } else if (tintOnPress && isPressed()) {
                final int saved = offscreenCanvas.save();
                // Without a background, a full opaque black rectangle serves as the mask, so the
                // whole image survives and only the grayscale filter takes effect.
                offscreenCanvas.drawRect(0, 0, bitmapWidth, bitmapHeight, backgroundPaint);
                layerPaint.setColorFilter(grayscaleFilter);
                offscreenCanvas.saveLayer(boundsF, layerPaint, Canvas.ALL_SAVE_FLAG);
                super.onDraw(offscreenCanvas);
                offscreenCanvas.restoreToCount(saved);
            } else {
                super.onDraw(offscreenCanvas);
            }

            // The foreground goes on top of the composited result, unmasked.
            if (foregroundDrawable != null) {
                foregroundDrawable.draw(offscreenCanvas);
            }
        }

        // bounds always starts at 0,0, so the bitmap lands at the view's top-left corner.
        canvas.drawBitmap(offscreenBitmap, bounds.left, bounds.top, null);
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // Width and height of the new frame, in the view's own coordinates.
        bounds = new Rect(0, 0, r - l, b - t);
        boundsF = new RectF(bounds);

        if (foregroundDrawable != null) {
            foregroundDrawable.setBounds(bounds);
        }
        if (backgroundDrawable != null) {
            backgroundDrawable.setBounds(bounds);
        }
        if (changed) {
            bitmapValid = false;
        }
        return changed;
    }

    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Declaring both bezel drawables as owned lets the view accept their callbacks and
        // animations.
        return who == foregroundDrawable || who == backgroundDrawable
                || super.verifyDrawable(who);
    }
}
