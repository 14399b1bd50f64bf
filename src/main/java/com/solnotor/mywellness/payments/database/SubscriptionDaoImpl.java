/*
 * Stores Subscription rows in a Room SQLite table and reads them back through suspend-style calls.
 * Each read or write is a Callable passed to CoroutinesRoom.execute along with the caller's
 * Continuation, so the SQL runs off the caller's thread and the coroutine resumes with the result.
 * One DatabaseConverters instance turns dates, the image list, price, payment method and
 * permissions into column values on insert and back into objects on read, so both directions must
 * stay in step. Writes run inside a transaction, and updateSubscriptions runs the parent DAO's
 * logic inside one.
 */
package com.solnotor.mywellness.payments.database;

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

import com.solnotor.mywellness.payments.local.model.Price;
import com.solnotor.mywellness.payments.local.model.Subscription;
import com.solnotor.mywellness.payments.local.model.PaymentMethod;
import com.solnotor.mywellness.payments.local.model.Permission;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubscriptionDaoImpl extends PaymentDatabase.SubscriptionsDao {
    // Shared by every Callable below; all statements, transactions and queries run against this
    // database.
    private final RoomDatabase database;

    // Built once in the constructor and reused for every insert; it binds one Subscription per
    // execution of the compiled statement, so a list runs the same statement once per element.
    private final EntityInsertionAdapter<Subscription> insertionAdapter;

    // The only converter instance here: the same object encodes values in bind and decodes them in
    // findSubscriptionById, so a format change affects both stored and read rows.
    private final DatabaseConverters converters = new DatabaseConverters();

    // Kept as a field so the DELETE can be acquired and released on each call instead of being
    // recompiled.
    private final SharedSQLiteStatement deleteAllStatement;

    public SubscriptionDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Subscription>(database) {
            @Override
            public String createQuery() {
                // The column order here fixes the 1-based parameter indexes used in bind: id is 1,
                // userId is 2, and so on up to permissions at 20. Adding a column means changing
                // this list, the placeholder count and every index after it. OR REPLACE makes a
                // row that conflicts on a unique key overwrite the old row instead of failing, so
                // insertSubscriptions also works as an upsert.
                return "INSERT OR REPLACE INTO `Subscription` (`id`,`userId`,`facilityId`,`subscriptionId`,`status`,`startDate`,`currentPeriodStart`,`currentPeriodEnd`,`expirationTime`,`name`,`description`,`images`,`price`,`currency`,`interval`,`intervalCount`,`trialStart`,`trialEnd`,`paymentMethod`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Subscription value) {
                // Each nullable string gets its own branch because bindString does not accept
                // null. A null field is stored as SQL NULL.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntityId());
                }

                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }

                if (value.getFacilityId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getFacilityId());
                }

                if (value.getSubscriptionId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getSubscriptionId());
                }

                if (value.getStatus() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getStatus());
                }

                // Dates pass through the converter first, and the converter's return value picks
                // the branch: a null Long puts NULL in column 6 instead of a number.
                final Long _tmp = converters.toTimestamp(value.getStartDate());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindLong(6, _tmp);
                }

                final Long _tmp_1 = converters.toTimestamp(value.getCurrentPeriodStart());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindLong(7, _tmp_1);
                }

                final Long _tmp_2 = converters.toTimestamp(value.getCurrentPeriodEnd());
                if (_tmp_2 == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, _tmp_2);
                }

                final Long _tmp_3 = converters.toTimestamp(value.getExpirationTime());
                if (_tmp_3 == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, _tmp_3);
                }

                if (value.getName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getName());
                }

                if (value.getDescription() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getDescription());
                }

                // The image list is stored as a single text column built by the converter;
                // findSubscriptionById turns it back into a list with fromJsonStringList.
                final String _tmp_4 = converters.toJsonStringList(value.getImages());
                if (_tmp_4 == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, _tmp_4);
                }

                // Price, payment method and permissions are each serialized into one string
                // column. The matching deserialize calls on read must accept the same format.
                final String _tmp_5 = converters.serializeSummary(value.getPrice());
                if (_tmp_5 == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, _tmp_5);
                }

                if (value.getCurrency() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getCurrency());
                }

                if (value.getInterval() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getInterval());
                }

                // intervalCount is bound directly, with no null branch, so this column always gets
                // a numeric value.
                stmt.bindLong(16, value.getIntervalCount());

                final Long _tmp_6 = converters.toTimestamp(value.getTrialStart());
                if (_tmp_6 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindLong(17, _tmp_6);
                }

                final Long _tmp_7 = converters.toTimestamp(value.getTrialEnd());
                if (_tmp_7 == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, _tmp_7);
                }

                final String _tmp_8 = converters.serializeDetails(value.getPaymentMethod());
                if (_tmp_8 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, _tmp_8);
                }

                final String _tmp_9 = converters.serializeItems(value.getPermissions());
                if (_tmp_9 == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, _tmp_9);
                }
            }
        };
        // The statement has no parameters, so one compiled statement can be shared across every
        // call to deleteSubscriptions.
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query =
                        "DELETE FROM Subscription";
                return _query;
            }
        };
    }

    @Override
    public Object insertSubscriptions(final List<Subscription> subscriptions,
                                      Continuation<? super Unit> $completion) {
        // Passing true makes Room treat this as transactional write work. The explicit begin and
        // end wrap the whole list, so if any insert throws, none of the subscriptions are kept.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // For example, a list of three subscriptions runs the bound INSERT three times
                    // inside this one transaction. An empty list runs nothing and still commits.
                    insertionAdapter.insert(subscriptions);
                    // Only reached when every insert succeeded. endTransaction in the finally
                    // block then commits; without this mark it rolls back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object deleteSubscriptions(Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            public Unit call() throws Exception {
                // The statement is acquired before the transaction and released only after
                // endTransaction, so it stays reserved for this call the whole time the delete
                // runs.
                final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
                database.beginTransaction();
                try {
                    // Removes every row in the table; the count of affected rows is discarded.
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    // Releasing last, inside finally, returns the shared statement even when the
                    // delete throws.
                    deleteAllStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object findSubscriptionById(final String id,
            Continuation<? super Subscription> $completion) {
        // SELECT * is safe here because the fields below are looked up by column name, not by
        // position.
        final String _sql = "SELECT * FROM Subscription WHERE id = ?";
        // The query is built and bound on the caller's thread before execute. It is released in
        // the Callable's finally block, so it is freed once the read ends.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds SQL NULL. Since id = NULL is never true in SQL, the query then finds no
        // rows and the method returns null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        // false marks this as a read that needs no transaction.
        return CoroutinesRoom.execute(database, false, new Callable<Subscription>() {
            @Override
            public Subscription call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // A missing column makes these lookups throw, so a schema mismatch fails here
                    // instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
                    final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
                    final int _cursorIndexOfCurrentPeriodStart = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPeriodStart");
                    final int _cursorIndexOfCurrentPeriodEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPeriodEnd");
                    final int _cursorIndexOfExpirationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationTime");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "currency");
                    final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "interval");
                    final int _cursorIndexOfIntervalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "intervalCount");
                    final int _cursorIndexOfTrialStart = CursorUtil.getColumnIndexOrThrow(_cursor, "trialStart");
                    final int _cursorIndexOfTrialEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "trialEnd");
                    final int _cursorIndexOfPaymentMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "paymentMethod");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final Subscription _result;
                    // Only the first row is used. When no row matches, the result is null, and
                    // callers must handle that case.
                    if (_cursor.moveToFirst()) {
                        final String _tmpEntityId;
                        _tmpEntityId = _cursor.getString(_cursorIndexOfId);
                        final String _tmpUserId;
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                        final String _tmpFacilityId;
                        _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
                        final String _tmpSubscriptionId;
                        _tmpSubscriptionId = _cursor.getString(_cursorIndexOfSubscriptionId);
                        final String _tmpStatus;
                        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        final Long _tmp;
                        // Timestamp columns are checked with isNull first because a primitive long
                        // cannot express NULL. A NULL startDate therefore reaches the converter as
                        // a null Long.
                        if (_cursor.isNull(_cursorIndexOfStartDate)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getLong(_cursorIndexOfStartDate);
                        }
                        final Date _tmpStartDate;
                        _tmpStartDate = converters.fromTimestamp(_tmp);
                        final Long _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfCurrentPeriodStart)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getLong(_cursorIndexOfCurrentPeriodStart);
                        }
                        final Date _tmpCurrentPeriodStart;
                        _tmpCurrentPeriodStart = converters.fromTimestamp(_tmp_1);
                        final Long _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfCurrentPeriodEnd)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getLong(_cursorIndexOfCurrentPeriodEnd);
                        }
                        final Date _tmpCurrentPeriodEnd;
                        _tmpCurrentPeriodEnd = converters.fromTimestamp(_tmp_2);
                        final Long _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfExpirationTime)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getLong(_cursorIndexOfExpirationTime);
                        }
                        final Date _tmpExpirationTime;
                        _tmpExpirationTime = converters.fromTimestamp(_tmp_3);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfImages);
                        final List<String> _tmpImages;
                        _tmpImages = converters.fromJsonStringList(_tmp_4);
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfPrice);
                        final Price _tmpPrice;
                        _tmpPrice = converters.deserializeSummary(_tmp_5);
                        final String _tmpCurrency;
                        _tmpCurrency = _cursor.getString(_cursorIndexOfCurrency);
                        final String _tmpInterval;
                        _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
                        final int _tmpIntervalCount;
                        // intervalCount is read with no isNull check, matching its non-null bind
                        // on insert.
                        _tmpIntervalCount = _cursor.getInt(_cursorIndexOfIntervalCount);
                        final Long _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfTrialStart)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getLong(_cursorIndexOfTrialStart);
                        }
                        final Date _tmpTrialStart;
                        _tmpTrialStart = converters.fromTimestamp(_tmp_6);
                        final Long _tmp_7;
                        if (_cursor.isNull(_cursorIndexOfTrialEnd)) {
                            _tmp_7 = null;
                        } else {
                            _tmp_7 = _cursor.getLong(_cursorIndexOfTrialEnd);
                        }
                        final Date _tmpTrialEnd;
                        _tmpTrialEnd = converters.fromTimestamp(_tmp_7);
                        final String _tmp_8;
                        _tmp_8 = _cursor.getString(_cursorIndexOfPaymentMethod);
                        final PaymentMethod _tmpPaymentMethod;
                        _tmpPaymentMethod = converters.deserializeDetails(_tmp_8);
                        final String _tmp_9;
                        _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
                        final List<Permission> _tmpPermissions;
                        _tmpPermissions = converters.deserializeItems(_tmp_9);
                        // The arguments follow the constructor's parameter order, which is the
                        // same order as the INSERT columns.
                        _result = new Subscription(_tmpEntityId,_tmpUserId,_tmpFacilityId,_tmpSubscriptionId,_tmpStatus,_tmpStartDate,_tmpCurrentPeriodStart,_tmpCurrentPeriodEnd,_tmpExpirationTime,_tmpName,_tmpDescription,_tmpImages,_tmpPrice,_tmpCurrency,_tmpInterval,_tmpIntervalCount,_tmpTrialStart,_tmpTrialEnd,_tmpPaymentMethod,_tmpPermissions);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor and releasing the query in finally frees both even when a
                    // column lookup or a converter throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object updateSubscriptions(final List<Subscription> subscriptions,
                                      Continuation<? super Unit> $completion) {
        // Runs the parent DAO's updateSubscriptions inside one Room transaction, so every DAO call
        // it makes commits or rolls back together.
        return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
            public Object invoke(Continuation<? super Unit> continuation) {
                // The qualified super call reaches the inherited implementation. An unqualified
                // call here would re-enter this override and loop.
                return SubscriptionDaoImpl.super.updateSubscriptions(subscriptions, continuation);
            }
        }, $completion);
    }
}
