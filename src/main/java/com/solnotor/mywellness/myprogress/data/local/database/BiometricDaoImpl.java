/*
 * Implements MeasurementDao directly on Room's low-level classes. Three insertion adapters write
 * measurement descriptors, biometric categories and biometric descriptors, and three queries read
 * them back into the same mapping classes. Values with no column type of their own (the biometric
 * list, categories, types, units) pass through a single Converters instance in both directions.
 * The read side therefore has to undo exactly what the write side stored. Each insert runs in its
 * own transaction, and each query first checks that it is not inside a suspending transaction.
 */
package com.solnotor.mywellness.myprogress.data.local.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricCategory;
import com.solnotor.mywellness.myprogress.data.local.mapping.BiometricDescriptor;
import com.solnotor.mywellness.myprogress.data.local.mapping.MeasurementDescriptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * MeasurementDao over the three tables of ProgressDatabase; lists and categories are stored as
 * text through Converters.
 */
public final class BiometricDaoImpl implements MeasurementDao {
  /**
   * Shared by the adapters and the queries; the text its writing methods produce is the text its
   * reading methods must parse.
   */
  private final Converters converters = new Converters();

  private final RoomDatabase database;

  private final EntityInsertionAdapter<MeasurementDescriptor> descriptorAdapter;

  private final EntityInsertionAdapter<BiometricCategory> categoryAdapter;

  private final EntityInsertionAdapter<BiometricDescriptor> biometricAdapter;

  /**
   * Builds the three adapters once. Their SQL and column order must match the tables of the
   * database passed in.
   */
  public BiometricDaoImpl(RoomDatabase database) {
    this.database = database;
    this.descriptorAdapter = new EntityInsertionAdapter<MeasurementDescriptor>(database) {
      @Override
      public String createQuery() {
        // OR IGNORE skips any row that would break a primary or unique key. Inserting a descriptor
        // that is already stored therefore keeps the old row instead of updating it.
        return "INSERT OR IGNORE INTO `MeasurementDescriptor` (`id`,`name`,`biometrics`,`category`,`pictureUrl`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MeasurementDescriptor value) {
        stmt.bindString(1, value.getId());
        stmt.bindString(2, value.getName());
        // The whole biometric list is stored as one text value, so reading a descriptor back
        // depends on the converter parsing its own output.
        stmt.bindString(3, converters.fromBiometricDescriptorList(value.getBiometrics()));
        stmt.bindString(4, converters.fromBiometricCategory(value.getCategory()));
        stmt.bindString(5, value.getPictureUrl());
      }
    };
    this.categoryAdapter = new EntityInsertionAdapter<BiometricCategory>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `BiometricCategory` (`name`,`type`,`pictureUrl`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BiometricCategory value) {
        stmt.bindString(1, value.getName());
        final String _type = converters.fromBiometricType(value.getType());
        // A type that the converter maps to null is stored as NULL, and toBiometricType then
        // receives null when reading.
        if (_type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _type);
        }
        stmt.bindString(3, value.getPictureUrl());
      }
    };
    this.biometricAdapter = new EntityInsertionAdapter<BiometricDescriptor>(database) {
      @Override
      public String createQuery() {
        // The placeholders follow this column list, not the class's field order: unitString is
        // bound first and id second.
        return "INSERT OR IGNORE INTO `BiometricDescriptor` (`unitString`,`id`,`name`,`unit`,`category`,`increment`,`pictureUrl`,`rangeMin`,`rangeMax`,`idealRangeMin`,`idealRangeMax`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BiometricDescriptor value) {
        stmt.bindString(1, value.getUnitString());
        stmt.bindString(2, value.getId());
        stmt.bindString(3, value.getName());
        final String _unit = converters.fromMeasurementStatus(value.getUnit());
        if (_unit == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _unit);
        }
        stmt.bindString(5, converters.fromBiometricCategory(value.getCategory()));
        stmt.bindDouble(6, value.getIncrement());
        // The small picture url goes into the pictureUrl column, and getBiometricById reads that
        // column back as the picture url.
        stmt.bindString(7, value.getSmallPictureUrl());
        stmt.bindDouble(8, value.getMinValue());
        stmt.bindDouble(9, value.getMaxValue());
        // A missing ideal bound is stored as NULL and read back as null, not as 0.
        if (value.getIdealMin() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getIdealMin());
        }
        if (value.getIdealMax() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindDouble(11, value.getIdealMax());
        }
      }
    };
  }

  @Override
  public List<MeasurementDescriptor> getAllDescriptors() {
    // This read runs inside a transaction that commits only after every row has been mapped;
    // endTransaction in the outer finally always closes it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM measurementdescriptor", 0);
    // Room's check that this blocking call is not made from within a suspending transaction; it
    // throws if it is.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(database, _statement, false, null);
      try {
        // Each index is looked up by name and throws if the column is missing, so a renamed column
        // fails here instead of returning wrong data.
        final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _biometrics = CursorUtil.getColumnIndexOrThrow(_cursor, "biometrics");
        final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _pictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
        // Sized to the row count; an empty table yields an empty list, never null.
        final List<MeasurementDescriptor> _result = new ArrayList<MeasurementDescriptor>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          _result.add(new MeasurementDescriptor(
              _cursor.getString(_id),
              _cursor.getString(_name),
              converters.toBiometricDescriptorList(_cursor.isNull(_biometrics) ? null : _cursor.getString(_biometrics)),
              converters.toBiometricCategory(_cursor.isNull(_category) ? null : _cursor.getString(_category)),
              _cursor.getString(_pictureUrl)));
        }
        database.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // release returns the query object to Room's pool, so it must not be used after this
        // point.
        _statement.release();
      }
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BiometricCategory> getAllCategories() {
    // Unlike getAllDescriptors, this read is not wrapped in a transaction.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM biometriccategory", 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _type = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _pictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final List<BiometricCategory> _result = new ArrayList<BiometricCategory>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BiometricCategory(
            _cursor.getString(_name),
            converters.toBiometricType(_cursor.isNull(_type) ? null : _cursor.getString(_type)),
            _cursor.getString(_pictureUrl)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BiometricDescriptor getBiometricById(String id) {
    // A null id binds NULL, and id = NULL matches no row in SQL, so the method then returns null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM biometricdescriptor where id = ?", 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _unitString = CursorUtil.getColumnIndexOrThrow(_cursor, "unitString");
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _name = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _unit = CursorUtil.getColumnIndexOrThrow(_cursor, "unit");
      final int _category = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _increment = CursorUtil.getColumnIndexOrThrow(_cursor, "increment");
      final int _pictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pictureUrl");
      final int _rangeMin = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeMin");
      final int _rangeMax = CursorUtil.getColumnIndexOrThrow(_cursor, "rangeMax");
      final int _idealMin = CursorUtil.getColumnIndexOrThrow(_cursor, "idealRangeMin");
      final int _idealMax = CursorUtil.getColumnIndexOrThrow(_cursor, "idealRangeMax");
      BiometricDescriptor _result = null;
      // Only the first row is read; with no match the result stays null.
      if (_cursor.moveToFirst()) {
        _result = new BiometricDescriptor(
            _cursor.getString(_id),
            _cursor.getString(_name),
            converters.toMeasurementStatus(_cursor.isNull(_unit) ? null : _cursor.getString(_unit)),
            converters.toBiometricCategory(_cursor.isNull(_category) ? null : _cursor.getString(_category)),
            _cursor.getDouble(_increment),
            _cursor.getString(_pictureUrl),
            _cursor.getDouble(_rangeMin),
            _cursor.getDouble(_rangeMax),
            _cursor.isNull(_idealMin) ? null : _cursor.getDouble(_idealMin),
            _cursor.isNull(_idealMax) ? null : _cursor.getDouble(_idealMax),
            Collections.emptyList(),
            Collections.emptyList());
        // unitString is not a constructor parameter, so it is set after the object is built.
        _result.setUnitString(_cursor.getString(_unitString));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insertDescriptors(List<MeasurementDescriptor> descriptors) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list goes into one transaction: if any row throws, none of the list is
      // committed.
      descriptorAdapter.insert(descriptors);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertCategories(List<BiometricCategory> categories) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      categoryAdapter.insert(categories);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void insertBiometrics(List<BiometricDescriptor> biometrics) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      biometricAdapter.insert(biometrics);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
