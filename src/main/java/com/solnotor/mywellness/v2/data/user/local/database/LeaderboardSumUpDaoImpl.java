/*
 * Caches a leaderboard summary as a single table row in a Room database, through suspending insert
 * and read calls. The people list is stored as one string column:
 * ProfileConverters.fromLeaderboardEntryList turns it into a string on write, and
 * toLeaderboardEntryList turns it back on read. insertLeaderboard writes one summary inside a
 * transaction. getLeaderboard reads the table with no filter and rebuilds its first row, or
 * returns null when the table is empty.
 */
package com.solnotor.mywellness.v2.data.user.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardEntry;
import com.solnotor.mywellness.v2.data.user.local.model.LeaderboardSumUp;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class LeaderboardSumUpDaoImpl extends LeaderboardSumUpDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LeaderboardSumUp> __insertionAdapterOfLeaderboardSumUp;

  /**
   * This converter serializes the people list for storage and parses it back. Both directions must
   * agree, or a stored list will not read back equal.
   */
  private final ProfileConverters __profileConverters = new ProfileConverters();

  public LeaderboardSumUpDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeaderboardSumUp = new EntityInsertionAdapter<LeaderboardSumUp>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE lets a summary that conflicts on a key or unique constraint overwrite
        // the stored one instead of failing.
        return "INSERT OR REPLACE INTO `LeaderboardSumUp` (`primaryId`,`people`,`userPosition`) VALUES (?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final LeaderboardSumUp entity) {
        // primaryId and userPosition are primitive ints, so they are bound directly as longs with
        // no null branch.
        statement.bindLong(1, entity.getPrimaryId());
        final String _tmp;
        // The whole entry list becomes one string. A null result from the converter is stored as
        // SQL NULL.
        _tmp = __profileConverters.fromLeaderboardEntryList(entity.getPeople());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        statement.bindLong(3, entity.getUserPosition());
      }
    };
  }

  @Override
  public Object insertLeaderboard(final LeaderboardSumUp leaderboard,
      final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Writes exactly one entity. The transaction rolls back if insert throws before
          // setTransactionSuccessful.
          __insertionAdapterOfLeaderboardSumUp.insert(leaderboard);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, p);
  }

  @Override
  public Object getLeaderboard(final Continuation<? super LeaderboardSumUp> p) {
    final String _sql = "SELECT * FROM LeaderboardSumUp";
    // The query has no placeholders, so the query object is acquired with zero arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<LeaderboardSumUp>() {
      @Override
      public LeaderboardSumUp call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPrimaryId = CursorUtil.getColumnIndexOrThrow(_cursor, "primaryId");
          final int _cursorIndexOfPeople = CursorUtil.getColumnIndexOrThrow(_cursor, "people");
          final int _cursorIndexOfUserPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "userPosition");
          final LeaderboardSumUp _result;
          // With no WHERE or ORDER BY, this takes whichever row the table returns first. An empty
          // table yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpPrimaryId;
            _tmpPrimaryId = _cursor.getInt(_cursorIndexOfPrimaryId);
            final List<LeaderboardEntry> _tmpPeople;
            final String _tmp;
            // The column is passed to the converter without an isNull check, so what a stored NULL
            // turns into is up to toLeaderboardEntryList.
            _tmp = _cursor.getString(_cursorIndexOfPeople);
            _tmpPeople = __profileConverters.toLeaderboardEntryList(_tmp);
            final int _tmpUserPosition;
            _tmpUserPosition = _cursor.getInt(_cursorIndexOfUserPosition);
            _result = new LeaderboardSumUp(_tmpPrimaryId,_tmpPeople,_tmpUserPosition);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if the list conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }
}
