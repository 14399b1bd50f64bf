package com.solnotor.mywellness.results.data.local

import com.solnotor.mywellness.core.common.platform.base.storage.BaseStorage

/**
 * Holds no results data, so clearing it has nothing to remove.
 */
class ResultsStorage : BaseStorage.CalendarStorage {
    override fun clear() {
    }
}
