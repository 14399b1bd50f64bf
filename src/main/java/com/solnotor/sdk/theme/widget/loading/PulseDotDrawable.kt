/*
 * Plays a one-shot pulse: a filled circle grows from the center to half the bounds width, then a
 * bitmap scaled to 60% of the bounds fades in over it. onBoundsChange computes the radius target,
 * the bitmap size and the positions, and start builds the animators afresh. The circle animator's
 * end listener starts the fade. Both animators store their values in fields and request a redraw,
 * and draw paints from those fields.
 */
package com.solnotor.sdk.theme.widget.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.view.View
import android.view.animation.DecelerateInterpolator

class PulseDotDrawable(private val animatedView: View, color: Int, bitmap: Bitmap) : LoadingDrawable() {

    private var bitmap = bitmap
    private var circlePaint = Paint()
    private var animator: ValueAnimator? = null
    private var running = false
    private var bitmapVisible = false
    private var maxRadius = 0f
    private var radius = 0f
    private var centerX = 0f
    private var centerY = 0f
    private var bitmapPaint = Paint()
    private var bitmapAlpha = 0
    private var bitmapX = 0f
    private var bitmapY = 0f

    init {
        circlePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            this.color = color
        }

        bitmapPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            this.color = Color.TRANSPARENT
        }
    }

    override fun cancelAnimators() {
        animator?.apply {
            end()
            removeAllUpdateListeners()
            cancel()
        }
        animator = null
        running = false
    }


    override fun draw(canvas: Canvas) {
        canvas.drawCircle(centerX, centerY, radius, circlePaint)

        if (bitmapVisible) {
            bitmapPaint.alpha = bitmapAlpha
            canvas.drawBitmap(bitmap, bitmapX, bitmapY, bitmapPaint)
        }
    }

    /**
     * Alpha and color filters are ignored; both paints keep their construction settings.
     */
    override fun setAlpha(alpha: Int) {
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
    }

    override fun getOpacity(): Int {
        return PixelFormat.OPAQUE
    }

    override fun start() {
        // The pulse does not repeat, and running stays true after it finishes, so a second start
        // does nothing until stop.
        if (isRunning) {
            return
        }

        // maxRadius is read here, so bounds must be set before start; with no bounds yet, the
        // circle animates from 0 to 0.
        createAnimators()
        running = true
        animator!!.start()
    }

    override fun stop() {
        if (!isRunning) {
            return
        }

        running = false
        // Animator.cancel also calls onAnimationEnd, so stopping during the grow still shows the
        // bitmap and starts the fade.
        animator!!.cancel()
    }

    fun createAnimators() {
        val bitmapAnimation = ValueAnimator.ofInt(0, 255).apply {
            duration = 100
            addUpdateListener { animation ->
                bitmapAlpha = animation.animatedValue as Int
                // Redraws both through the drawable callback and through the host view.
                invalidateSelf()
                animatedView.invalidate()
            }
        }

        animator = ValueAnimator.ofFloat(0f, maxRadius).apply {
            interpolator = DecelerateInterpolator()
            duration = 120
            addUpdateListener { animation ->
                radius = animation.animatedValue as Float
                invalidateSelf()
                animatedView.invalidate()
            }

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Once set, bitmapVisible stays true for this instance, so later draws keep
                    // the bitmap.
                    bitmapVisible = true
                    bitmapAnimation.start()
                }
            })
        }
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        val bitmapWidth = ((bounds.right - bounds.left) * 0.6).toInt()
        val bitmapHeight = ((bounds.bottom - bounds.top) * 0.6).toInt()

        // Offsets are measured from the canvas origin with integer halving: a 101-wide bounds
        // gives bitmapWidth 60 and bitmapX 20.
        bitmapX = ((bounds.right - bounds.left - bitmapWidth) / 2).toFloat()
        bitmapY = ((bounds.bottom - bounds.top - bitmapHeight) / 2).toFloat()
        bitmap = Bitmap.createScaledBitmap(bitmap, bitmapWidth, bitmapHeight, false)

        maxRadius = (bounds.right - bounds.left) / 2f
        centerX = (bounds.right + bounds.left) / 2f
        centerY = (bounds.bottom + bounds.top) / 2f
    }
}
