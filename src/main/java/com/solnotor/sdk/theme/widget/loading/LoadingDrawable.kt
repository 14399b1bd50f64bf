/*
 * Combines Drawable and Animatable; subclasses add cancelAnimators to release their animators.
 */
package com.solnotor.sdk.theme.widget.loading

import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable

abstract class LoadingDrawable: Drawable(), Animatable {

    abstract fun cancelAnimators()
}
