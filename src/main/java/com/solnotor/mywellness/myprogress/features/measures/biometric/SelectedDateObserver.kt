/*
 * Moves the header selection to each observed date's index, passing -1 when the date isn't listed.
 */
package com.solnotor.mywellness.myprogress.features.measures.biometric

import androidx.lifecycle.Observer
import java.util.Date

class SelectedDateObserver(private val adapter: DateHeaderAdapter) : Observer<Date> {
    override fun onChanged(value: Date) {
        adapter.selectPosition(adapter.dates.indexOf(value))
    }
}
