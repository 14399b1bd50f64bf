/*
 * A vod list limited to one category; newInstance stores the id in the fragment arguments and
 * categoryIds reads it back for every page query.
 */
package com.solnotor.mywellness.vod.features.vod

import android.os.Bundle

/** The vods of one category, in the list of [VodListFragment]. */
class CategoryFragment : VodListFragment() {

    /**
     * With no arguments or no id, this returns an empty list, which the base class treats as the
     * whole channel.
     */
    override fun categoryIds(): List<String> = listOfNotNull(arguments?.getString(ID_ARG))

    companion object {
        private const val ID_ARG = "id"

        fun newInstance(id: String): CategoryFragment =
            CategoryFragment().apply { arguments = Bundle().apply { putString(ID_ARG, id) } }
    }
}
