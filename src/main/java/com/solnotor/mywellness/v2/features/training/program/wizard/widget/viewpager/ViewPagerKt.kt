package com.solnotor.mywellness.v2.features.training.program.wizard.widget.viewpager

import androidx.viewpager.widget.ViewPager

/**
 * Moves to next page
 * @return true if moved to next page, false for last page
 */
fun ViewPager.next(smooth: Boolean): Boolean {
    // A missing adapter counts as zero pages, so the bound is -1 and this returns false without
    // moving.
    if (currentItem < (adapter?.count ?: 0) - 1) {
        setCurrentItem(currentItem + 1, smooth)
        return true
    }
    return false
}

/**
 * Moves to previous page
 * @return true if moved to previous page, false for the first page
 */
fun ViewPager.moveToPrevious(smooth: Boolean = true): Boolean {
    // Page 0 is the first page; below it there is nothing to move to.
    if (currentItem > 0) {
        setCurrentItem(currentItem - 1, smooth)
        return true
    }
    return false
}
