/*
 * Stores and loads on-demand video records for VodDao through Room, over four tables: Vod,
 * VodBookmark, VodCompleted and VodHeartRatePoint. The constructor builds one INSERT OR REPLACE
 * adapter per table and several reusable DELETE statements. Each binder maps entity getters to
 * numbered parameters, and list and date fields pass through one shared Converters instance on
 * write and again on read. Every insert, delete and clear method suspends through
 * CoroutinesRoom.execute and wraps its work in begin, setTransactionSuccessful and end calls.
 * Every reader binds a pooled RoomSQLiteQuery, finds cursor columns by name and rebuilds entities,
 * while the two set methods run base class logic inside withTransaction.
 */
package com.solnotor.mywellness.vod.data.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.solnotor.mywellness.vod.data.local.model.Image;
import com.solnotor.mywellness.vod.data.local.model.Video;
import com.solnotor.mywellness.vod.data.local.model.Vod;
import com.solnotor.mywellness.vod.data.local.model.VodBookmark;
import com.solnotor.mywellness.vod.data.local.model.VodCompleted;
import com.solnotor.mywellness.vod.data.local.model.VodHeartRatePoint;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class VodDao_Impl extends VodDao {
  /**
   * One converter instance serves every binder and reader, and each write conversion has a
   * matching read conversion: toJsonEvents with fromJsonEvents, toJsonStringList with
   * fromJsonStringList, toJsonItems with fromJsonItems and toTimestamp with fromTimestamp. If one
   * side of a pair changes, the other must change with it, or stored rows will no longer read
   * back.
   */
  private final Converters __converters = new Converters();

  /**
   * The database that every adapter, shared statement and coroutine call in this class runs
   * against; it is set once in the constructor.
   */
  private final RoomDatabase __db;

  /**
   * Binds all 28 Vod columns; insertVods is the only caller.
   */
  private final EntityInsertionAdapter<Vod> __insertionAdapterOfVod;

  /**
   * Shared by insertBookmarks and insertBookmark, so both write rows the same way.
   */
  private final EntityInsertionAdapter<VodBookmark> __insertionAdapterOfVodBookmark;

  private final EntityInsertionAdapter<VodCompleted> __insertionAdapterOfVodCompleted;

  /**
   * Writes heart rate samples one at a time through insertHeartRatePoint.
   */
  private final EntityInsertionAdapter<VodHeartRatePoint> __insertionAdapterOfVodHeartRatePoint;

  /**
   * Shared statements like this one are compiled on first acquire and then reused, so a caller
   * must acquire one, bind it, run it and release it before another caller can take the same
   * compiled statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBookmark;

  private final SharedSQLiteStatement __preparedStmtOfClearBookmarks;

  private final SharedSQLiteStatement __preparedStmtOfClearCompleted;

  private final SharedSQLiteStatement __preparedStmtOfClearSections;

  /**
   * No SQL runs here. The constructor only builds adapters and statements, and Room compiles them
   * when they are first acquired.
   */
  public VodDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVod = new EntityInsertionAdapter<Vod>(__db) {
      @Override
      public String createQuery() {
        // The column order in this list fixes the parameter positions 1 to 28 used in bind below.
        // Adding or moving a column means changing this list, the number of placeholders and every
        // bind index together. With OR REPLACE, a row that clashes on a key is replaced whole, so
        // a field that is null in the new object becomes NULL in the table.
        return "INSERT OR REPLACE INTO `Vod` (`id`,`title`,`description`,`channelId`,`images`,`categoriesId`,`tag`,`physicalActivityId`,`date`,`timezone`,`playlist`,`video`,`trainerId`,`obscenity`,`duration`,`isVisible`,`originalEventId`,`startTimestamp`,`onAirEndTimestamp`,`totalUsages`,`totalUsers`,`avgRating`,`ratedBy`,`liveFrom`,`language`,`supportedLanguages`,`entityType`,`videos`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Vod value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getChannelId());
        }
        // The image list is turned into one text column. If the converter returns null, the column
        // is stored as NULL and fromJsonEvents receives null when getVod reads it.
        final String _tmp = __converters.toJsonEvents(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // Category ids use the same string-list conversion as tag and supportedLanguages, so the
        // three columns share a single text format.
        final String _tmp_1 = __converters.toJsonStringList(value.getCategoriesId());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        // The Kotlin property and the column are both named `tag`. The reader in `getVod`
        // uses the same `tag` name.
        final String _tmp_2 = __converters.toJsonStringList(value.getTag());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getPhysicalActivityId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPhysicalActivityId());
        }
        // Dates are stored as Long values. A null result from the converter is stored as NULL, and
        // the reader keeps it null by checking isNull before calling getLong.
        final Long _tmp_3 = __converters.toTimestamp(value.getDate());
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTimezone());
        }
        if (value.getPlaylist() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPlaylist());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getVideo());
        }
        if (value.getTrainerId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getTrainerId());
        }
        // Booleans are stored as 1 or 0; getVod turns any non-zero value back into true.
        final int _tmp_4 = value.getObscenity() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        // Primitive fields cannot be null, so they are bound directly with no check; the int
        // duration is widened to long for bindLong.
        stmt.bindLong(15, value.getDuration());
        final int _tmp_5 = value.isVisible() ? 1 : 0;
        stmt.bindLong(16, _tmp_5);
        if (value.getOriginalEventId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getOriginalEventId());
        }
        final Long _tmp_6 = __converters.toTimestamp(value.getStartTimestamp());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final Long _tmp_7 = __converters.toTimestamp(value.getOnAirEndTimestamp());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        // Usage, user and rating counts are bound as longs. getVod reads them back with getInt, so
        // a stored value outside the int range would not come back unchanged.
        stmt.bindLong(20, value.getTotalUsages());
        stmt.bindLong(21, value.getTotalUsers());
        // The average rating is bound with bindDouble, and getVod reads it back with getFloat.
        stmt.bindDouble(22, value.getAvgRating());
        stmt.bindLong(23, value.getRatedBy());
        if (value.getLiveFrom() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLiveFrom());
        }
        if (value.getLanguage() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLanguage());
        }
        final String _tmp_8 = __converters.toJsonStringList(value.getSupportedLanguages());
        if (_tmp_8 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_8);
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getEntityType());
        }
        // The video list uses toJsonItems, which is paired with fromJsonItems in getVod.
        final String _tmp_9 = __converters.toJsonItems(value.getVideos());
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
      }
    };
    this.__insertionAdapterOfVodBookmark = new EntityInsertionAdapter<VodBookmark>(__db) {
      @Override
      public String createQuery() {
        // The table has only one column, so a bookmark row records nothing but its vodId. With OR
        // REPLACE, inserting the same bookmark again replaces the row instead of failing on a key
        // clash.
        return "INSERT OR REPLACE INTO `VodBookmark` (`vodId`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodBookmark value) {
        if (value.getVodId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodId());
        }
      }
    };
    this.__insertionAdapterOfVodCompleted = new EntityInsertionAdapter<VodCompleted>(__db) {
      @Override
      public String createQuery() {
        // A completion row has the vodId, two timestamps stored through toTimestamp, and the
        // behaviour text.
        return "INSERT OR REPLACE INTO `VodCompleted` (`vodId`,`completedOnUtc`,`startedOnUtc`,`userBehaviour`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodCompleted value) {
        if (value.getVodId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getVodId());
        }
        final Long _tmp = __converters.toTimestamp(value.getCompletedOnUtc());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.toTimestamp(value.getStartedOnUtc());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getUserBehaviour() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getUserBehaviour());
        }
      }
    };
    this.__insertionAdapterOfVodHeartRatePoint = new EntityInsertionAdapter<VodHeartRatePoint>(__db) {
      @Override
      public String createQuery() {
        // Only id can be NULL here; heartRate, userTimerMills and timestamp are primitives and are
        // always bound.
        return "INSERT OR REPLACE INTO `VodHeartRatePoint` (`id`,`heartRate`,`userTimerMills`,`timestamp`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VodHeartRatePoint value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The int heart rate is widened to long for binding and read back with getInt in
        // getHeartRatePoints.
        stmt.bindLong(2, value.getHeartRate());
        stmt.bindLong(3, value.getUserTimerMills());
        stmt.bindLong(4, value.getTimestamp());
      }
    };
    // Created but never stored; no method clears the Vod table.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Vod";
        return _query;
      }
    };
    // Compiled lazily with one placeholder, which deleteVod binds before each run.
    this.__preparedStmtOfDeleteBookmark = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VodBookmark WHERE vodId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBookmarks = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VodBookmark";
        return _query;
      }
    };
    this.__preparedStmtOfClearCompleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VodCompleted";
        return _query;
      }
    };
    this.__preparedStmtOfClearSections = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM VodHeartRatePoint";
        return _query;
      }
    };
  }

  /**
   * The true flag makes Room run the callable on its transaction executor. Inside it, the explicit
   * transaction makes the whole list commit or none of it. If any row throws,
   * setTransactionSuccessful is skipped and endTransaction rolls everything back. An empty list
   * simply commits an empty transaction.
   */
  @Override
  public Object insertVods(final List<Vod> vods, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter loops over the list and reuses one compiled statement, rebinding it for
          // each Vod.
          __insertionAdapterOfVod.insert(vods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same transaction pattern as insertVods, here for many bookmarks at once.
   */
  @Override
  public Object insertBookmarks(final List<VodBookmark> bookmarks,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVodBookmark.insert(bookmarks);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Inserts completion rows in one transaction; a row that clashes on a key replaces the stored
   * row.
   */
  @Override
  public Object insertCompleted(final List<VodCompleted> completed,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVodCompleted.insert(completed);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Single-bookmark form that shares its adapter, and so its SQL, with insertBookmarks.
   */
  @Override
  public Object insertBookmark(final VodBookmark bookmark, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVodBookmark.insert(bookmark);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Writes one heart rate sample. Reading the samples back in timer order is done by
   * getHeartRatePoints, not here.
   */
  @Override
  public Object insertHeartRatePoint(final VodHeartRatePoint point,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfVodHeartRatePoint.insert(point);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object clearVods(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // `acquire()` takes the shared compiled statement. The `finally` block must hand it back with
        // `release` even when the delete throws, or later callers cannot reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSections.acquire();
        __db.beginTransaction();
        try {
          // The count of deleted rows is thrown away; the caller gets Unit whether zero or many
          // rows were removed.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearSections.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The id is bound before the transaction starts. A null id is bound as SQL NULL, and because a
   * comparison with NULL is never true, nothing is deleted in that case.
   */
  @Override
  public Object deleteVod(final String vodId, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBookmark.acquire();
        if (vodId == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, vodId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteBookmark.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes every bookmark row in one statement. An empty table makes this a no-op that still
   * commits.
   */
  @Override
  public Object clearBookmarks(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearBookmarks.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearBookmarks.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Removes every completion row, with the same acquire, run and release steps as clearBookmarks.
   */
  @Override
  public Object clearCompleted(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCompleted.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearCompleted.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * The query is taken from the pool and bound on the calling thread. The false flag runs the read
   * without a transaction. The result is the first matching row turned into a Vod, or null when
   * nothing matches or when id is null.
   */
  @Override
  public Object getVod(final String id, Continuation<? super Vod> continuation) {
    final String _sql = "SELECT * FROM Vod WHERE id = ?";
    // The pooled query has one argument slot. It must go back to the pool with release, which the
    // callable's finally block does after closing the cursor.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<Vod>() {
      @Override
      public Vod call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so the order of SELECT * does not matter here. If any named
          // column is missing, the lookup throws before a single row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
          // The lookup uses the same tag column name that the Vod binder writes.
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfPhysicalActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalActivityId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfObscenity = CursorUtil.getColumnIndexOrThrow(_cursor, "obscenity");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfOriginalEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "originalEventId");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfOnAirEndTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "onAirEndTimestamp");
          final int _cursorIndexOfTotalUsages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUsages");
          final int _cursorIndexOfTotalUsers = CursorUtil.getColumnIndexOrThrow(_cursor, "totalUsers");
          final int _cursorIndexOfAvgRating = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRating");
          final int _cursorIndexOfRatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "ratedBy");
          final int _cursorIndexOfLiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "liveFrom");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfSupportedLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "supportedLanguages");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfVideos = CursorUtil.getColumnIndexOrThrow(_cursor, "videos");
          final Vod _result;
          // moveToFirst returns false on an empty cursor, and the method then returns null. Any
          // rows after the first are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final List<Image> _tmpImages;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = __converters.fromJsonEvents(_tmp);
            final List<String> _tmpCategoriesId;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCategoriesId);
            _tmpCategoriesId = __converters.fromJsonStringList(_tmp_1);
            final List<String> _tmpTags;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __converters.fromJsonStringList(_tmp_2);
            final String _tmpPhysicalActivityId;
            _tmpPhysicalActivityId = _cursor.getString(_cursorIndexOfPhysicalActivityId);
            final Date _tmpDate;
            final Long _tmp_3;
            // getLong cannot tell a NULL from 0, so isNull is checked first. This hands the
            // converter a real null for a missing date rather than 0.
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfDate);
            }
            _tmpDate = __converters.fromTimestamp(_tmp_3);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final String _tmpPlaylist;
            _tmpPlaylist = _cursor.getString(_cursorIndexOfPlaylist);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final String _tmpTrainerId;
            _tmpTrainerId = _cursor.getString(_cursorIndexOfTrainerId);
            final boolean _tmpObscenity;
            final int _tmp_4;
            // The stored integer becomes a boolean: 1 gives true, 0 gives false, and any other
            // non-zero value also gives true.
            _tmp_4 = _cursor.getInt(_cursorIndexOfObscenity);
            _tmpObscenity = _tmp_4 != 0;
            final int _tmpDuration;
            _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            final boolean _tmpIsVisible;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_5 != 0;
            final String _tmpOriginalEventId;
            _tmpOriginalEventId = _cursor.getString(_cursorIndexOfOriginalEventId);
            final Date _tmpStartTimestamp;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfStartTimestamp);
            }
            _tmpStartTimestamp = __converters.fromTimestamp(_tmp_6);
            final Date _tmpOnAirEndTimestamp;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfOnAirEndTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfOnAirEndTimestamp);
            }
            _tmpOnAirEndTimestamp = __converters.fromTimestamp(_tmp_7);
            final int _tmpTotalUsages;
            _tmpTotalUsages = _cursor.getInt(_cursorIndexOfTotalUsages);
            final int _tmpTotalUsers;
            _tmpTotalUsers = _cursor.getInt(_cursorIndexOfTotalUsers);
            final float _tmpAvgRating;
            // The rating is read with getFloat, so it arrives as the float that the Vod
            // constructor takes.
            _tmpAvgRating = _cursor.getFloat(_cursorIndexOfAvgRating);
            final int _tmpRatedBy;
            _tmpRatedBy = _cursor.getInt(_cursorIndexOfRatedBy);
            final String _tmpLiveFrom;
            _tmpLiveFrom = _cursor.getString(_cursorIndexOfLiveFrom);
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final List<String> _tmpSupportedLanguages;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfSupportedLanguages);
            _tmpSupportedLanguages = __converters.fromJsonStringList(_tmp_8);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final List<Video> _tmpVideos;
            final String _tmp_9;
            _tmp_9 = _cursor.getString(_cursorIndexOfVideos);
            _tmpVideos = __converters.fromJsonItems(_tmp_9);
            // These arguments must follow the Vod constructor order. Swapping two String or List
            // values would still compile but would place values in the wrong fields.
            _result = new Vod(_tmpId,_tmpTitle,_tmpDescription,_tmpChannelId,_tmpImages,_tmpCategoriesId,_tmpTags,_tmpPhysicalActivityId,_tmpDate,_tmpTimezone,_tmpPlaylist,_tmpVideo,_tmpTrainerId,_tmpObscenity,_tmpDuration,_tmpIsVisible,_tmpOriginalEventId,_tmpStartTimestamp,_tmpOnAirEndTimestamp,_tmpTotalUsages,_tmpTotalUsers,_tmpAvgRating,_tmpRatedBy,_tmpLiveFrom,_tmpLanguage,_tmpSupportedLanguages,_tmpEntityType,_tmpVideos);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released. Both calls sit in finally,
          // so neither resource leaks when reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getBookmark(final String vodId, Continuation<? super VodBookmark> continuation) {
    // Returns the bookmark for vodId, or null when there is none, so callers can use it as a test
    // of whether a video is bookmarked. A null vodId matches no row.
    final String _sql = "SELECT * FROM VodBookmark WHERE vodId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<VodBookmark>() {
      @Override
      public VodBookmark call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final VodBookmark _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVodId;
            _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            _result = new VodBookmark(_tmpVodId);
          } else {
            _result = null;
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
  public Object getCompleted(final String vodId, Continuation<? super VodCompleted> continuation) {
    // Returns the single completion record for vodId or null. Its two dates go through the same
    // null-safe timestamp reading as in getVod.
    final String _sql = "SELECT * FROM VodCompleted WHERE vodId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (vodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, vodId);
    }
    return CoroutinesRoom.execute(__db, false, new Callable<VodCompleted>() {
      @Override
      public VodCompleted call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final int _cursorIndexOfCompletedOnUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOnUtc");
          final int _cursorIndexOfStartedOnUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOnUtc");
          final int _cursorIndexOfUserBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "userBehaviour");
          final VodCompleted _result;
          if (_cursor.moveToFirst()) {
            final String _tmpVodId;
            _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            final Date _tmpCompletedOnUtc;
            final Long _tmp;
            // The timestamp is checked with isNull before getLong, so a missing completion time
            // stays null and does not become 0.
            if (_cursor.isNull(_cursorIndexOfCompletedOnUtc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCompletedOnUtc);
            }
            _tmpCompletedOnUtc = __converters.fromTimestamp(_tmp);
            final Date _tmpStartedOnUtc;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedOnUtc)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedOnUtc);
            }
            _tmpStartedOnUtc = __converters.fromTimestamp(_tmp_1);
            final String _tmpUserBehaviour;
            _tmpUserBehaviour = _cursor.getString(_cursorIndexOfUserBehaviour);
            _result = new VodCompleted(_tmpVodId,_tmpCompletedOnUtc,_tmpStartedOnUtc,_tmpUserBehaviour);
          } else {
            _result = null;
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
  public Object getBookmarks(Continuation<? super List<VodBookmark>> continuation) {
    // The query takes no arguments. The list is sized from the cursor count, and an empty table
    // gives an empty list, never null.
    final String _sql = "SELECT * FROM VodBookmark";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<VodBookmark>>() {
      @Override
      public List<VodBookmark> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final List<VodBookmark> _result = new ArrayList<VodBookmark>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row exactly once, in
          // whatever order SQLite returns them.
          while (_cursor.moveToNext()) {
            final VodBookmark _item;
            final String _tmpVodId;
            _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            _item = new VodBookmark(_tmpVodId);
            _result.add(_item);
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
  public Object getAllCompleted(Continuation<? super List<VodCompleted>> continuation) {
    // Loads every completion row, converting both timestamps the same way as getCompleted.
    final String _sql = "SELECT * FROM VodCompleted";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<VodCompleted>>() {
      @Override
      public List<VodCompleted> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVodId = CursorUtil.getColumnIndexOrThrow(_cursor, "vodId");
          final int _cursorIndexOfCompletedOnUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "completedOnUtc");
          final int _cursorIndexOfStartedOnUtc = CursorUtil.getColumnIndexOrThrow(_cursor, "startedOnUtc");
          final int _cursorIndexOfUserBehaviour = CursorUtil.getColumnIndexOrThrow(_cursor, "userBehaviour");
          final List<VodCompleted> _result = new ArrayList<VodCompleted>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VodCompleted _item;
            final String _tmpVodId;
            _tmpVodId = _cursor.getString(_cursorIndexOfVodId);
            final Date _tmpCompletedOnUtc;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCompletedOnUtc)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCompletedOnUtc);
            }
            _tmpCompletedOnUtc = __converters.fromTimestamp(_tmp);
            final Date _tmpStartedOnUtc;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfStartedOnUtc)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfStartedOnUtc);
            }
            _tmpStartedOnUtc = __converters.fromTimestamp(_tmp_1);
            final String _tmpUserBehaviour;
            _tmpUserBehaviour = _cursor.getString(_cursorIndexOfUserBehaviour);
            _item = new VodCompleted(_tmpVodId,_tmpCompletedOnUtc,_tmpStartedOnUtc,_tmpUserBehaviour);
            _result.add(_item);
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
  public Object getHeartRatePoints(Continuation<? super List<VodHeartRatePoint>> continuation) {
    // Samples come back in ascending userTimerMills order; samples with equal timer values have no
    // set order among themselves.
    final String _sql = "SELECT * FROM VodHeartRatePoint ORDER BY userTimerMills";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<VodHeartRatePoint>>() {
      @Override
      public List<VodHeartRatePoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHeartRate = CursorUtil.getColumnIndexOrThrow(_cursor, "heartRate");
          final int _cursorIndexOfUserTimerMills = CursorUtil.getColumnIndexOrThrow(_cursor, "userTimerMills");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final List<VodHeartRatePoint> _result = new ArrayList<VodHeartRatePoint>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final VodHeartRatePoint _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final int _tmpHeartRate;
            _tmpHeartRate = _cursor.getInt(_cursorIndexOfHeartRate);
            final long _tmpUserTimerMills;
            // Both timer values are read as longs, matching how they were bound, so millisecond
            // values beyond the int range survive the round trip.
            _tmpUserTimerMills = _cursor.getLong(_cursorIndexOfUserTimerMills);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item = new VodHeartRatePoint(_tmpId,_tmpHeartRate,_tmpUserTimerMills,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the base implementation inside a single database transaction.
  @Override
  public Object setVodsBookmark(final List<VodBookmark> bookmarks, Continuation<? super Unit> continuation) {
    // The base `setVodsBookmark` runs inside one suspending transaction, so any inserts and deletes
    // it makes through this DAO either all commit or none do.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        // VodDao_Impl.super calls the base class body rather than this override, so it does not
        // start a second withTransaction. Passing transactionContinuation lets the base body
        // resume inside the transaction's coroutine context.
        return VodDao_Impl.super.setVodsBookmark(bookmarks, transactionContinuation);
      }
    }, continuation);
  }

  // Runs the base implementation inside a single database transaction.
  @Override
  public Object setVodsCompleted(final List<VodCompleted> completed, Continuation<? super Unit> continuation) {
    // The base `setVodsCompleted` runs inside one suspending transaction, so its clear-and-insert
    // steps cannot be seen half done.
    return RoomDatabaseKt.withTransaction(__db, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        // Like setVodsBookmark, this hands the base body the transaction's own continuation rather
        // than the outer one, so any DAO calls it makes run inside that transaction.
        return VodDao_Impl.super.setVodsCompleted(completed, transactionContinuation);
      }
    }, continuation);
  }
}
