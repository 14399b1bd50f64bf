/*
 * Stores and loads CalendarEventFilter rows in one Room table through hand-bound SQLite
 * statements. Writes go through a prebuilt insert-or-replace adapter and a shared delete
 * statement, each run inside its own transaction. Reads acquire a RoomSQLiteQuery, run it to a
 * Cursor, copy each row field by field into a new CalendarEventFilter, and close the cursor and
 * release the query in a finally block. One FiltersConverters instance turns dates, string lists,
 * event-type lists and the event category into column values and back, in both directions. Every
 * DAO method blocks on the database and first asserts it is not inside a suspending transaction.
 */
package com.solnotor.mywellness.v2.data.calendar.local.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.v2.data.calendar.local.event.CalendarEventFilter;

import java.util.ArrayList;
import java.util.List;

/**
 * Concrete FiltersDao bound to the RoomDatabase passed to its constructor; every query names its
 * columns and its positional bind indexes by hand, so they must stay in step with the table's
 * schema.
 */
public final class CalendarEventFilterDaoImpl extends FiltersDao {
    /**
     * The single converter instance shared by the insert adapter, through the outer-class
     * reference, and by every read method, so values are written and read back with the same
     * conversions.
     */
    private final FiltersConverters converters = new FiltersConverters();
    private final RoomDatabase database;
    /**
     * Builds and binds the insert statement for one entity per call; Room reuses the compiled
     * statement between inserts.
     */
    private final EntityInsertionAdapter<CalendarEventFilter> insertionAdapter;
    /**
     * One compiled DELETE reused across calls; deleteFilter must acquire it before binding and
     * release it afterwards.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * The adapter and the delete statement are built here, once, against the given database; the
     * SELECT queries are acquired fresh inside each read method.
     */
    public CalendarEventFilterDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<CalendarEventFilter>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes a row that conflicts on a unique constraint get replaced
                // instead of failing the insert; the twelve placeholders map in order to the
                // twelve listed columns, and bind below fills them by those positions.
                return "INSERT OR REPLACE INTO `CalendarEventFilter` (`id`,`name`,`isEditable`,`lastAppliedDate`,`_facilitiesId`,`facilitiesId`,`classes`,`trainers`,`rooms`,`_times`,`times`,`virtualType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Fills placeholders 1 to 12 in column order; each nullable value is bound as SQL NULL
            // when it or its converted form is null, because binding a null through bindString or
            // bindLong is not allowed.
            @Override
            public void bind(SupportSQLiteStatement statement, CalendarEventFilter value) {
                if (value.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, value.getId());
                }
                if (value.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getName());
                }
                // Stored as 1 or 0; the read methods treat any non-zero value as true, and the
                // queries filter on isEditable = 1 or isEditable = 0.
                statement.bindLong(3, value.isEditable() ? 1L : 0L);
                // The date is converted to a Long first; a null result becomes a NULL column,
                // which SQLite places after every real value when getSelectedFilter and
                // getAllFilters sort by lastAppliedDate DESC.
                Long lastAppliedDate = CalendarEventFilterDaoImpl.this.converters.toTimestamp(value.getLastAppliedDate());
                if (lastAppliedDate == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, lastAppliedDate.longValue());
                }
                // The "_facilitiesId"/"facilitiesId" and "_times"/"times" column pairs are written from the same value
                String underscoreFacilitiesIdJson = CalendarEventFilterDaoImpl.this.converters.toJsonStringList(value.getFacilitiesId());
                if (underscoreFacilitiesIdJson == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, underscoreFacilitiesIdJson);
                }
                // The unprefixed facilitiesId column is the one findFilterById compares as text,
                // so a lookup matches only when its argument equals this converter's output
                // exactly.
                String facilitiesIdJson = CalendarEventFilterDaoImpl.this.converters.toJsonStringList(value.getFacilitiesId());
                if (facilitiesIdJson == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, facilitiesIdJson);
                }
                String classesJson = CalendarEventFilterDaoImpl.this.converters.toJsonStringList(value.getClasses());
                if (classesJson == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, classesJson);
                }
                String trainersJson = CalendarEventFilterDaoImpl.this.converters.toJsonStringList(value.getTrainers());
                if (trainersJson == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, trainersJson);
                }
                String roomsJson = CalendarEventFilterDaoImpl.this.converters.toJsonStringList(value.getRooms());
                if (roomsJson == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, roomsJson);
                }
                // Times use the event-type list converter, not the string-list one used for
                // facilities, classes, trainers and rooms, so the two kinds of list text are read
                // back by different converters.
                String underscoreTimesJson = CalendarEventFilterDaoImpl.this.converters.fromEventTypeList(value.getTimes());
                if (underscoreTimesJson == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, underscoreTimesJson);
                }
                String timesJson = CalendarEventFilterDaoImpl.this.converters.fromEventTypeList(value.getTimes());
                if (timesJson == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, timesJson);
                }
                // A single category value is stored as text in the last placeholder.
                String virtualTypeText = CalendarEventFilterDaoImpl.this.converters.fromEventCategory(value.getVirtualType());
                if (virtualTypeText == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, virtualTypeText);
                }
            }
        };
        // Binds the id at position 1; executing it with an id that matches no row changes nothing
        // and throws no error.
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM CalendarEventFilter WHERE id = ?";
            }
        };
    }

    /**
     * Wraps the single insert in a transaction so the write either commits as a whole or rolls
     * back.
     */
    @Override
    public void insertFilter(CalendarEventFilter filter) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A conflicting row is replaced, so inserting a filter again with the same key updates
            // it in place.
            this.insertionAdapter.insert(filter);
            this.database.setTransactionSuccessful();
        } finally {
            // If insert threw, setTransactionSuccessful was skipped and ending the transaction
            // rolls the write back.
            this.database.endTransaction();
        }
    }

    /**
     * Removes the row or rows whose id equals the argument inside a transaction, reusing the
     * shared compiled statement.
     */
    @Override
    public void deleteFilter(String id) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.deleteStatement.acquire();
        // Binding NULL here matches nothing, because id = NULL is never true in SQL; a null id
        // therefore deletes no rows.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released in finally so the shared statement is handed back even when the delete
            // throws; otherwise its slot would stay taken.
            this.deleteStatement.release(statement);
        }
    }

    /**
     * Returns every editable filter, most recently applied first, as a new list; the list is
     * empty, not null, when no row matches.
     */
    @Override
    public List<CalendarEventFilter> getAllFilters() {
        // Only rows with isEditable = 1 pass the WHERE, so the first sort key is the same on every
        // row and lastAppliedDate DESC decides the order, with NULL dates last.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarEventFilter WHERE isEditable = 1 ORDER BY isEditable ASC, lastAppliedDate DESC", 0);
        this.database.assertNotSuspendingTransaction();
        // The false flag asks Room not to copy the cursor into memory first, and null passes no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are looked up once before the loop; a missing column throws here
            // rather than inside the row loop.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            int _cursorIndexOfFacilitiesId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            int _cursorIndexOfTimes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            // Presized to the cursor's row count so the list does not need to grow while rows are
            // added.
            List<CalendarEventFilter> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                CalendarEventFilter item = new CalendarEventFilter();
                item.setId(_cursor.getString(_cursorIndexOfId));
                item.setName(_cursor.getString(_cursorIndexOfName));
                item.setEditable(_cursor.getInt(_cursorIndexOfIsEditable) != 0);
                // The NULL check comes first so that a NULL column reaches fromTimestamp as null
                // rather than as a number.
                Long _tmp = _cursor.isNull(_cursorIndexOfLastAppliedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastAppliedDate));
                item.setLastAppliedDate(this.converters.fromTimestamp(_tmp));
                String _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                item.setFacilitiesId(this.converters.fromJsonStringList(_tmp_1));
                String _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId2);
                // The second setFacilitiesId overwrites the first, so the object keeps the list
                // parsed from the facilitiesId column; the _facilitiesId value is parsed and then
                // replaced.
                item.setFacilitiesId(this.converters.fromJsonStringList(_tmp_2));
                String _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                item.setClasses(this.converters.fromJsonStringList(_tmp_3));
                String _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                item.setTrainers(this.converters.fromJsonStringList(_tmp_4));
                String _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                item.setRooms(this.converters.fromJsonStringList(_tmp_5));
                String _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                item.setTimes(this.converters.toEventTypeList(_tmp_6));
                String _tmp_7 = _cursor.getString(_cursorIndexOfTimes2);
                // As with facilities, the value parsed from the times column replaces the one from
                // _times.
                item.setTimes(this.converters.toEventTypeList(_tmp_7));
                String _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                item.setVirtualType(this.converters.toEventCategory(_tmp_8));
                _result.add(item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query is released, on both the normal and the
            // throwing path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Despite its name, this looks the filter up by the id column, with no isEditable condition,
     * and returns null when no row has that id.
     */
    @Override
    public CalendarEventFilter findFilterByName(String id) {
        CalendarEventFilter _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarEventFilter WHERE id = ?", 1);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            int _cursorIndexOfFacilitiesId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            int _cursorIndexOfTimes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            // Only the first row is read; if more rows share the id, the rest are ignored. A null
            // argument bound above never matches, so it returns null.
            if (_cursor.moveToFirst()) {
                _result = new CalendarEventFilter();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setEditable(_cursor.getInt(_cursorIndexOfIsEditable) != 0);
                Long _tmp = _cursor.isNull(_cursorIndexOfLastAppliedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastAppliedDate));
                _result.setLastAppliedDate(this.converters.fromTimestamp(_tmp));
                String _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_1));
                String _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId2);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_2));
                String _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                _result.setClasses(this.converters.fromJsonStringList(_tmp_3));
                String _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                _result.setTrainers(this.converters.fromJsonStringList(_tmp_4));
                String _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                _result.setRooms(this.converters.fromJsonStringList(_tmp_5));
                String _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                _result.setTimes(this.converters.toEventTypeList(_tmp_6));
                String _tmp_7 = _cursor.getString(_cursorIndexOfTimes2);
                _result.setTimes(this.converters.toEventTypeList(_tmp_7));
                String _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                _result.setVirtualType(this.converters.toEventCategory(_tmp_8));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Looks up a non-editable filter whose stored facilitiesId text equals the argument exactly,
     * or returns null when none does.
     */
    @Override
    public CalendarEventFilter findFilterById(String facilitiesId) {
        CalendarEventFilter _result;
        // The argument is compared with the whole stored column text, so it must equal the
        // converter's full output for a saved list; text that is only one element of that list
        // does not match.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarEventFilter WHERE facilitiesId = ? AND isEditable = 0", 1);
        if (facilitiesId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, facilitiesId);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            int _cursorIndexOfFacilitiesId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            int _cursorIndexOfTimes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            // When several non-editable rows carry the same facilitiesId text, only the first row
            // the query returns is mapped.
            if (_cursor.moveToFirst()) {
                _result = new CalendarEventFilter();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setEditable(_cursor.getInt(_cursorIndexOfIsEditable) != 0);
                Long _tmp = _cursor.isNull(_cursorIndexOfLastAppliedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastAppliedDate));
                _result.setLastAppliedDate(this.converters.fromTimestamp(_tmp));
                String _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_1));
                String _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId2);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_2));
                String _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                _result.setClasses(this.converters.fromJsonStringList(_tmp_3));
                String _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                _result.setTrainers(this.converters.fromJsonStringList(_tmp_4));
                String _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                _result.setRooms(this.converters.fromJsonStringList(_tmp_5));
                String _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                _result.setTimes(this.converters.toEventTypeList(_tmp_6));
                String _tmp_7 = _cursor.getString(_cursorIndexOfTimes2);
                _result.setTimes(this.converters.toEventTypeList(_tmp_7));
                String _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                _result.setVirtualType(this.converters.toEventCategory(_tmp_8));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns the filter with the latest lastAppliedDate across all rows, editable or not, or null
     * when the table is empty.
     */
    @Override
    public CalendarEventFilter getSelectedFilter() {
        CalendarEventFilter _result;
        // NULL dates sort last under DESC, so a row with no date is returned only when no row has
        // one; which row wins a tie is not fixed by the query.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CalendarEventFilter ORDER BY lastAppliedDate DESC LIMIT 1", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            int _cursorIndexOfIsEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEditable");
            int _cursorIndexOfLastAppliedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAppliedDate");
            int _cursorIndexOfFacilitiesId = CursorUtil.getColumnIndexOrThrow(_cursor, "_facilitiesId");
            int _cursorIndexOfFacilitiesId2 = CursorUtil.getColumnIndexOrThrow(_cursor, "facilitiesId");
            int _cursorIndexOfClasses = CursorUtil.getColumnIndexOrThrow(_cursor, "classes");
            int _cursorIndexOfTrainers = CursorUtil.getColumnIndexOrThrow(_cursor, "trainers");
            int _cursorIndexOfRooms = CursorUtil.getColumnIndexOrThrow(_cursor, "rooms");
            int _cursorIndexOfTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "_times");
            int _cursorIndexOfTimes2 = CursorUtil.getColumnIndexOrThrow(_cursor, "times");
            int _cursorIndexOfVirtualType = CursorUtil.getColumnIndexOrThrow(_cursor, "virtualType");
            if (_cursor.moveToFirst()) {
                _result = new CalendarEventFilter();
                _result.setId(_cursor.getString(_cursorIndexOfId));
                _result.setName(_cursor.getString(_cursorIndexOfName));
                _result.setEditable(_cursor.getInt(_cursorIndexOfIsEditable) != 0);
                Long _tmp = _cursor.isNull(_cursorIndexOfLastAppliedDate) ? null : Long.valueOf(_cursor.getLong(_cursorIndexOfLastAppliedDate));
                _result.setLastAppliedDate(this.converters.fromTimestamp(_tmp));
                String _tmp_1 = _cursor.getString(_cursorIndexOfFacilitiesId);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_1));
                String _tmp_2 = _cursor.getString(_cursorIndexOfFacilitiesId2);
                _result.setFacilitiesId(this.converters.fromJsonStringList(_tmp_2));
                String _tmp_3 = _cursor.getString(_cursorIndexOfClasses);
                _result.setClasses(this.converters.fromJsonStringList(_tmp_3));
                String _tmp_4 = _cursor.getString(_cursorIndexOfTrainers);
                _result.setTrainers(this.converters.fromJsonStringList(_tmp_4));
                String _tmp_5 = _cursor.getString(_cursorIndexOfRooms);
                _result.setRooms(this.converters.fromJsonStringList(_tmp_5));
                String _tmp_6 = _cursor.getString(_cursorIndexOfTimes);
                _result.setTimes(this.converters.toEventTypeList(_tmp_6));
                String _tmp_7 = _cursor.getString(_cursorIndexOfTimes2);
                _result.setTimes(this.converters.toEventTypeList(_tmp_7));
                String _tmp_8 = _cursor.getString(_cursorIndexOfVirtualType);
                _result.setVirtualType(this.converters.toEventCategory(_tmp_8));
            } else {
                // Reached only when the table has no rows, since the query has no WHERE clause.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
