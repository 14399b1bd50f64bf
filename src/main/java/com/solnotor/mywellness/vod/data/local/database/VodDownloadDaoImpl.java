/*
 * Stores and reads VodDownloaded rows through Room. Each insert and delete runs in its own
 * transaction, while the two queries filter by status or by vodId and map rows back with readRow.
 * The bind method and readRow must agree on columns and types: the date travels as epoch
 * milliseconds, and the counts and sizes travel as integers. All four calls suspend through
 * CoroutinesRoom.execute.
 */
package com.solnotor.mywellness.vod.data.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.vod.data.local.model.VodDownloaded;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the VodDownloaded table.
 */
public final class VodDownloadDaoImpl extends VodDownloadDao {
  private final RoomDatabase __db;

  /**
   * Built once and reused; its query and bind turn a VodDownloaded into one row.
   */
  private final EntityInsertionAdapter<VodDownloaded> __insertionAdapterOfVodDownloaded;

  /**
   * One compiled DELETE is kept for reuse; each call acquires it, binds the vodId and releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteVodDownloaded;

  public VodDownloadDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVodDownloaded = new EntityInsertionAdapter<VodDownloaded>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key, so saving an existing
        // download again updates it instead of failing. The sixteen placeholders are filled by
        // bind in column order.
        return "INSERT OR REPLACE INTO `VodDownloaded` (`workId`,`vodId`,`categoryType`,`trainerName`,`duration`,`date`,`music`,`levelId`,`levelName`,`image`,`url`,`filePath`,`status`,`fileSize`,`currentFileSize`,`progress`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodDownloaded value) {
        stmt.bindString(1, value.getWorkId());
        stmt.bindString(2, value.getVodId());
        stmt.bindString(3, value.getCategoryType());
        stmt.bindString(4, value.getTrainerName());
        // Bound as a long here but read back with getInt in readRow.
        stmt.bindLong(5, value.getDuration());
        // A null date is stored as SQL NULL; otherwise its epoch milliseconds are stored, so a
        // Date of 5000 ms is stored as 5000 and read back as an equal Date.
        if (value.getDate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDate().getTime());
        }
        stmt.bindString(7, value.getMusic());
        stmt.bindString(8, value.getLevelId());
        stmt.bindString(9, value.getLevelName());
        stmt.bindString(10, value.getImage());
        stmt.bindString(11, value.getUrl());
        stmt.bindString(12, value.getFilePath());
        // Status is an int code, and loadVodsDownloaded selects rows by exactly this value.
        stmt.bindLong(13, value.getStatus());
        stmt.bindLong(14, value.getFileSize());
        stmt.bindLong(15, value.getCurrentFileSize());
        stmt.bindLong(16, value.getProgress());
      }
    };
    this.__preparedStmtOfDeleteVodDownloaded = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM VodDownloaded WHERE vodId = ?";
      }
    };
  }

  /**
   * Even the single insert gets an explicit transaction: a throw skips setTransactionSuccessful
   * and nothing is written.
   */
  @Override
  public Object insertVodDownloaded(final VodDownloaded vodDownloaded, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVodDownloaded.insert(vodDownloaded);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteVodDownloaded(final String vodId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired and bound before the transaction begins and released in the
        // finally, so the shared statement is returned even if the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteVodDownloaded.acquire();
        _stmt.bindString(1, vodId);
        __db.beginTransaction();
        try {
          // Removes every row with this vodId; a vodId with no row deletes nothing and the
          // transaction still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteVodDownloaded.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Returns all downloads with exactly this status code, or an empty list when none match.
   */
  @Override
  public Object loadVodsDownloaded(final int status, Continuation<? super List<VodDownloaded>> continuation) {
    // The statement comes from Room's pool and is released in the finally, after the cursor is
    // closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VodDownloaded WHERE status = ?", 1);
    _statement.bindLong(1, status);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<VodDownloaded>>() {
      @Override
      public List<VodDownloaded> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VodDownloaded> _result = new ArrayList<VodDownloaded>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(readRow(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadVodDownloaded(final String vodId, Continuation<? super VodDownloaded> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM VodDownloaded WHERE vodId = ?", 1);
    _statement.bindString(1, vodId);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<VodDownloaded>() {
      @Override
      public VodDownloaded call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is read; null when the vodId is not stored.
          return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Static because it needs no converters. A NULL date becomes a null Date rather than Date(0),
   * which getLong would give for NULL, so the isNull check must come before getLong.
   */
  private static VodDownloaded readRow(Cursor _cursor) {
    final Date _date = _cursor.isNull(CursorUtil.getColumnIndexOrThrow(_cursor, "date"))
        ? null : new Date(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "date")));
    return new VodDownloaded(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "workId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "vodId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "trainerName")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "duration")),
        _date,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "music")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "levelId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "levelName")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "image")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "url")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "filePath")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "status")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "currentFileSize")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "progress")));
  }
}
