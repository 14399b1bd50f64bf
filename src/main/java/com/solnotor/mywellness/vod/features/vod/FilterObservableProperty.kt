/*
 * Reacts to each reassignment of the applied filter, including one to an equal value. While the
 * fragment is at least resumed, it empties the presenter's items and resets the scroll listener's
 * page count. Paging then restarts from the beginning under the new filter.
 */
package com.solnotor.mywellness.vod.features.vod

import androidx.lifecycle.Lifecycle
import com.solnotor.mywellness.vod.features.vod.filter.view.FilterApplied
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class FilterObservableProperty(source: Any?, initialValue: FilterApplied, private val fragment: VodListFragment) : ObservableProperty<FilterApplied>(initialValue){


    override fun afterChange(
        property: KProperty<*>,
        oldValue: FilterApplied,
        newValue: FilterApplied
    ) {
        if (fragment.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            fragment.presenter?.clear()
            fragment.pageScrollListener?.resetPageCount()
        }
    }
}
