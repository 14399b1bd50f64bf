/*
 * Room data access for on-demand video rows, their bookmarks and completion records. Each insert
 * replaces a row whose key already exists instead of failing. The clear queries each empty a whole
 * table. The two transaction methods combine a clear and an insert so that a table's content is
 * swapped for a new list in one step.
 */
package com.solnotor.mywellness.vod.data.local.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.solnotor.mywellness.vod.data.local.model.Vod
import com.solnotor.mywellness.vod.data.local.model.VodBookmark
import com.solnotor.mywellness.vod.data.local.model.VodCompleted
import com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint

/**
 * Declared as an abstract class, not an interface, so Room-generated queries can sit beside the
 * open transaction methods that have bodies.
 */
@Dao
abstract class VodDao {

    /* -------------------- Insert -------------------- */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertHeartRatePoint(point: VodHeartRatePoint)

    /**
     * With REPLACE, a vod whose primary key is already stored overwrites the old row, so
     * re-inserting a fetched list never raises a conflict.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertVods(vods: List<Vod>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertBookmarks(bookmarks: List<VodBookmark>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertCompleted(completed: List<VodCompleted>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertBookmark(bookmark: VodBookmark)

    /* -------------------- Clear -------------------- */
    @Query("DELETE FROM vods")
    abstract suspend fun clearVods()

    @Query("DELETE FROM vods_bookmarks")
    abstract suspend fun clearBookmarks()

    @Query("DELETE FROM vods_completed")
    abstract suspend fun clearCompleted()

    /* -------------------- Query -------------------- */
    @Query("SELECT * FROM vod_sections")
    abstract suspend fun getHeartRatePoints(): List<VodHeartRatePoint>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM vods WHERE id = :id")
    abstract suspend fun getVod(id: String): Vod?

    @Query("SELECT * FROM vods_bookmarks WHERE vodId = :id")
    abstract suspend fun getBookmark(id: String): VodBookmark?

    @Query("SELECT * FROM vods_completed WHERE vodId = :id")
    abstract suspend fun getCompleted(id: String): VodCompleted?

    @Query("SELECT * FROM vods_bookmarks")
    abstract suspend fun getBookmarks(): List<VodBookmark>

    @Query("SELECT * FROM vods_completed")
    abstract suspend fun getAllCompleted(): List<VodCompleted>

    @Query("DELETE FROM vods_downloaded WHERE vodId = :id")
    abstract suspend fun deleteVod(id: String)

    /* -------------------- Transaction -------------------- */
    @Transaction
    open suspend fun setVodsBookmark(bookmarks: List<VodBookmark>) {
        // Clearing first drops bookmarks that are absent from the new list. Inside the
        // transaction, a failing insert rolls the clear back too. An empty list leaves the table
        // empty.
        clearBookmarks()
        insertBookmarks(bookmarks)
    }

    @Transaction
    open suspend fun setVodsCompleted(completed: List<VodCompleted>) {
        // Same replace-all pattern as setVodsBookmark, applied to completion records.
        clearCompleted()
        insertCompleted(completed)
    }
}
