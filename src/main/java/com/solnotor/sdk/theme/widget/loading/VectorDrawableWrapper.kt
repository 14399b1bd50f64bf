/*
 * Wraps an animated vector resource as a looping loading drawable tinted with one color.
 * loadDrawable inflates the resource, tints it and applies the last stored bounds; both
 * onBoundsChange and start call it. start also registers a callback that restarts the animation
 * each time it ends. stop and cancelAnimators unregister that callback before stopping, which ends
 * the loop.
 */
package com.solnotor.sdk.theme.widget.loading

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

class VectorDrawableWrapper(private val view: View, private val resId: Int, private val tint: Int) : LoadingDrawable() {
    private var vectorDrawable: AnimatedVectorDrawableCompat? = null
    private var running = false
    /**
     * Copy of the latest bounds, applied to each newly loaded drawable; it stays empty until the
     * first bounds change.
     */
    private val bounds = Rect()

    override fun cancelAnimators() {
        // Stops the animation and drops the reference; draw then throws until the next bounds
        // change or start reloads it.
        vectorDrawable?.unregisterAnimationCallback(animationCallback)
        vectorDrawable?.stop()
        vectorDrawable = null
        running = false
    }

    override fun draw(canvas: Canvas) {
        vectorDrawable!!.draw(canvas)
    }

    /**
     * Alpha and color filter are ignored; only the constructor tint is applied.
     */
    override fun setAlpha(alpha: Int) {}
    override fun setColorFilter(colorFilter: ColorFilter?) {}
    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    fun loadDrawable() {
        vectorDrawable = AnimatedVectorDrawableCompat.create(view.context, resId)
        DrawableCompat.setTint(vectorDrawable!!, tint)
        vectorDrawable!!.setBounds(bounds)
    }

    override fun start() {
        Log.d("CustomAnimatedDrawable", "start")
        if (isRunning) {
            return
        }

        if (vectorDrawable == null) {
            // Loads when cancelAnimators has cleared the drawable or no bounds change has happened
            // yet, in which case the stored bounds are still empty.
            loadDrawable()
        }
        running = true
        vectorDrawable!!.registerAnimationCallback(animationCallback)
        vectorDrawable!!.start()
    }

    override fun stop() {
        Log.d("CustomAnimatedDrawable", "stop")
        if (!isRunning) {
            return
        }

        running = false
        // Unregistering first keeps an end notification from this stop from restarting the loop
        // through the callback.
        vectorDrawable!!.unregisterAnimationCallback(animationCallback)
        vectorDrawable!!.stop()
    }

    override fun isRunning(): Boolean {
        return running
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        this.bounds.left = bounds.left
        this.bounds.right = bounds.right
        this.bounds.top = bounds.top
        this.bounds.bottom = bounds.bottom
        // Every bounds change swaps in a fresh drawable, restarted if the animation was running.
        vectorDrawable?.unregisterAnimationCallback(animationCallback)
        vectorDrawable?.stop()
        loadDrawable()
        if (running) {
            vectorDrawable!!.registerAnimationCallback(animationCallback)
            vectorDrawable!!.start()
        }
    }

    // Restarts the animation each time it ends, so it loops
    private val animationCallback: Animatable2Compat.AnimationCallback = object : Animatable2Compat.AnimationCallback() {
        override fun onAnimationEnd(drawable: Drawable) {
            Log.d("CustomAnimatedDrawable", "onAnimationEnd")
            // Restarts the current instance; onBoundsChange swaps instances but re-registers the
            // callback on the new one when running.
            vectorDrawable!!.start()
            view.invalidate()
        }
    }
}
