/*
 * Supplies one RecordsFragment page per category and sends view-model data to the visible page.
 * The activity-scoped RecordsViewModel pushes categories, loading state and records. Categories
 * rebuild the page set. Loading state and records go only to the current primary fragment. Turning
 * a page into the primary page selects its category in the view model.
 */
package com.solnotor.mywellness.v2.features.user.records

import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.solnotor.mywellness.challenge.model.ActivityInfo

class RecordsPagerAdapter(activity: RecordsActivity, fm: FragmentManager, private val categories: MutableList<ActivityInfo> = mutableListOf()) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private val viewModel: RecordsViewModel = ViewModelProviders.of(activity).get(RecordsViewModel::class.java)
    private var primaryItem: RecordsFragment? = null

    /**
     * With no categories there is one page titled "", so the pager is never empty.
     */
    override fun getCount(): Int = if (categories.isEmpty()) 1 else categories.size

    init {
        viewModel.categories.observe(activity, Observer {
            setCategories(it)
        })
        viewModel.loading.observe(activity, Observer {
            primaryItem?.setLoading(it)
        })
        viewModel.records.observe(activity, Observer {
            primaryItem?.setRecords(it)
        })
    }

    override fun setPrimaryItem(container: ViewGroup, position: Int, `object`: Any) {
        super.setPrimaryItem(container, position, `object`)
        // Selection runs only when the primary page object changes and categories exist. Before
        // categories arrive primaryItem stays null, so loading and records updates are dropped
        // until then.
        if (primaryItem != `object` && categories.isNotEmpty()) {
            primaryItem = `object` as RecordsFragment
            viewModel.selectCategory(categories[position])
        }
    }

    /**
     * Pages carry no arguments; the category for a page is passed to the view model in
     * setPrimaryItem instead.
     */
    override fun getItem(position: Int) = RecordsFragment()

    override fun getPageTitle(position: Int): CharSequence = if (categories.isEmpty()) "" else categories[position].name

    fun setCategories(categories: List<ActivityInfo>) {
        this.categories.clear()
        this.categories.addAll(categories)
        notifyDataSetChanged()
    }

}
