/*
 * Maps Event objects to the Event table and EventSummary objects to the SearchEvent table, and
 * exposes each read, write and delete as a suspend call run through Room's executors. Two
 * insertion adapters bind every field to a numbered placeholder: booleans become 0 or 1, dates
 * become Long values, and lists and booking details become strings through one shared Converters
 * instance. The read methods reverse those conversions column by column. Pooled statements and
 * queries are acquired for each call and released in finally blocks, and setSearchEvent wraps the
 * inherited logic in a single transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.vod.data.local.model.Event;
import com.solnotor.mywellness.vod.data.local.model.EventSummary;
import com.solnotor.mywellness.vod.data.local.model.Image;
import com.solnotor.mywellness.vod.data.local.model.LocalUserBookingDetails;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Every field is final and set in the constructor, and the methods share only these adapters, the
 * range-delete statement holder and the converter instance.
 */
@SuppressWarnings("unchecked")
public final class EventDaoImpl extends EventDao {
  /**
   * Every adapter, statement and query here runs against this database, and the write methods open
   * and close their transactions on it.
   */
  private final RoomDatabase __db;

  /**
   * Writes Event rows with INSERT OR REPLACE; insertEvents is the only method here that uses it.
   */
  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  /**
   * One converter is shared by both adapters and both read methods, so a value written through
   * toJsonEvents, toJsonStringList, toJsonSearchEvent or toTimestamp is read back through the
   * matching from method on the same instance.
   */
  private final Converters __converters = new Converters();

  /**
   * Writes EventSummary objects into the SearchEvent table; insertSearchEvents is its only user
   * here.
   */
  private final EntityInsertionAdapter<EventSummary> __insertionAdapterOfEventSummary;

  /**
   * Holds the reusable range-delete statement for deleteEventsInRange. Acquire and release must
   * pair on every call so the compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSearchEvents;

  /**
   * Builds the adapters and statements once per DAO. Each SQL string is compiled when its holder
   * is first acquired, not here.
   */
  public EventDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that collides with an existing one on the primary key or
        // another unique constraint replace it rather than fail. The 28 placeholders are numbered
        // 1 to 28 in the listed column order, and bind below must use the same numbers.
        return "INSERT OR REPLACE INTO `Event` (`id`,`title`,`description`,`channelId`,`timezone`,`image`,`playlist`,`video`,`obscenity`,`tags`,`isVisible`,`automaticStreaming`,`physicalActivityId`,`categoriesId`,`statusStreaming`,`liveFrom`,`isRecordedVideo`,`language`,`entityType`,`raceId`,`startTimestamp`,`plannedStart`,`plannedStartPartitionDate`,`plannedEnd`,`plannedEndPartitionDate`,`trainerId`,`bookedCount`,`userBookingDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills each placeholder from the entity. A reference-typed value that is null binds SQL
      // NULL, while primitive fields (the booleans, both partition dates and bookedCount) always
      // bind a number.
      @Override
      public void bind(SupportSQLiteStatement stmt, Event value) {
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
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        // The image list goes through the converter first, so the null test is made on the
        // converted string rather than on the list.
        final String _tmp;
        _tmp = __converters.toJsonEvents(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        if (value.getPlaylist() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPlaylist());
        }
        if (value.getVideo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVideo());
        }
        // Booleans are stored as integers: true binds 1 and false binds 0, which the readers turn
        // back with a nonzero test.
        final int _tmp_1;
        _tmp_1 = value.getObscenity() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final String _tmp_2;
        // Tags and, further down, categoriesId share the same string-list converter and are read
        // back with fromJsonStringList.
        _tmp_2 = __converters.toJsonStringList(value.getTags());
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isVisible() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getAutomaticStreaming() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        if (value.getPhysicalActivityId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPhysicalActivityId());
        }
        final String _tmp_5;
        _tmp_5 = __converters.toJsonStringList(value.getCategoriesId());
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_5);
        }
        if (value.getStatusStreaming() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getStatusStreaming());
        }
        if (value.getLiveFrom() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLiveFrom());
        }
        final int _tmp_6;
        _tmp_6 = value.isRecordedVideo() ? 1 : 0;
        stmt.bindLong(17, _tmp_6);
        if (value.getLanguage() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getLanguage());
        }
        if (value.getEntityType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getEntityType());
        }
        if (value.getRaceId() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getRaceId());
        }
        // Dates are stored as the Long returned by toTimestamp. A null result leaves the column
        // NULL, and findEventById checks isNull before reading it.
        final Long _tmp_7;
        _tmp_7 = __converters.toTimestamp(value.getStartTimestamp());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_7);
        }
        final Long _tmp_8;
        _tmp_8 = __converters.toTimestamp(value.getPlannedStart());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_8);
        }
        // Partition dates are ints and are bound with no null branch. These are the columns the
        // range delete and range load compare against.
        stmt.bindLong(23, value.getPlannedStartPartitionDate());
        final Long _tmp_9;
        _tmp_9 = __converters.toTimestamp(value.getPlannedEnd());
        if (_tmp_9 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_9);
        }
        stmt.bindLong(25, value.getPlannedEndPartitionDate());
        if (value.getTrainerId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getTrainerId());
        }
        // bookedCount is a primitive too, so it always binds a number.
        stmt.bindLong(27, value.getBookedCount());
        final String _tmp_10;
        // Booking details are stored as one string from toJsonSearchEvent and come back through
        // fromJsonSearchEvent in both read methods.
        _tmp_10 = __converters.toJsonSearchEvent(value.getUserBookingDetails());
        if (_tmp_10 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_10);
        }
      }
    };
    // Follows the same pattern as the Event adapter, but for the 15 SearchEvent columns. Its
    // placeholder numbers follow this query's column list, not the Event one.
    this.__insertionAdapterOfEventSummary = new EntityInsertionAdapter<EventSummary>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `SearchEvent` (`id`,`title`,`channelId`,`timezone`,`image`,`trainerId`,`tags`,`categoriesId`,`isParticipant`,`liveFrom`,`plannedStart`,`plannedStartPartitionDate`,`plannedEnd`,`plannedEndPartitionDate`,`userBookingDetails`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EventSummary value) {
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
        if (value.getChannelId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getChannelId());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimezone());
        }
        // The image, tags and categoriesId values use the same converters as the Event adapter, so
        // both tables store these fields in the same string form.
        final String _tmp;
        _tmp = __converters.toJsonEvents(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getTrainerId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTrainerId());
        }
        final String _tmp_1;
        _tmp_1 = __converters.toJsonStringList(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.toJsonStringList(value.getCategoriesId());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getObscenity() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        if (value.getLiveFrom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getLiveFrom());
        }
        final Long _tmp_4;
        _tmp_4 = __converters.toTimestamp(value.getStartTimestamp());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_4);
        }
        // Position 12 is plannedStartPartitionDate and 14 is plannedEndPartitionDate. A summary
        // stored with start 10 and end 12 is therefore matched by a range of 10 to 12 or any wider
        // one.
        stmt.bindLong(12, value.getStartPartitionDate());
        final Long _tmp_5;
        _tmp_5 = __converters.toTimestamp(value.getPlannedEnd());
        if (_tmp_5 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_5);
        }
        stmt.bindLong(14, value.getEndPartitionDate());
        final String _tmp_6;
        _tmp_6 = __converters.toJsonSearchEvent(value.getUserBookingDetails());
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_6);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Event";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSearchEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Both bounds are inclusive, and a row must lie wholly inside the range to be deleted.
        // With bounds 10 and 20, a row spanning 12 to 18 is removed. A row spanning 12 to 25 is
        // kept because its end passes 20, and so is a row spanning 8 to 15. This WHERE clause
        // matches the one in loadEventsInRange, so a delete clears exactly the rows that query would
        // return.
        final String _query = "DELETE FROM SearchEvent WHERE plannedStartPartitionDate >= ? AND plannedEndPartitionDate <= ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchEvent WHERE id >= ?";
        return _query;
      }
    };
  }

  /**
   * The Continuation parameter and Object return are the suspend calling form: the result comes
   * back through arg. The true argument runs the work on Room's transaction executor.
   */
  @Override
  public Object insertEvents(final List<Event> events, Continuation<? super Unit> arg) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Wrapping the whole list in one transaction makes the insert all-or-nothing. If any row
        // throws, setTransactionSuccessful is skipped and endTransaction rolls back every row
        // already written in this call.
        __db.beginTransaction();
        try {
          // Each element is bound and executed in turn on one reused statement. An empty list
          // writes nothing and still commits.
          __insertionAdapterOfEvent.insert(events);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // endTransaction runs in finally so a failure never leaves the transaction open on the
          // connection.
          __db.endTransaction();
        }
      }
    }, arg);
  }

  /**
   * Has the same structure as insertEvents, writing into SearchEvent through the summary adapter.
   */
  @Override
  public Object insertSearchEvents(final List<EventSummary> searchEvents,
      Continuation<? super Unit> arg) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One transaction again covers the whole list, so a failing element undoes the earlier
          // ones in this call.
          __insertionAdapterOfEventSummary.insert(searchEvents);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg);
  }

  /**
   * Removes the SearchEvent rows that fall wholly inside the given partition-date bounds.
   */
  @Override
  public Object deleteEventsInRange(final int startPartitionDate, final int endPartitionDate,
      Continuation<? super Unit> arg) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The pooled statement is acquired before binding and released only in the finally block
        // after the transaction ends, so no other caller can rebind it while it is in use.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSearchEvents.acquire();
        // Placeholder 1 is the lower bound on plannedStartPartitionDate and 2 the upper bound on
        // plannedEndPartitionDate, in the order they appear in the DELETE.
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, startPartitionDate);
        _argIndex = 2;
        _stmt.bindLong(_argIndex, endPartitionDate);
        // The delete runs in its own transaction. When it is called from setSearchEvent, this
        // becomes part of the outer transaction.
        __db.beginTransaction();
        try {
          // The affected-row count is ignored, so a range that matches nothing still counts as a
          // successful delete.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // Release happens after endTransaction, and on both the success and the failure path.
          __preparedStmtOfDeleteSearchEvents.release(_stmt);
        }
      }
    }, arg);
  }

  /**
   * Resolves to the Event whose id equals the argument, or null when no row matches.
   */
  @Override
  public Object findEventById(final String id, Continuation<? super Event> arg) {
    final String _sql = "SELECT * FROM Event WHERE id = ?";
    // The 1 is the placeholder count. The pooled query is bound here, before the callable runs,
    // and released in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL is never true in SQL. Such a lookup finds no row and
    // resolves to null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // false means no transaction is opened, and the read runs on Room's query executor.
    return CoroutinesRoom.execute(__db, false, new Callable<Event>() {
      @Override
      public Event call() throws Exception {
        // The false argument reads the cursor directly instead of copying it first, and no
        // cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up once by name, so SELECT * column order does not matter.
          // getColumnIndexOrThrow throws if the table lacks any of these columns.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfPlaylist = CursorUtil.getColumnIndexOrThrow(_cursor, "playlist");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfObscenity = CursorUtil.getColumnIndexOrThrow(_cursor, "obscenity");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfAutomaticStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "automaticStreaming");
          final int _cursorIndexOfPhysicalActivityId = CursorUtil.getColumnIndexOrThrow(_cursor, "physicalActivityId");
          final int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
          final int _cursorIndexOfStatusStreaming = CursorUtil.getColumnIndexOrThrow(_cursor, "statusStreaming");
          final int _cursorIndexOfLiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "liveFrom");
          final int _cursorIndexOfIsRecordedVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "isRecordedVideo");
          final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
          final int _cursorIndexOfEntityType = CursorUtil.getColumnIndexOrThrow(_cursor, "entityType");
          final int _cursorIndexOfRaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "raceId");
          final int _cursorIndexOfStartTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimestamp");
          final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStart");
          final int _cursorIndexOfPlannedStartPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartPartitionDate");
          final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedEnd");
          final int _cursorIndexOfPlannedEndPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedEndPartitionDate");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfBookedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "bookedCount");
          final int _cursorIndexOfUserBookingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "userBookingDetails");
          final Event _result;
          // Only the first row is read, and any further rows are ignored. With no row, the else
          // branch yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImage);
            final List<Image> _tmpImage;
            _tmpImage = __converters.fromJsonEvents(_tmp);
            final String _tmpPlaylist;
            _tmpPlaylist = _cursor.getString(_cursorIndexOfPlaylist);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final boolean _tmpObscenity;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfObscenity);
            // Any nonzero integer reads as true, so a stored 1 gives true and 0 gives false,
            // mirroring what the adapter writes.
            _tmpObscenity = _tmp_1 != 0;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfTags);
            final List<String> _tmpTags;
            _tmpTags = __converters.fromJsonStringList(_tmp_2);
            final boolean _tmpIsVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_3 != 0;
            final boolean _tmpAutomaticStreaming;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfAutomaticStreaming);
            _tmpAutomaticStreaming = _tmp_4 != 0;
            final String _tmpPhysicalActivityId;
            _tmpPhysicalActivityId = _cursor.getString(_cursorIndexOfPhysicalActivityId);
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfCategoriesId);
            final List<String> _tmpCategoriesId;
            _tmpCategoriesId = __converters.fromJsonStringList(_tmp_5);
            final String _tmpStatusStreaming;
            _tmpStatusStreaming = _cursor.getString(_cursorIndexOfStatusStreaming);
            final String _tmpLiveFrom;
            _tmpLiveFrom = _cursor.getString(_cursorIndexOfLiveFrom);
            final boolean _tmpIsRecordedVideo;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsRecordedVideo);
            _tmpIsRecordedVideo = _tmp_6 != 0;
            final String _tmpLanguage;
            _tmpLanguage = _cursor.getString(_cursorIndexOfLanguage);
            final String _tmpEntityType;
            _tmpEntityType = _cursor.getString(_cursorIndexOfEntityType);
            final String _tmpRaceId;
            _tmpRaceId = _cursor.getString(_cursorIndexOfRaceId);
            final Long _tmp_7;
            // Testing isNull first lets fromTimestamp receive null for a NULL column, the same
            // null the adapter turned into NULL on write.
            if (_cursor.isNull(_cursorIndexOfStartTimestamp)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfStartTimestamp);
            }
            final Date _tmpStartTimestamp;
            _tmpStartTimestamp = __converters.fromTimestamp(_tmp_7);
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfPlannedStart)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfPlannedStart);
            }
            final Date _tmpPlannedStart;
            _tmpPlannedStart = __converters.fromTimestamp(_tmp_8);
            final int _tmpPlannedStartPartitionDate;
            _tmpPlannedStartPartitionDate = _cursor.getInt(_cursorIndexOfPlannedStartPartitionDate);
            final Long _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPlannedEnd)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getLong(_cursorIndexOfPlannedEnd);
            }
            final Date _tmpPlannedEnd;
            _tmpPlannedEnd = __converters.fromTimestamp(_tmp_9);
            final int _tmpPlannedEndPartitionDate;
            _tmpPlannedEndPartitionDate = _cursor.getInt(_cursorIndexOfPlannedEndPartitionDate);
            final String _tmpTrainerId;
            _tmpTrainerId = _cursor.getString(_cursorIndexOfTrainerId);
            final int _tmpBookedCount;
            _tmpBookedCount = _cursor.getInt(_cursorIndexOfBookedCount);
            final String _tmp_10;
            _tmp_10 = _cursor.getString(_cursorIndexOfUserBookingDetails);
            final LocalUserBookingDetails _tmpUserBookingDetails;
            _tmpUserBookingDetails = __converters.fromJsonSearchEvent(_tmp_10);
            // The arguments follow the Event constructor's parameter order. Reordering that
            // constructor needs the same change here.
            _result = new Event(_tmpId,_tmpTitle,_tmpDescription,_tmpChannelId,_tmpTimezone,_tmpImage,_tmpPlaylist,_tmpVideo,_tmpObscenity,_tmpTags,_tmpIsVisible,_tmpAutomaticStreaming,_tmpPhysicalActivityId,_tmpCategoriesId,_tmpStatusStreaming,_tmpLiveFrom,_tmpIsRecordedVideo,_tmpLanguage,_tmpEntityType,_tmpRaceId,_tmpStartTimestamp,_tmpPlannedStart,_tmpPlannedStartPartitionDate,_tmpPlannedEnd,_tmpPlannedEndPartitionDate,_tmpTrainerId,_tmpBookedCount,_tmpUserBookingDetails);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed before the pooled query is released, and both run even when
          // reading a column throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg);
  }

  /**
   * Returns the SearchEvent rows that lie wholly inside the given partition-date bounds, using the
   * same bounds as deleteEventsInRange.
   */
  @Override
  public Object loadEventsInRange(final int startPartitionDate, final int endPartitionDate,
      Continuation<? super List<EventSummary>> arg) {
    // Rows come back ascending by the stored plannedStart value, so the earliest start is first.
    // SQLite sorts NULL plannedStart values before all others.
    final String _sql = "SELECT * FROM SearchEvent WHERE plannedStartPartitionDate >= ? AND plannedEndPartitionDate <= ? ORDER BY plannedStart";
    // The query is sized for its two placeholders and goes back to the pool in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startPartitionDate);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endPartitionDate);
    // This is a plain read with no transaction, run on Room's query executor like findEventById.
    return CoroutinesRoom.execute(__db, false, new Callable<List<EventSummary>>() {
      @Override
      public List<EventSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfTrainerId = CursorUtil.getColumnIndexOrThrow(_cursor, "trainerId");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
          final int _cursorIndexOfIsParticipant = CursorUtil.getColumnIndexOrThrow(_cursor, "isParticipant");
          final int _cursorIndexOfLiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "liveFrom");
          final int _cursorIndexOfPlannedStart = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStart");
          final int _cursorIndexOfPlannedStartPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedStartPartitionDate");
          final int _cursorIndexOfPlannedEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedEnd");
          final int _cursorIndexOfPlannedEndPartitionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedEndPartitionDate");
          final int _cursorIndexOfUserBookingDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "userBookingDetails");
          // The list is presized to the row count. With no matching rows the result is an empty
          // list, never null.
          final List<EventSummary> _result = new ArrayList<EventSummary>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits every row exactly once in
          // ORDER BY order.
          while (_cursor.moveToNext()) {
            final EventSummary _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImage);
            final List<Image> _tmpImage;
            _tmpImage = __converters.fromJsonEvents(_tmp);
            final String _tmpTrainerId;
            _tmpTrainerId = _cursor.getString(_cursorIndexOfTrainerId);
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            final List<String> _tmpTags;
            _tmpTags = __converters.fromJsonStringList(_tmp_1);
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfCategoriesId);
            final List<String> _tmpCategoriesId;
            _tmpCategoriesId = __converters.fromJsonStringList(_tmp_2);
            final boolean _tmpIsParticipant;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsParticipant);
            // isParticipant is stored as an integer and any nonzero value reads as true.
            _tmpIsParticipant = _tmp_3 != 0;
            final String _tmpLiveFrom;
            _tmpLiveFrom = _cursor.getString(_cursorIndexOfLiveFrom);
            final Long _tmp_4;
            // NULL guard as in findEventById, so an absent plannedStart becomes null rather than a
            // zero-based Date.
            if (_cursor.isNull(_cursorIndexOfPlannedStart)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfPlannedStart);
            }
            final Date _tmpPlannedStart;
            _tmpPlannedStart = __converters.fromTimestamp(_tmp_4);
            final int _tmpPlannedStartPartitionDate;
            _tmpPlannedStartPartitionDate = _cursor.getInt(_cursorIndexOfPlannedStartPartitionDate);
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfPlannedEnd)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfPlannedEnd);
            }
            final Date _tmpPlannedEnd;
            _tmpPlannedEnd = __converters.fromTimestamp(_tmp_5);
            final int _tmpPlannedEndPartitionDate;
            _tmpPlannedEndPartitionDate = _cursor.getInt(_cursorIndexOfPlannedEndPartitionDate);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfUserBookingDetails);
            final LocalUserBookingDetails _tmpUserBookingDetails;
            _tmpUserBookingDetails = __converters.fromJsonSearchEvent(_tmp_6);
            // The arguments follow EventSummary's constructor order, which must stay in step with
            // it.
            _item = new EventSummary(_tmpId,_tmpTitle,_tmpChannelId,_tmpTimezone,_tmpImage,_tmpTrainerId,_tmpTags,_tmpCategoriesId,_tmpIsParticipant,_tmpLiveFrom,_tmpPlannedStart,_tmpPlannedStartPartitionDate,_tmpPlannedEnd,_tmpPlannedEndPartitionDate,_tmpUserBookingDetails);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Cleanup follows the same order as in findEventById: close the cursor, then release the
          // pooled query.
          _cursor.close();
          _statement.release();
        }
      }
    }, arg);
  }

  // Runs the inherited implementation inside a single database transaction.
  @Override
  public Object setSearchEvent(final List<EventSummary> events, final int startPartitionDate,
      final int endPartitionDate, Continuation<? super Unit> arg) {
    // withTransaction suspends until it holds a transaction, then runs the inherited
    // setSearchEvent with the same arguments. It commits when that returns and rolls back if it
    // throws, and DAO calls made inside it join this transaction rather than committing on their
    // own.
    return RoomDatabaseKt.withTransaction(__db, (Function1<Continuation<? super Unit>, Object>)(__cont) -> EventDaoImpl.super.setSearchEvent(events, startPartitionDate, endPartitionDate, __cont), arg);
  }
}
