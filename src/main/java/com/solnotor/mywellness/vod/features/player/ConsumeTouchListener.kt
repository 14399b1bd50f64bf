/*
 * Reports every touch as handled, so the views it is attached to swallow all touches.
 */
package com.solnotor.mywellness.vod.features.player

import android.view.MotionEvent
import android.view.View

internal object ConsumeTouchListener : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return true
    }
}
