/*
 * Shows the upcoming sections as a tab strip over a ViewPager, with one page fragment per section,
 * and hides the whole view when there are none. Data comes from getMyMovementInterface and is
 * loaded when a local change arrives, or when the view is created if isDataLoaded() reports true.
 * Each result builds a new pager adapter and new custom tab items. The tab marked as selected is
 * kept in currentTab so it can be unmarked when another tab is chosen. Hidden-state changes are
 * passed on to the page fragment at the pager's current position.
 */
package com.solnotor.mywellness.v2.features.home.participation

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.solnotor.mywellness.ViewIds
import com.solnotor.mywellness.sdk.android.arch.core.ResourceObserver
import com.solnotor.mywellness.contextutil.gone as hide
import com.solnotor.mywellness.contextutil.visible as show
import com.solnotor.mywellness.southpacifichealthclub.R
import com.solnotor.mywellness.localchanges.LocalChange
import com.solnotor.mywellness.v2.features.home.mymovement.data.MyMovementInterface
import com.solnotor.mywellness.v2.features.home.shared.HomeBaseFragment as BaseHomeFragment
import com.solnotor.mywellness.v2.features.shared.widget.SolnotorTextTabItem

class UpcomingSectionsFragment : BaseHomeFragment<List<MyMovementInterface.UpcomingSection>>() {

    private var currentTab: TabLayout.Tab? = null
    private var adapter: SectionsAdapter? = null
    /**
     * Goes up by one for each SectionsAdapter created, so each rebuild gets its own set of item
     * ids.
     */
    private var sectionsGeneration = 0L

    /**
     * Only marks the new tab; the tab listener unmarks the previous one before calling this.
     */
    private fun setSelectedTab(tab: TabLayout.Tab?) {
        currentTab = tab
        (currentTab?.customView as? SolnotorTextTabItem)?.setTabSelected(true)
    }

    /**
     * Any local change refetches with forceFetch true, whatever the change holds.
     */
    override fun onLocalChange(localChanges: LocalChange) {
        loadData(
            true
        )
    }


    override fun getChangeKeys(): List<String> =
        getMyMovementInterface()?.getUpcomingSectionChanges() ?: listOf()

    /**
     * If getMyMovementInterface or getUpcomingSections returns null, nothing is observed. An error
     * is shown as an empty list, which hides the section.
     */
    override fun loadData(forceFetch: Boolean) {
        super.loadData(forceFetch)
        getMyMovementInterface()?.let {
            it.getUpcomingSections(
                requireContext(),
                forceFetch
            )?.observe(
                viewLifecycleOwner,
                object : ResourceObserver<List<MyMovementInterface.UpcomingSection>>() {
                    override fun onSuccess(data: List<MyMovementInterface.UpcomingSection>) {
                        updateView(data)
                    }

                    override fun onError(
                        data: List<MyMovementInterface.UpcomingSection>?,
                        message: String
                    ) {
                        updateView(emptyList())
                    }
                })
        }
    }

    override fun updateView(result: List<MyMovementInterface.UpcomingSection>) {
        super.updateView(result)
        // An empty list only hides the root view; the old adapter and tabs are left in place.
        if (result.isEmpty()) {
            view?.hide()
        } else {

            // A new adapter is made on every update. Because setupWithViewPager was called in
            // onCreateView, the TabLayout repopulates its tabs from this adapter, so the custom
            // tab views below are attached only after the assignment.
            view?.findViewById<ViewPager>(ViewIds.view_pager)?.let { pager ->
                adapter = SectionsAdapter(childFragmentManager).apply {
                    setSections(result)
                }
                pager.adapter = adapter
            }

            // Cleared so the first tab set below becomes the tracked selection, not a tab from the
            // previous build.
            currentTab = null
            // setup tabs
            result.forEachIndexed { index, upcomingSection ->
                SolnotorTextTabItem(requireContext()).apply {
                    internalId = upcomingSection.id
                    setTitle(upcomingSection.name)
                }.let { tabItem ->
                    view?.findViewById<TabLayout>(ViewIds.tabs)
                        ?.getTabAt(index)?.customView = tabItem
                }
                // Only the first section is selected and shown. With three sections, tab 0 is
                // marked and the pager moves to page 0.
                if (index == 0) {
                    setSelectedTab(
                        view?.findViewById<TabLayout>(ViewIds.tabs)
                            ?.getTabAt(index)
                    )
                    view?.findViewById<ViewPager>(ViewIds.view_pager)
                        ?.setCurrentItem(
                            index,
                            true
                        )
                }
            }
            view?.show()
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_upcoming,
            container,
            false
        ).apply {
            findViewById<ViewPager>(ViewIds.view_pager).apply {
                // Set the number of pages that should be retained to either side of the
                // current page in the view hierarchy in an idle state.
                offscreenPageLimit = 3
            }
            // A null ripple color turns off the touch ripple on the tabs.
            findViewById<TabLayout>(ViewIds.tabs).setTabRippleColor(
                null
            )
            findViewById<TabLayout>(ViewIds.tabs).setupWithViewPager(
                findViewById<ViewPager>(
                    ViewIds.view_pager
                )
            )
            // On each selection the tracked tab's item is unmarked before the new one is marked,
            // so only one custom item appears selected.
            findViewById<TabLayout>(ViewIds.tabs).addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    (currentTab?.customView as? SolnotorTextTabItem)?.setTabSelected(
                        false
                    )
                    setSelectedTab(
                        tab
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            if (isDataLoaded()) {
                loadData(false)
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Only the page at currentItem is told; other retained pages get no notice. A position
        // with no recorded fragment gives null and is skipped.
        view?.findViewById<ViewPager>(ViewIds.view_pager)?.let { viewPager ->
            val currentPagePosition: Int
            val currentPage: Fragment?

            currentPagePosition = viewPager.currentItem
            currentPage = adapter?.getFragments()?.get(currentPagePosition)
            currentPage?.onHiddenChanged(hidden)
        }
    }

    /**
     * Inner so it can use sectionsGeneration and getMyMovementInterface of the enclosing fragment;
     * only the current page fragment is resumed.
     */
    inner class SectionsAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        private var sections: List<MyMovementInterface.UpcomingSection> = listOf()
        // Each adapter gets its own item ids, so page fragments left by a previous adapter are not
        // reattached in place of new ones.
        private val generation = ++sectionsGeneration
        private val fragments = SparseArray<Fragment>()

        fun setSections(value: List<MyMovementInterface.UpcomingSection>) {
            sections = value
            notifyDataSetChanged()
        }

        override fun getCount() = sections.size

        /**
         * Puts the generation in the upper 32 bits and the position in the lower ones. For
         * example, generation 2 and position 1 give 8589934592 + 1 = 8589934593.
         */
        override fun getItemId(position: Int): Long = (generation shl 32) + position

        /**
         * FragmentPagerAdapter calls this only when no fragment with the item id is already in the
         * manager. Each created fragment is recorded by position for getFragments. The call throws
         * if getMyMovementInterface returns null.
         */
        override fun getItem(position: Int): Fragment {
            return getMyMovementInterface()!!.getUpcomingSectionFragment(
                sections[position]
            ).apply {
                fragments.put(position, this)
            }
        }

        fun getFragments() = fragments

    }

}
