/*
 * Gives the core repository a CalendarStorage whose clear does nothing.
 */
package com.solnotor.mywellness.core.local

import com.solnotor.mywellness.data.repository.storage.CalendarStorage

class CoreStorage : CalendarStorage {
    override fun clear() {
    }
}
