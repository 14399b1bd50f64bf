/*
 * Maps CmsEquipment objects to and from rows of the EquipmentAvailability table. The position and
 * tag lists are stored as JSON text through GsonConverters. Each read builds a query, runs it
 * through CoroutinesRoom.execute outside a transaction, and turns every cursor row into a fresh
 * CmsEquipment. Each write runs inside its own database transaction. The two insert methods share
 * one INSERT OR REPLACE adapter, so storing a code that is already present overwrites its row.
 * setEquipmentCategories wraps the CmsDao base implementation in a single Room transaction.
 */
package com.solnotor.mywellness.v2.data.cms.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import app.converter.GsonConverters;

import com.solnotor.mywellness.cms.storage.model.CmsEquipment;
import com.solnotor.mywellness.sdk.android.apis.model.cms.EquipmentCategories;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class EquipmentAvailabilityDaoImpl extends CmsDao {
  /**
   * One converter instance serves both directions, so the JSON written by bind is read back by the
   * same converter class in the queries.
   */
  private final GsonConverters converters = new GsonConverters();

  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by insertEquipmentCategories and insertEquipment;
   * because the statement uses INSERT OR REPLACE, inserting an object whose code is already stored
   * replaces the whole row rather than failing.
   */
  private final EntityInsertionAdapter<CmsEquipment> insertionAdapter;

  public EquipmentAvailabilityDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<CmsEquipment>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `EquipmentAvailability` (`id`,`name`,`subtitle`,`eqDescription`,`eqImage`,`equipments`,`equipmentAvailable`,`equipmentCodes`,`tag`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CmsEquipment value) {
        // Bind indexes 1 to 9 follow the column list of the INSERT statement; the code goes to id,
        // the name to name, the category to subtitle, the description to eqDescription, and the
        // image address to eqImage.
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getImageUrl());
        }
        // sortOrder goes to equipments and quantity to equipmentAvailable; a null here binds SQL
        // NULL, which those two nullable columns accept.
        if (value.getSortOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getSortOrder());
        }
        if (value.getQuantity() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getQuantity());
        }
        // The positions list is turned into JSON text for equipmentCodes; if the converter returns
        // null, NULL is bound in its place.
        final String _tmp = EquipmentAvailabilityDaoImpl.this.converters.toJsonIntList(value.getPositions());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The tags list is stored the same way, as JSON text in the tag column.
        final String _tmp_1 = EquipmentAvailabilityDaoImpl.this.converters.toJsonStringList(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
  }

  @Override
  public Object getEquipmentCategories(Continuation<? super List<? extends CmsEquipment>> continuation) {
    // The filter keeps only rows with a positive equipments value; in SQL, NULL > 0 is not true,
    // so for stored values 3, 0 and NULL only the row with 3 comes back.
    final String _sql = "SELECT * FROM EquipmentAvailability WHERE equipments > 0";
    // The query takes no arguments; the pooled statement is handed back by release() in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false flag runs the callable without wrapping it in a transaction;
    // CoroutinesRoom.execute returns either the list or a suspension marker for the continuation.
    return CoroutinesRoom.execute(database, false, new Callable<List<? extends CmsEquipment>>() {
      @Override
      public List<? extends CmsEquipment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // The column positions are looked up by name once, before the loop, and the lookup
          // throws if a column is missing from the result.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "eqDescription");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eqImage");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfEquipmentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentAvailable");
          final int _cursorIndexOfEquipmentCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentCodes");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          // The list is sized from the row count, so it does not need to grow while rows are
          // added.
          final List<CmsEquipment> _result = new ArrayList<CmsEquipment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CmsEquipment _item;
            _item = new CmsEquipment();
            // The reads are the mirror of bind: id fills code, name fills name, subtitle fills
            // category, eqDescription fills description, and eqImage fills the image address.
            _item.setCode(_cursor.getString(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCategory(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImage));
            final Integer _tmpEquipments;
            // The isNull check keeps a SQL NULL as a null Integer instead of letting it be read as
            // a number.
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmpEquipments = null;
            } else {
              _tmpEquipments = _cursor.getInt(_cursorIndexOfEquipments);
            }
            _item.setSortOrder(_tmpEquipments);
            final Integer _tmpEquipmentAvailable;
            if (_cursor.isNull(_cursorIndexOfEquipmentAvailable)) {
              _tmpEquipmentAvailable = null;
            } else {
              _tmpEquipmentAvailable = _cursor.getInt(_cursorIndexOfEquipmentAvailable);
            }
            _item.setQuantity(_tmpEquipmentAvailable);
            final String _tmp = _cursor.getString(_cursorIndexOfEquipmentCodes);
            // The JSON text from equipmentCodes is turned back into the positions list, undoing
            // the conversion done in bind.
            _item.setPositions(EquipmentAvailabilityDaoImpl.this.converters.fromJsonIntList(_tmp));
            final String _tmp_1 = _cursor.getString(_cursorIndexOfTag);
            _item.setTags(EquipmentAvailabilityDaoImpl.this.converters.fromJsonStringList(_tmp_1));
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed and the statement released even when mapping a row throws, so
          // neither is left open.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object getCachedEquipmentCategories(Continuation<? super List<? extends CmsEquipment>> continuation) {
    // Same row mapping as getEquipmentCategories but with no filter, so rows whose equipments
    // value is 0 or NULL are included as well.
    final String _sql = "SELECT * FROM EquipmentAvailability";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(database, false, new Callable<List<? extends CmsEquipment>>() {
      @Override
      public List<? extends CmsEquipment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "eqDescription");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "eqImage");
          final int _cursorIndexOfEquipments = CursorUtil.getColumnIndexOrThrow(_cursor, "equipments");
          final int _cursorIndexOfEquipmentAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentAvailable");
          final int _cursorIndexOfEquipmentCodes = CursorUtil.getColumnIndexOrThrow(_cursor, "equipmentCodes");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final List<CmsEquipment> _result = new ArrayList<CmsEquipment>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CmsEquipment _item;
            _item = new CmsEquipment();
            _item.setCode(_cursor.getString(_cursorIndexOfId));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setCategory(_cursor.getString(_cursorIndexOfSubtitle));
            _item.setDescription(_cursor.getString(_cursorIndexOfDescription));
            _item.setImageUrl(_cursor.getString(_cursorIndexOfImage));
            final Integer _tmpEquipments;
            if (_cursor.isNull(_cursorIndexOfEquipments)) {
              _tmpEquipments = null;
            } else {
              _tmpEquipments = _cursor.getInt(_cursorIndexOfEquipments);
            }
            _item.setSortOrder(_tmpEquipments);
            final Integer _tmpEquipmentAvailable;
            if (_cursor.isNull(_cursorIndexOfEquipmentAvailable)) {
              _tmpEquipmentAvailable = null;
            } else {
              _tmpEquipmentAvailable = _cursor.getInt(_cursorIndexOfEquipmentAvailable);
            }
            _item.setQuantity(_tmpEquipmentAvailable);
            final String _tmp = _cursor.getString(_cursorIndexOfEquipmentCodes);
            _item.setPositions(EquipmentAvailabilityDaoImpl.this.converters.fromJsonIntList(_tmp));
            final String _tmp_1 = _cursor.getString(_cursorIndexOfTag);
            _item.setTags(EquipmentAvailabilityDaoImpl.this.converters.fromJsonStringList(_tmp_1));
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
  public Object insertEquipmentCategories(final List<? extends CmsEquipment> equipments,
      Continuation<? super Unit> continuation) {
    // The true flag marks this as a transactional call; setTransactionSuccessful is reached only
    // if every insert succeeds, so one failing item rolls back the whole list.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(equipments);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteEquipmentCategories(final List<? extends CmsEquipment> equipments,
      Continuation<? super Unit> continuation) {
    // A new adapter is made on each call; it deletes by id alone, so only getCode of each item
    // matters, and an item whose code is not stored deletes nothing.
    final EntityDeletionOrUpdateAdapter<CmsEquipment> deletionAdapter = new EntityDeletionOrUpdateAdapter<CmsEquipment>(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `EquipmentAvailability` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CmsEquipment value) {
        if (value.getCode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getCode());
        }
      }
    };
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Runs the DELETE once for each item in the list, all inside the surrounding
          // transaction.
          deletionAdapter.handleMultiple(equipments);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object setEquipmentCategories(
      final List<EquipmentCategories.Data.Equipment> cmsEquipmentsResource2Entity,
      Continuation<? super Unit> continuation) {
    // withTransaction runs the CmsDao base implementation as one Room transaction, so the database
    // work it does commits or rolls back together.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      public Object invoke(Continuation<? super Unit> continuation) {
        return EquipmentAvailabilityDaoImpl.super.setEquipmentCategories(cmsEquipmentsResource2Entity, continuation);
      }
    }, continuation);
  }

  @Override
  public Object insertEquipment(final CmsEquipment cmsEquipment, Continuation<? super Unit> continuation) {
    // Same path as insertEquipmentCategories but for a single object; an existing row with the
    // same code is replaced.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          insertionAdapter.insert(cmsEquipment);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
