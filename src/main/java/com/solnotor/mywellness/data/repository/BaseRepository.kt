/*
 * Gives repository subclasses one calendar storage and one service as public read-only fields.
 */
package com.solnotor.mywellness.data.repository

import com.solnotor.mywellness.data.repository.service.Service
import com.solnotor.mywellness.data.repository.storage.CalendarStorage

abstract class BaseRepository<out T : CalendarStorage, out Y : Service>(val storage: T, val service: Y)
