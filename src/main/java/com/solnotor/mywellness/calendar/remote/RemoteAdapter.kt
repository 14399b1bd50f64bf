package com.solnotor.mywellness.calendar.remote

import com.solnotor.mywellness.sdk.android.arch.core.remote.source.RemoteSource

/**
 * Plugs the calendar's remote layer into the SDK RemoteSource contract; it adds no members of its
 * own.
 */
class RemoteAdapter : RemoteSource
