package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Trainer

/**
 * Tracks are stored as Trainer entities; there is no delete, so loadAllTracks returns everything
 * ever inserted.
 */
abstract class TrackDao {

    abstract suspend fun insertTracks(trackEntities: List<Trainer>)

    abstract suspend fun findTrackById(id: String): Trainer?

    abstract suspend fun loadAllTracks(): List<Trainer>
}
