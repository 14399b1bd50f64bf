/*
 * Shows a centered image that plays an animated vector drawable, and keeps the animation running
 * only while the view is visible. showView and hideView switch visibility and the animation
 * together. The attach, detach and visibility callbacks then start or stop the animation when the
 * window or an ancestor changes, so callers need not pair every visibility change with a call on
 * the drawable.
 */
package com.solnotor.mywellness.v2.features.shared.widget

import android.content.Context
import android.graphics.drawable.Animatable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.solnotor.mywellness.southpacifichealthclub.R

/**
 * A loading layer: a looping animated spinner over the screen that swallows every touch while it
 * is shown.
 */
class MyWellnessLoadingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null when AnimatedVectorDrawableCompat.create cannot build the drawable. Every start and
     * stop goes through a null-checked call, so the image is then simply empty.
     */
    var animatable: Animatable? = null
        private set

    init {
        // Touches on the layer go to LoadingViewTouchBlocker, which is given this view.
        setOnTouchListener(LoadingViewTouchBlocker(this))
        val drawable = AnimatedVectorDrawableCompat.create(context, R.drawable.mywellness_loading_animated)
        drawable?.registerAnimationCallback(LoadingAnimationCallback(this))
        animatable = drawable
        addView(ImageView(context).apply { setImageDrawable(drawable) },
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun showView() {
        visibility = View.VISIBLE
        animatable?.start()
    }

    fun hideView() {
        animatable?.stop()
        visibility = View.GONE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (visibility == View.VISIBLE) animatable?.start()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // isShown is true only when this view and all its ancestors are visible, so hiding a
        // parent also stops the drawable.
        if (isShown) animatable?.start() else animatable?.stop()
    }

    override fun onDetachedFromWindow() {
        // Stopped before super so the animation does not keep running once the view leaves the
        // window.
        animatable?.stop()
        super.onDetachedFromWindow()
    }
}
