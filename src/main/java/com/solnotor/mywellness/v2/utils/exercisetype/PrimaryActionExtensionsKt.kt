package com.solnotor.mywellness.v2.utils.exercisetype

import com.solnotor.mywellness.v2.features.shared.widget.Flashbar

/**
 * Sets the listener invoked when the primary action is tapped and returns this same object.
 *
 * @param listener the listener for primary action
 */
fun Flashbar.FlashbarAction.onPrimaryActionTap(listener: (bar: Flashbar) -> Unit): Flashbar.FlashbarAction =
    apply {
        // This replaces any message callback set earlier, so only the last listener registered is
        // kept.
        setButtonCallback(object : Flashbar.MessageCallback {
            override fun onClick(bar: Flashbar) {
                listener.invoke(bar)
            }
        })
    }
