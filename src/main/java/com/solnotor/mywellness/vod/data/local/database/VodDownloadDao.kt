/*
 * Declares the suspend operations on stored downloads: list them by status code, look up or delete
 * one by vodId, and insert one; VodDownloadDaoImpl runs the SQL.
 */
package com.solnotor.mywellness.vod.data.local.database

import com.solnotor.mywellness.vod.data.local.model.VodDownloaded

/**
 * Downloaded videos, keyed by vodId.
 */
abstract class VodDownloadDao {

    abstract suspend fun loadVodsDownloaded(status: Int): List<VodDownloaded>

    abstract suspend fun loadVodDownloaded(vodId: String): VodDownloaded?

    abstract suspend fun insertVodDownloaded(vodDownloaded: VodDownloaded)

    abstract suspend fun deleteVodDownloaded(vodId: String)
}
