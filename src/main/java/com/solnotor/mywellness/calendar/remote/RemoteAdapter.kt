package com.solnotor.mywellness.calendar.remote

import com.solnotor.mywellness.data.repository.service.Service

/**
 * Plugs the calendar's remote layer into the repository Service contract; it adds no members of its
 * own.
 */
class RemoteAdapter : Service
