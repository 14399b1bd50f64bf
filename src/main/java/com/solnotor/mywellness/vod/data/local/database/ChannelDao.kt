/*
 * Declares the suspend channel operations: store a list of channels, and fetch one by id, which
 * gives null when none matches.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Channel

/**
 * No delete or replace here, so entries are only added or looked up by id.
 */
abstract class ChannelDao {

    abstract suspend fun insertChannels(channels: List<Channel>)

    abstract suspend fun findChannelById(id: String): Channel?
}
