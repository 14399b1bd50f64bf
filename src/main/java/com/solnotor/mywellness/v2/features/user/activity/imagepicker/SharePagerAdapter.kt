/*
 * Pages three variants of ShareFragment over the same arguments and records which page is on
 * screen in currentFragment.
 */
package com.solnotor.mywellness.v2.features.user.activity.imagepicker

import android.os.Bundle
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class SharePagerAdapter(fm: FragmentManager,
                        private val args: Bundle,
                        private val inspirational: String) : FragmentStatePagerAdapter(fm) {

    override fun getCount() = 3

    override fun getItem(position: Int): Fragment {
        // Position 0 is the plain card, 1 the gallery page and 2 the card with the inspirational
        // title; the else branch can only be reached outside the count of 3.
        return when (position) {
            0 -> ShareFragment.newInstance(args)
            1 -> ShareFragment.newInstance(args, pIsGalleryPage = true)
            2 -> ShareFragment.newInstance(args, inspirational)
            else -> ShareFragment.newInstance(args)
        }
    }

    /**
     * The pager calls this for the page on screen, which keeps currentFragment in step with what
     * the user sees, for example so its canShare can be read.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        if (currentFragment != obj)
            currentFragment = obj as ShareFragment

        super.setPrimaryItem(container, position, obj)
    }

    /**
     * Null until the pager first reports a primary item; only the adapter sets it.
     */
    var currentFragment: ShareFragment? = null
        private set
}
