package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Trainer

/**
 * Tracks are stored as Trainer entities; there is no delete, so loadAllTrainers returns everything
 * ever inserted.
 */
abstract class TrackDao {

    abstract suspend fun insertTrainers(trainers: List<Trainer>)

    abstract suspend fun findTrainerById(id: String): Trainer?

    abstract suspend fun loadAllTrainers(): List<Trainer>
}
