/*
 * On click, reloads the timetable by calling the fragment's onRefresh through the observer.
 */
package com.solnotor.mywellness.v2.features.classes.timetable

import android.view.View

class ReloadClickListener(private val observer: EventsListObserver) : View.OnClickListener {
    override fun onClick(view: View) {
        observer.fragment.onRefresh()
    }
}
