package com.solnotor.mywellness.v2.features.shared.widget

import android.view.MotionEvent
import android.view.View
import com.solnotor.mywellness.contextutil.logD

/**
 * Consumes every touch event so that nothing behind the loading view receives it.
 */
internal class LoadingViewTouchBlocker(private val loadingView: MyWellnessLoadingView) : View.OnTouchListener {
    /**
     * Returning true consumes every event, so v gets no click or long press and nothing behind it
     * receives the touch.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        loadingView.logD("Ahahaha you try to touch on untouchable view, you dumbass i will never dispatch your click")
        return true
    }

}
