/*
 * Implements the equipment DAO over two Room tables: Equipment rows and the EquipmentTags metadata
 * row. Both inserts use INSERT OR REPLACE, so a row whose primary key already exists overwrites
 * the old row. Every write runs in its own transaction that commits only if no exception is
 * thrown, and every read walks a cursor, then closes it and releases its pooled query in a finally
 * block. WorkoutConverters turns the tags map and int list into JSON text and the Date into a
 * long, and turns them back when reading. replaceAll wraps the base class's logic in one
 * transaction, so its steps commit or roll back together.
 */
package com.solnotor.mywellness.v2.data.training.workout.local.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.v2.data.training.workout.local.equipment.Equipment;
import com.solnotor.mywellness.v2.data.training.workout.local.equipment.EquipmentTags;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;

public final class EquipmentDaoImpl extends EquipmentDao {
  /**
   * WorkoutDatabase_Impl passes itself here from getEquipmentDao, so every statement of this DAO
   * runs on that one database.
   */
  private final RoomDatabase database;

  /**
   * One converter instance serves both directions. Bind and read must use matching pairs
   * (tagsToJson with jsonToTags, intListToJson with jsonToIntList, dateToTimestamp with
   * timestampToDate), or stored text will not read back as the same value.
   */
  private final WorkoutConverters typeConverters = new WorkoutConverters();

  private final EntityInsertionAdapter<EquipmentTags> equipmentTagsInsertionAdapter;

  private final EntityInsertionAdapter<Equipment> equipmentInsertionAdapter;

  /**
   * A compiled statement reused across calls. Each acquire() must be matched by release(), which
   * deleteAll does in its finally block.
   */
  private final SharedSQLiteStatement deleteAllEquipmentStatement;

  public EquipmentDaoImpl(RoomDatabase database) {
    this.database = database;
    this.equipmentTagsInsertionAdapter = new EntityInsertionAdapter<EquipmentTags>(database) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 4 used below.
        return "INSERT OR REPLACE INTO `EquipmentTags` (`id`,`tags`,`strengthEqCodesWithActiveNFC`,`lastUpdate`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EquipmentTags value) {
        // id is the primary key, so updating the metadata twice with id 1 leaves a single row
        // holding the second values.
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = typeConverters.tagsToJson(value.getTags());
        // The tags and strengthEqCodesWithActiveNFC columns are declared NOT NULL, so binding NULL
        // for either makes the insert throw a constraint error.
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final String _tmp_1;
        _tmp_1 = typeConverters.intListToJson(value.getStrengthEqCodesWithActiveNFC());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = typeConverters.dateToTimestamp(value.getLastUpdate());
        // lastUpdate is the only nullable column in this table, so a null Date is stored as NULL
        // and reads back as null.
        if (_tmp_2 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_2);
        }
      }
    };
    this.equipmentInsertionAdapter = new EntityInsertionAdapter<Equipment>(database) {
      @Override
      public String createQuery() {
        // There are eleven columns, bound by position 1 to 11 in the order listed here.
        return "INSERT OR REPLACE INTO `Equipment` (`id`,`nAttr`,`equipmentLabel`,`equipmentTypeName`,`equipmentUsageTypes`,`name`,`pictureThumbUrl`,`pictureUrl`,`isInFacility`,`addQrCode`,`isCardio`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Equipment value) {
        // id is NOT NULL in the schema, so the NULL branch makes the insert fail instead of
        // storing a row without a key.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // nAttr and equipmentLabel are primitive ints, so they never need a null check.
        stmt.bindLong(2, value.getNAttr());
        stmt.bindLong(3, value.getEquipmentLabel());
        if (value.getEquipmentTypeName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEquipmentTypeName());
        }
        if (value.getEquipmentUsageTypes() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEquipmentUsageTypes());
        }
        if (value.getName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getName());
        }
        if (value.getPictureThumbUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPictureThumbUrl());
        }
        if (value.getPictureUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getPictureUrl());
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. getAllEquipment maps any nonzero value back to true.
        _tmp = value.isInFacility() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.getAddQrCode() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCardio() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
    this.deleteAllEquipmentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Clears every Equipment row but leaves the EquipmentTags row in place.
        final String query = "DELETE FROM Equipment";
        return query;
      }
    };
  }

  @Override
  public void insertAll(List<Equipment> equipmentList) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.equipmentInsertionAdapter.insert(equipmentList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public EquipmentTags getMetadata() {
    final String _sql = "SELECT * FROM EquipmentTags LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfStrengthEqCodesWithActiveNFC = CursorUtil.getColumnIndexOrThrow(_cursor, "strengthEqCodesWithActiveNFC");
      final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastUpdate");
      final EquipmentTags _result;
      // An empty cursor leaves moveToFirst false, which gives the null result rather than an
      // exception.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final LinkedHashMap<String, LinkedList<Integer>> _tmpTags;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfTags);
        _tmpTags = typeConverters.jsonToTags(_tmp);
        final List<Integer> _tmpStrengthEqCodesWithActiveNFC;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfStrengthEqCodesWithActiveNFC);
        _tmpStrengthEqCodesWithActiveNFC = typeConverters.jsonToIntList(_tmp_1);
        final Long _tmp_2;
        // NULL is checked before getLong because getLong cannot report NULL, and a missing
        // lastUpdate must reach the converter as null, not as a number.
        if (_cursor.isNull(_cursorIndexOfLastUpdate)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastUpdate);
        }
        final Date _tmpLastUpdate;
        _tmpLastUpdate = typeConverters.timestampToDate(_tmp_2);
        _result = new EquipmentTags(_tmpId,_tmpTags,_tmpStrengthEqCodesWithActiveNFC,_tmpLastUpdate);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if a converter throws, so the cursor never leaks and the pooled query is always
      // returned.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Equipment> getAllEquipment() {
    final String _sql = "SELECT * FROM Equipment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNAttr = CursorUtil.getColumnIndexOrThrow(_cursor, "nAttr");
      final int _cursorIndexOfEquipmentLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentLabel");
      final int _cursorIndexOfEquipmentTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentTypeName");
      final int _cursorIndexOfEquipmentUsageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentUsageTypes");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfPictureThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureThumbUrl");
      final int _cursorIndexOfPictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _cursorIndexOfIsInFacility = CursorUtil.getColumnIndexOrThrow(_cursor, "isInFacility");
      final int _cursorIndexOfAddQrCode = CursorUtil.getColumnIndexOrThrow(_cursor, "addQrCode");
      final int _cursorIndexOfIsCardio = CursorUtil.getColumnIndexOrThrow(_cursor, "isCardio");
      // The list is presized to the row count, so adding the rows does not grow it again.
      final List<Equipment> _result = new ArrayList<Equipment>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Equipment _item;
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final int _tmpNAttr;
        _tmpNAttr = _cursor.getInt(_cursorIndexOfNAttr);
        final int _tmpEquipmentLabel;
        _tmpEquipmentLabel = _cursor.getInt(_cursorIndexOfEquipmentLabel);
        final String _tmpEquipmentTypeName;
        _tmpEquipmentTypeName = _cursor.getString(_cursorIndexOfEquipmentTypeName);
        final String _tmpEquipmentUsageTypes;
        _tmpEquipmentUsageTypes = _cursor.getString(_cursorIndexOfEquipmentUsageTypes);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpPictureThumbUrl;
        _tmpPictureThumbUrl = _cursor.getString(_cursorIndexOfPictureThumbUrl);
        final String _tmpPictureUrl;
        _tmpPictureUrl = _cursor.getString(_cursorIndexOfPictureUrl);
        final boolean _tmpIsInFacility;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsInFacility);
        // Any nonzero integer counts as true, matching the 1 or 0 written by the insert adapter.
        _tmpIsInFacility = _tmp != 0;
        final boolean _tmpAddQrCode;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfAddQrCode);
        _tmpAddQrCode = _tmp_1 != 0;
        final boolean _tmpIsCardio;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsCardio);
        _tmpIsCardio = _tmp_2 != 0;
        _item = new Equipment(_tmpId,_tmpNAttr,_tmpEquipmentLabel,_tmpEquipmentTypeName,_tmpEquipmentUsageTypes,_tmpName,_tmpPictureThumbUrl,_tmpPictureUrl,_tmpIsInFacility,_tmpAddQrCode,_tmpIsCardio);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteAll() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.deleteAllEquipmentStatement.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      this.deleteAllEquipmentStatement.release(_stmt);
    }
  }

  @Override
  public void updateMetadata(EquipmentTags equipmentTags) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.equipmentTagsInsertionAdapter.insert(equipmentTags);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the base implementation inside a single transaction.
  @Override
  public void replaceAll(List<Equipment> equipmentList) {
    this.database.beginTransaction();
    try {
      // The transaction opened above is still active while the base method runs, so any DAO writes
      // it makes join it and roll back together if an exception escapes.
      super.replaceAll(equipmentList);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
