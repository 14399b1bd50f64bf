/*
 * Implements the `MeetDao` queries for heart-rate points on top of Room. `insertMeet` writes one
 * point through `HeartRateSampleInsertionAdapter`, whose INSERT OR REPLACE statement is bound
 * field by field. `findMeets` reads every point for one `externalId` in timestamp order. Both
 * methods are suspend-style: they hand a `Callable` to `CoroutinesRoom.execute` along with the
 * caller's `Continuation`.
 */
package com.solnotor.mywellness.meet.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.meet.local.MeetHeartRatePoint;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class MeetHeartRatePointDao extends MeetDatabase.MeetDao {
    private final RoomDatabase database;
    /**
     * Holds one reusable prepared INSERT statement tied to `database`.
     */
    private final EntityInsertionAdapter<MeetHeartRatePoint> insertionAdapter;

    class HeartRateSampleInsertionAdapter extends EntityInsertionAdapter<MeetHeartRatePoint> {
        HeartRateSampleInsertionAdapter(RoomDatabase database) {
            super(database);
        }

        @Override // androidx.room.SharedSQLiteStatement
        public String createQuery() {
            // A row whose `id` already exists is replaced, so inserting the same id twice leaves
            // one row holding the latest values.
            return "INSERT OR REPLACE INTO `MeetHeartRatePoint` (`id`,`externalId`,`heartRate`,`userTimerMills`,`timestamp`) VALUES (?,?,?,?,?)";
        }

        @Override // androidx.room.EntityInsertionAdapter
        public void bind(SupportSQLiteStatement statement, MeetHeartRatePoint heartRateSample) {
            // A null id or externalId binds NULL. The table declares both columns NOT NULL, so the
            // insert then fails with a constraint error.
            if (heartRateSample.getId() == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, heartRateSample.getId());
            }
            if (heartRateSample.getExternalId() == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, heartRateSample.getExternalId());
            }
            // Parameter indexes are 1-based and follow the column order of the INSERT in
            // `createQuery`.
            statement.bindLong(3, heartRateSample.getHeartRate());
            statement.bindLong(4, heartRateSample.getUserTimerMills());
            statement.bindLong(5, heartRateSample.getTimestamp());
        }
    }

    public MeetHeartRatePointDao(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new HeartRateSampleInsertionAdapter(database);
    }

    @Override // com.solnotor.mywellness.meet.database.MeetDatabase.MeetDao
    public Object findMeets(String externalId, Continuation<? super List<MeetHeartRatePoint>> continuation) {
        // Takes a pooled query object with one bind slot; it goes back to the pool in the
        // `finally` block of `call`.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM MeetHeartRatePoint WHERE externalId = ? ORDER BY timestamp", 1);
        if (externalId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, externalId);
        }
        // The `false` flag means the read is not wrapped in a transaction. The list is delivered
        // through the continuation.
        return androidx.room.CoroutinesRoom.execute(this.database, false, new Callable<List<MeetHeartRatePoint>>() {
            @Override // java.util.concurrent.Callable
            public List<MeetHeartRatePoint> call() throws Exception {
                Cursor cursor = DBUtil.query(MeetHeartRatePointDao.this.database, query, false, null);
                try {
                    // Indexes are looked up once, before the loop. Each lookup throws if the
                    // column is missing from the cursor.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int externalIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "externalId");
                    int heartRateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "heartRate");
                    int userTimerMillsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userTimerMills");
                    int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
                    // Sized to the row count; if no rows match, the result is an empty list, never
                    // null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(new MeetHeartRatePoint(cursor.getString(idIndex), cursor.getString(externalIdIndex), cursor.getInt(heartRateIndex), cursor.getLong(userTimerMillsIndex), cursor.getLong(timestampIndex)));
                    }
                    return arrayList;
                } finally {
                    cursor.close();
                    // The query is released only after the cursor is closed, and this also happens
                    // when reading fails.
                    query.release();
                }
            }
        }, continuation);
    }

    @Override // com.solnotor.mywellness.meet.database.MeetDatabase.MeetDao
    public Object insertMeet(final MeetHeartRatePoint heartRateSample, Continuation<? super Unit> continuation) {
        // The `true` flag marks this work as a transaction.
        return androidx.room.CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                MeetHeartRatePointDao.this.database.beginTransaction();
                try {
                    MeetHeartRatePointDao.this.insertionAdapter.insert(heartRateSample);
                    // Marking success before `endTransaction` commits the insert. If `insert`
                    // throws, this line is skipped and `endTransaction` rolls back.
                    MeetHeartRatePointDao.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    MeetHeartRatePointDao.this.database.endTransaction();
                }
            }
        }, continuation);
    }
}
