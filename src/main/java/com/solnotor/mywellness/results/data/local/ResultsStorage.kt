/*
 * Implements CalendarStorage with a clear() that does nothing.
 */
package com.solnotor.mywellness.results.data.local

import com.solnotor.mywellness.data.repository.storage.CalendarStorage

class ResultsStorage : CalendarStorage {
    override fun clear() {
    }
}
