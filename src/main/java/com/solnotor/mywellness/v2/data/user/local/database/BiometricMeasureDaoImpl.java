/*
 * Stores and reads BiometricMeasure rows in a Room SQLite database through calls that suspend the
 * caller's coroutine. The constructor builds an insertion adapter. Its INSERT OR REPLACE statement
 * binds the entity's fourteen fields in column order. The two Date fields pass through
 * ProfileConverters.toTimestamp and the boolean is stored as 0 or 1. insertBiometricMeasures
 * writes a whole list inside one transaction. getBiometricMeasure selects rows by type and
 * rebuilds the first one, applying fromTimestamp and the 0/1 test in reverse. Both hand their work
 * to CoroutinesRoom.execute together with the shared database and the caller's Continuation.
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

import com.solnotor.mywellness.v2.data.user.local.model.BiometricMeasure;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class BiometricMeasureDaoImpl extends CacheDao {
  /**
   * Database shared by the insertion adapter and both query methods, passed to every
   * CoroutinesRoom.execute call.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert. Its statement text comes from
   * createQuery.
   */
  private final EntityInsertionAdapter<BiometricMeasure> __insertionAdapterOfBiometricMeasure;

  /**
   * One converter instance serves both directions: toTimestamp when binding Dates and
   * fromTimestamp when reading them back, so stored and restored values go through the same pair.
   */
  private final ProfileConverters __profileConverters = new ProfileConverters();

  public BiometricMeasureDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBiometricMeasure = new EntityInsertionAdapter<BiometricMeasure>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes a row that conflicts with an existing one on a key or unique
        // constraint replace the old row instead of failing. The column order here fixes the
        // placeholder indexes 1 to 14 used in bind below.
        return "INSERT OR REPLACE INTO `BiometricMeasure` (`userMeasurementId`,`measureDescriptorId`,`measuredOn`,`storedValue`,`value`,`displayValue`,`unitOfMeasure`,`biometricDescriptorId`,`name`,`type`,`category`,`subCategory`,`calculated`,`lastUpdate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final BiometricMeasure entity) {
        // Nullable strings must take the bindNull branch, because bindString does not accept a
        // null value.
        if (entity.getUserMeasurementId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getUserMeasurementId());
        }
        if (entity.getMeasureDescriptorId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getMeasureDescriptorId());
        }
        final Long _tmp;
        // The Date is converted to a Long first. A null conversion result is stored as SQL NULL,
        // not as a number.
        _tmp = __profileConverters.toTimestamp(entity.getMeasuredOn());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // storedValue and value are primitive doubles, so they are bound directly with no null
        // branch.
        statement.bindDouble(4, entity.getStoredValue());
        statement.bindDouble(5, entity.getValue());
        if (entity.getDisplayValue() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDisplayValue());
        }
        if (entity.getUnitOfMeasure() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUnitOfMeasure());
        }
        if (entity.getBiometricDescriptorId() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getBiometricDescriptorId());
        }
        if (entity.getName() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getName());
        }
        if (entity.getType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getType());
        }
        if (entity.getCategory() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getCategory());
        }
        if (entity.getSubCategory() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getSubCategory());
        }
        final int _tmp_1;
        // The boolean is stored as an integer, for example true becomes 1 and false becomes 0. The
        // read path turns any nonzero value back into true.
        _tmp_1 = entity.getCalculated() ? 1 : 0;
        statement.bindLong(13, _tmp_1);
        final Long _tmp_2;
        // lastUpdate follows the same Date-to-Long conversion and null handling as measuredOn.
        _tmp_2 = __profileConverters.toTimestamp(entity.getLastUpdate());
        if (_tmp_2 == null) {
          statement.bindNull(14);
        } else {
          statement.bindLong(14, _tmp_2);
        }
      }
    };
  }

  /**
   * Passing true runs the work as a transaction. The explicit begin, success and end calls make
   * the whole list commit together, or not at all if insert throws before
   * setTransactionSuccessful.
   */
  @Override
  public Object insertBiometricMeasures(final List<BiometricMeasure> measures,
      final Continuation<? super Unit> p) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfBiometricMeasure.insert(measures);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Runs even when insert throws. Without the success mark, ending the transaction rolls
          // back every row already inserted from the list.
          __db.endTransaction();
        }
      }
    }, p);
  }

  @Override
  public Object getBiometricMeasure(final String type, final Continuation<? super BiometricMeasure> p) {
    final String _sql = "SELECT * FROM BiometricMeasure WHERE type = ?";
    // Takes a query object sized for one bound argument. It must be handed back with release,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type binds NULL. In SQL, `type = NULL` never matches, so a null argument always
    // produces a null result.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    // Passing false runs this read without a transaction.
    return CoroutinesRoom.execute(__db, false, new Callable<BiometricMeasure>() {
      @Override
      public BiometricMeasure call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before reading. If the result lacks a
          // column, getColumnIndexOrThrow throws instead of returning -1.
          final int _cursorIndexOfUserMeasurementId = CursorUtil.getColumnIndexOrThrow(_cursor, "userMeasurementId");
          final int _cursorIndexOfMeasureDescriptorId = CursorUtil.getColumnIndexOrThrow(_cursor, "measureDescriptorId");
          final int _cursorIndexOfMeasuredOn = CursorUtil.getColumnIndexOrThrow(_cursor, "measuredOn");
          final int _cursorIndexOfStoredValue = CursorUtil.getColumnIndexOrThrow(_cursor, "storedValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfDisplayValue = CursorUtil.getColumnIndexOrThrow(_cursor, "displayValue");
          final int _cursorIndexOfUnitOfMeasure = CursorUtil.getColumnIndexOrThrow(_cursor, "unitOfMeasure");
          final int _cursorIndexOfBiometricDescriptorId = CursorUtil.getColumnIndexOrThrow(_cursor, "biometricDescriptorId");
          final int _cursorIndexOfMeasureName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfSubCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "subCategory");
          final int _cursorIndexOfCalculated = CursorUtil.getColumnIndexOrThrow(_cursor, "calculated");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
          final BiometricMeasure _result;
          // Only the first row is used. The query has no ORDER BY, so when several rows share a
          // type, which one comes first is not fixed. An empty result gives null.
          if (_cursor.moveToFirst()) {
            final String _tmpUserMeasurementId;
            _tmpUserMeasurementId = _cursor.getString(_cursorIndexOfUserMeasurementId);
            final String _tmpMeasureDescriptorId;
            _tmpMeasureDescriptorId = _cursor.getString(_cursorIndexOfMeasureDescriptorId);
            final Date _tmpMeasuredOn;
            final Long _tmp;
            // The isNull check comes before getLong because getLong cannot report NULL. Without
            // it, a missing timestamp would turn into a number instead of staying null.
            if (_cursor.isNull(_cursorIndexOfMeasuredOn)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfMeasuredOn);
            }
            _tmpMeasuredOn = __profileConverters.fromTimestamp(_tmp);
            final double _tmpStoredValue;
            _tmpStoredValue = _cursor.getDouble(_cursorIndexOfStoredValue);
            final double _tmpValue;
            _tmpValue = _cursor.getDouble(_cursorIndexOfValue);
            final String _tmpDisplayValue;
            _tmpDisplayValue = _cursor.getString(_cursorIndexOfDisplayValue);
            final String _tmpUnitOfMeasure;
            _tmpUnitOfMeasure = _cursor.getString(_cursorIndexOfUnitOfMeasure);
            final String _tmpBiometricDescriptorId;
            _tmpBiometricDescriptorId = _cursor.getString(_cursorIndexOfBiometricDescriptorId);
            final String _tmpMeasureName;
            _tmpMeasureName = _cursor.getString(_cursorIndexOfMeasureName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpCategory;
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            final String _tmpSubCategory;
            _tmpSubCategory = _cursor.getString(_cursorIndexOfSubCategory);
            final boolean _tmpCalculated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfCalculated);
            // Any nonzero stored integer counts as true, for example 1 gives true and 0 gives
            // false.
            _tmpCalculated = _tmp_1 != 0;
            final Date _tmpLastUpdate;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdate);
            }
            _tmpLastUpdate = __profileConverters.fromTimestamp(_tmp_2);
            // The constructor arguments follow the same field order as the bind method, with name
            // read from the "name" column.
            _result = new BiometricMeasure(_tmpUserMeasurementId,_tmpMeasureDescriptorId,_tmpMeasuredOn,_tmpStoredValue,_tmpValue,_tmpDisplayValue,_tmpUnitOfMeasure,_tmpBiometricDescriptorId,_tmpMeasureName,_tmpType,_tmpCategory,_tmpSubCategory,_tmpCalculated,_tmpLastUpdate);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query released even if reading or building the object
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, p);
  }
}
