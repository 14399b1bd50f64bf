/*
 * Draws a stroked arc that spins while it alternately shrinks and grows. A linear rotation
 * animator and an accelerate-decelerate sweep animator run together in an AnimatorSet, and only
 * the sweep animator's updates invalidate the view. Each repeat of the sweep switches between
 * shrinking and growing and may advance startAngle. draw combines rotation, startAngle and
 * sweepAngle into the arc's start and length.
 */
package com.solnotor.sdk.theme.widget.loading

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

class RotatingArcDrawable(private val animatedView: View, strokeWidth: Float, color: Int) : LoadingDrawable() {
    companion object {
        private val LINEAR_INTERPOLATOR = LinearInterpolator()
        private val ACCELERATE_DECELERATE_INTERPOLATOR = AccelerateDecelerateInterpolator()
    }

    private var paint = Paint()

    private var rotation = 0.0f
    private var sweepAngle = 0.0f
    private var startAngle = 0.0f
    private var arcBounds = RectF()
    private var rotationAnimator: ValueAnimator? = null
    private var sweepAnimator: ValueAnimator? = null
    private var animatorSet = AnimatorSet()

    private var strokeWidth = strokeWidth
    private var reversed = false
    private var running = false
    private var invalidating = true

    init {
        this.paint.apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            this.strokeWidth = this@RotatingArcDrawable.strokeWidth
            this.color = color
        }

        initAnimators()
    }

    override fun cancelAnimators() {
        rotationAnimator?.apply {
            end()
            removeAllUpdateListeners()
            cancel()
        }
        rotationAnimator = null

        sweepAnimator?.apply {
            end()
            removeAllUpdateListeners()
            cancel()
        }
        sweepAnimator = null

        animatorSet?.apply {
            end()
            cancel()
        }
    }

    override fun draw(canvas: Canvas) {
        var arcStart = rotation - startAngle
        val swipeSweep = sweepAngle

        val arcSweep: Float
        // When not reversed, the arc shrinks from 310 to 50 degrees while its start moves forward
        // by the sweep; when reversed, it grows from 50 to 310 from a fixed start. With rotation r
        // and startAngle s, shrinking ends at start r-s+260, and the flip adds 100 to s, so
        // growing begins at r-s-100, the same point, and the arc does not jump.
        if (!reversed) {
            arcStart += swipeSweep
            arcSweep = 360 - swipeSweep - 50

        } else {
            arcSweep = swipeSweep + 50
        }

        canvas.drawArc(arcBounds, arcStart, arcSweep, false, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity() = PixelFormat.TRANSPARENT

    override fun start() {
        if (isRunning) {
            return
        }

        running = true
        animatorSet.playTogether(rotationAnimator, sweepAnimator)
        animatorSet.start()
    }

    override fun stop() {
        if (!isRunning) {
            return
        }

        running = false
        animatorSet.cancel()
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        // Insets by half the stroke plus half a pixel so the stroke stays inside the bounds:
        // bounds 0..100 with stroke 8 give 4.5..95.5.
        arcBounds.left = bounds.left + strokeWidth / 2 + 0.5f
        arcBounds.right = bounds.right - strokeWidth / 2 - 0.5f
        arcBounds.top = bounds.top + strokeWidth / 2f + 0.5f
        arcBounds.bottom = bounds.bottom - strokeWidth / 2 - 0.5f
    }

    override fun isRunning(): Boolean {
        return running
    }

    /**
     * Called once from init; the set receives these animators only in start.
     */
    fun initAnimators() {
        rotationAnimator = ValueAnimator.ofFloat(0.0f, 360.0f)
        rotationAnimator?.apply {
            interpolator = LINEAR_INTERPOLATOR
            duration = 2000
            repeatCount = ValueAnimator.INFINITE

            // Only stores the angle; redraws come from the sweep updates, which read the latest
            // rotation.
            addUpdateListener { animation -> rotation = animation.animatedValue as Float }
        }

        sweepAnimator = ValueAnimator.ofFloat(0f, 260.0f)
        sweepAnimator?.apply {
            interpolator = ACCELERATE_DECELERATE_INTERPOLATOR
            duration = 700
            repeatCount = ValueAnimator.INFINITE

            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationRepeat(animation: Animator) {
                    // Each repeat restarts sweepAngle near 0, so switching here keeps the arc
                    // length the same across the change, at 50 or 310 degrees.
                    flipDirection()
                    invalidating = false
                }
            })

            addUpdateListener { animation ->
                sweepAngle = animation.animatedValue as Float
                // After each repeat, invalidation pauses until an update reports a sweep under 5
                // degrees.
                if (sweepAngle < 5) {
                    invalidating = true
                }
                if (invalidating) {
                    animatedView.invalidate()
                }
            }
        }
    }

    // Alternates between shrinking and growing the arc, moving its start on each switch to growing
    private fun flipDirection() {
        reversed = !reversed
        if (reversed) {
            // A shift of 100 keeps the arc in place across the switch, as worked in draw.
            startAngle = (startAngle + 100) % 360
        }
    }

}
