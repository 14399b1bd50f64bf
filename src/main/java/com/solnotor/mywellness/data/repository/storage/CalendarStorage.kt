/*
 * Storage type for repositories whose only required operation is clear.
 */
package com.solnotor.mywellness.data.repository.storage

interface CalendarStorage {
    fun clear()
}
