/*
 * Declares the suspend trainer operations that TrainerDaoImpl carries out: store a list, look one
 * up by id with null when absent, and load all.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.Trainer

/**
 * Trainer entities have no delete here, so loadAllTrainers returns everything
 * ever inserted.
 */
abstract class TrainerDao {

    abstract suspend fun insertTrainers(trainers: List<Trainer>)

    abstract suspend fun findTrainerById(id: String): Trainer?

    abstract suspend fun loadAllTrainers(): List<Trainer>
}
