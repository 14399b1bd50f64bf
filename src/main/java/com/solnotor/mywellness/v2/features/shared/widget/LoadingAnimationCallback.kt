package com.solnotor.mywellness.v2.features.shared.widget

import android.graphics.drawable.Drawable

/**
 * [LoadingAnimationCallback] starts the animatable of the loading view again,
 * if there is one, when the callback is invoked.
 */
class LoadingAnimationCallback(private val loadingView: MyWellnessLoadingView) : androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
    /**
     * Restarting on each callback keeps the animation looping. Nothing happens when animatable is
     * null.
     */
    override fun onAnimationEnd(drawable: Drawable?) {
        loadingView.animatable?.start()
    }
}
