/*
 * Room data access for downloaded vods. Rows are replaced on key conflict, deleted by vodId, and
 * read either one at a time or in pages of twenty.
 */
package com.solnotor.mywellness.vod.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.solnotor.mywellness.vod.data.local.model.VodDownloaded

@Dao
internal abstract class VodDownloadedDao {

    /* ---------------- Insert ---------------- */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertItem(item: VodDownloaded)

    /* ---------------- Delete ---------------- */
    @Query("DELETE FROM vods_downloaded WHERE vodId = :id")
    abstract suspend fun deleteItem(id: String)

    /* ---------------- Queries ---------------- */
    @Query(
        """
        SELECT * FROM vods_downloaded 
        ORDER BY id not null, id ASC
        LIMIT 20
        OFFSET (:page * 20)
        """
    )
    /**
     * The page number is zero-based: page 0 gives rows 0–19 and page 2 gives rows 40–59. "id not
     * null" sorts as 0 or 1, so rows with a null id come before the rest, which are ordered by id.
     */
    abstract suspend fun getPage(page: Int): List<VodDownloaded>

    /**
     * Looks up by the id column, while deleteItem matches on vodId. Returns null when nothing
     * matches.
     */
    @Query("SELECT* FROM vods_downloaded WHERE id = :id")
    abstract suspend fun getById(id: String): VodDownloaded?
}
