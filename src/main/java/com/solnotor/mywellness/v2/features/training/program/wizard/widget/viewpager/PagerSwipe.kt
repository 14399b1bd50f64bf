package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

/**
 * A pager whose swipes can be limited to one direction.
 */
interface PagerSwipe {

    /**
     * The direction the user may swipe to: LEFT reaches only the pages on the left of the current
     * one (the previous ones), RIGHT only those on its right, ALL both.
     */
    enum class PagerDirection {
        ALL,
        LEFT,
        RIGHT
    }

    fun setDirection(direction: PagerDirection)
}
