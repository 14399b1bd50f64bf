/*
 * Writes and reads Trainer rows through Room. insertTrainers stores a whole list inside one
 * transaction, while findTrainerById and loadAllTrainers run a SELECT and turn each cursor row
 * into a Trainer with readRow. Every call goes through CoroutinesRoom.execute, so callers suspend
 * instead of blocking. The bind method and readRow are two halves of one mapping, so a column
 * added, renamed or converted differently must change in both.
 */
package com.solnotor.mywellness.vod.data.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.vod.data.local.model.Trainer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room DAO for the Trainer table; image lists and the music entry are stored as JSON text through
 * Converters.
 */
public final class TrainerDaoImpl extends TrainerDao {
  private final RoomDatabase __db;

  /**
   * One Converters instance serves both the write path in bind and the read path in readRow, so
   * both use the same text form.
   */
  private final Converters __converters = new Converters();

  /**
   * Built once per DAO and reused for every insert; its query and bind decide how a Trainer
   * becomes a row.
   */
  private final EntityInsertionAdapter<Trainer> __insertionAdapterOfTrainer;

  public TrainerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrainer = new EntityInsertionAdapter<Trainer>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row that clashes on a unique key instead of failing. The
        // twelve placeholders follow the column list, and bind fills them in that order.
        return "INSERT OR REPLACE INTO `Trainer` (`userId`,`staffId`,`name`,`surname`,`images`,`videoCoverImages`,`quote`,`video`,`biography`,`music`,`channelId`,`imgUrl`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Trainer value) {
        stmt.bindString(1, value.getUserId());
        stmt.bindString(2, value.getStaffId());
        stmt.bindString(3, value.getName());
        stmt.bindString(4, value.getSurname());
        // Lists are converted to text first, and the result goes through bindNullable, so a null
        // result is stored as SQL NULL.
        bindNullable(stmt, 5, __converters.toJsonEvents(value.getImages()));
        bindNullable(stmt, 6, __converters.toJsonEvents(value.getVideoCoverImages()));
        stmt.bindString(7, value.getQuote());
        stmt.bindString(8, value.getVideo());
        stmt.bindString(9, value.getBiography());
        // Music is checked before converting, so the converter only ever gets a non-null entry;
        // absent music becomes NULL.
        bindNullable(stmt, 10, value.getMusic() == null ? null : __converters.toJsonContentBox(value.getMusic()));
        stmt.bindString(11, value.getChannelId());
        bindNullable(stmt, 12, value.getImgUrl());
      }
    };
  }

  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  /**
   * This is the Java form of the suspend insert: the Continuation belongs to the suspending
   * caller, which resumes once the Callable has finished.
   */
  @Override
  public Object insertTrainers(final List<Trainer> trainers, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The rows are committed together: if any insert throws, endTransaction runs without
        // setTransactionSuccessful and the whole batch is rolled back. An empty list commits
        // nothing.
        __db.beginTransaction();
        try {
          __insertionAdapterOfTrainer.insert(trainers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findTrainerById(final String id, Continuation<? super Trainer> continuation) {
    // The statement is acquired before execute and released in the finally after the cursor
    // closes, so it is returned on success, on error and on an empty result.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trainer WHERE userId = ?", 1);
    _statement.bindString(1, id);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<Trainer>() {
      @Override
      public Trainer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first row is read; no matching row gives null.
          return _cursor.moveToFirst() ? readRow(_cursor) : null;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object loadAllTrainers(Continuation<? super List<Trainer>> continuation) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Trainer", 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Trainer>>() {
      @Override
      public List<Trainer> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized to the row count up front; an empty table gives an empty list, never
          // null.
          final List<Trainer> _result = new ArrayList<Trainer>(_cursor.getCount());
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

  /**
   * Columns are found by name, so the order of SELECT * does not matter, and a missing column
   * throws. Only music and imgUrl are checked for NULL here; every other column goes to the
   * constructor as read.
   */
  private Trainer readRow(Cursor _cursor) {
    final int _music = CursorUtil.getColumnIndexOrThrow(_cursor, "music");
    final int _imgUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imgUrl");
    return new Trainer(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "staffId")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "surname")),
        __converters.fromJsonEvents(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "images"))),
        __converters.fromJsonEvents(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "videoCoverImages"))),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "quote")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "video")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "biography")),
        _cursor.isNull(_music) ? null : __converters.fromJsonContentBox(_cursor.getString(_music)),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "channelId")),
        _cursor.isNull(_imgUrl) ? null : _cursor.getString(_imgUrl));
  }
}
