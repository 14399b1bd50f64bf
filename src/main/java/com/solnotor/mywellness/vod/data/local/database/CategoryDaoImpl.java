/*
 * Stores Category rows in the Room database and reads them back, with each operation handed to
 * CoroutinesRoom so it suspends the caller instead of blocking it. The constructor builds the
 * insertion adapter and the delete-all statement once, and every call reuses them. Writes run
 * inside a transaction. Reads run one query and turn each cursor row into a Category. The image
 * list and the category id list become strings through one Converters instance on the way in and
 * back into lists on the way out, so the two directions must stay matched. setCategories runs the
 * parent class's own implementation inside withTransaction.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import com.solnotor.mywellness.vod.data.local.model.Category;
import com.solnotor.mywellness.vod.data.local.model.Image;

public final class CategoryDaoImpl extends CategoryDao {
   /**
    * Shared by every operation here: queries, transactions and the coroutine executor all go
    * through this one database.
    */
   private final RoomDatabase database;
   /**
    * One converter instance handles both binding on insert and parsing on read.
    */
   private final Converters converters = new Converters();
   private final EntityInsertionAdapter<Category> insertionAdapter;
   private final SharedSQLiteStatement deleteAllQuery;

   public CategoryDaoImpl(final RoomDatabase database) {
      this.database = database;
      // bind fills placeholders 1 to 8 in the same order as the column list in createQuery, so
      // reordering one without the other stores values in the wrong columns.
      this.insertionAdapter = new EntityInsertionAdapter<Category>(database) {
         @Override
         public void bind(SupportSQLiteStatement statement, Category entity) {
            // Null string fields are bound with bindNull rather than passed to bindString, so a
            // missing value is stored as SQL NULL.
            if (entity.getId() == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, entity.getId());
            }

            if (entity.getName() == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, entity.getName());
            }

            if (entity.getType() == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, entity.getType());
            }

            // The image list is turned into one string for the image column, and a null result is
            // stored as NULL.
            String _tmp = CategoryDaoImpl.this.converters.toJsonEvents(entity.getImage());
            if (_tmp == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, _tmp);
            }

            if (entity.getChannelId() == null) {
               statement.bindNull(5);
            } else {
               statement.bindString(5, entity.getChannelId());
            }

            // The int orderIndex is widened to long because the statement binds integers only as
            // long.
            statement.bindLong(6, (long)entity.getOrderIndex());
            String _tmp_1 = CategoryDaoImpl.this.converters.toJsonStringList(entity.getCategoriesId());
            if (_tmp_1 == null) {
               statement.bindNull(7);
            } else {
               statement.bindString(7, _tmp_1);
            }

            // The boolean is stored as 1 or 0, and the read side treats any nonzero value as true.
            statement.bindLong(8, entity.isMacro() ? 1L : 0L);
         }

         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes with a uniqueness constraint, such as an
            // existing id, is replaced instead of failing the insert.
            return "INSERT OR REPLACE INTO `Category` (`id`,`name`,`type`,`image`,`channelId`,`orderIndex`,`categoriesId`,`isMacro`) VALUES (?,?,?,?,?,?,?,?)";
         }
      };
      // Acquired and released on each delete call, so the compiled statement can be reused.
      this.deleteAllQuery = new SharedSQLiteStatement(database) {
         @Override
         public String createQuery() {
            return "DELETE FROM Category";
         }
      };
   }

   @Override
   public Object insertCategories(final List<Category> categories, Continuation<? super Unit> $completion) {
      // The true flag tells CoroutinesRoom that this work runs in a transaction.
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The whole list is inserted in one transaction. If insert throws,
            // setTransactionSuccessful is skipped and endTransaction rolls back every row of the
            // batch.
            CategoryDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               CategoryDaoImpl.this.insertionAdapter.insert(categories);
               CategoryDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               CategoryDaoImpl.this.database.endTransaction();
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object deleteCategories(Continuation<? super Unit> $completion) {
      return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
         @Override
         public Unit call() throws Exception {
            // The statement is acquired before the transaction starts and released in finally, so
            // it goes back for reuse even when the delete fails.
            SupportSQLiteStatement _stmt = CategoryDaoImpl.this.deleteAllQuery.acquire();
            CategoryDaoImpl.this.database.beginTransaction();

            Unit result;
            try {
               _stmt.executeUpdateDelete();
               CategoryDaoImpl.this.database.setTransactionSuccessful();
               result = Unit.INSTANCE;
            } finally {
               CategoryDaoImpl.this.database.endTransaction();
               CategoryDaoImpl.this.deleteAllQuery.release(_stmt);
            }

            return result;
         }
      }, $completion);
   }

   @Override
   public Object loadCategoriesByIds(List<String> ids, Continuation<? super List<Category>> $completion) {
      // Builds the IN clause with one placeholder per id. For example, three ids give "IN (?,?,?)"
      // and an argument count of 3.
      StringBuilder _stringBuilder = StringUtil.newStringBuilder();
      _stringBuilder.append("SELECT ");
      _stringBuilder.append("*");
      _stringBuilder.append(" FROM Category WHERE id IN (");
      int _inputSize = ids.size();
      StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
      _stringBuilder.append(") ORDER BY orderIndex DESC");
      int _argCount = 0 + _inputSize;
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
      int _argIndex = 1;

      // Arguments are bound on the caller's thread before the query is queued, starting at index 1
      // and in list order. A null id is bound as NULL.
      for(String _item : ids) {
         if (_item == null) {
            _statement.bindNull(_argIndex);
         } else {
            _statement.bindString(_argIndex, _item);
         }

         ++_argIndex;
      }

      // The false flag tells CoroutinesRoom this is a read that needs no transaction.
      return CoroutinesRoom.execute(this.database, false, new Callable<List<Category>>() {
         @Override
         public List<Category> call() throws Exception {
            Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);

            List<Category> categories;
            try {
               // Column positions are looked up once by name before the loop. A missing column
               // throws rather than reading the wrong data.
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
               int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
               int _cursorIndexOfIsMacro = CursorUtil.getColumnIndexOrThrow(_cursor, "isMacro");
               // The cursor's row count sets the list's starting size.
               List<Category> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpType = _cursor.getString(_cursorIndexOfType);
                  String _tmp = _cursor.getString(_cursorIndexOfImage);
                  // Stored text goes back through the same converter that wrote it on insert.
                  List<Image> _tmpImage = CategoryDaoImpl.this.converters.fromJsonEvents(_tmp);
                  String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                  int _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                  String _tmp_1 = _cursor.getString(_cursorIndexOfCategoriesId);
                  List<String> _tmpCategoriesId = CategoryDaoImpl.this.converters.fromJsonStringList(_tmp_1);
                  boolean _tmpIsMacro = _cursor.getInt(_cursorIndexOfIsMacro) != 0;
                  _result.add(new Category(_tmpId, _tmpName, _tmpType, _tmpImage, _tmpChannelId, _tmpOrderIndex, _tmpCategoriesId, _tmpIsMacro));
               }

               categories = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return categories;
         }
      }, $completion);
   }

   @Override
   public Object loadAllCategories(Continuation<? super List<Category>> $completion) {
      // Same row mapping as loadCategoriesByIds, but with no arguments, so every row comes back
      // sorted by orderIndex from highest to lowest.
      final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Category ORDER BY orderIndex DESC", 0);
      return CoroutinesRoom.execute(this.database, false, new Callable<List<Category>>() {
         @Override
         public List<Category> call() throws Exception {
            Cursor _cursor = DBUtil.query(CategoryDaoImpl.this.database, _statement, false, null);

            List<Category> categories;
            try {
               int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
               int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
               int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
               int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
               int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
               int _cursorIndexOfOrderIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "orderIndex");
               int _cursorIndexOfCategoriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoriesId");
               int _cursorIndexOfIsMacro = CursorUtil.getColumnIndexOrThrow(_cursor, "isMacro");
               List<Category> _result = new ArrayList(_cursor.getCount());

               while(_cursor.moveToNext()) {
                  String _tmpId = _cursor.getString(_cursorIndexOfId);
                  String _tmpName = _cursor.getString(_cursorIndexOfName);
                  String _tmpType = _cursor.getString(_cursorIndexOfType);
                  String _tmp = _cursor.getString(_cursorIndexOfImage);
                  List<Image> _tmpImage = CategoryDaoImpl.this.converters.fromJsonEvents(_tmp);
                  String _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
                  int _tmpOrderIndex = _cursor.getInt(_cursorIndexOfOrderIndex);
                  String _tmp_1 = _cursor.getString(_cursorIndexOfCategoriesId);
                  List<String> _tmpCategoriesId = CategoryDaoImpl.this.converters.fromJsonStringList(_tmp_1);
                  boolean _tmpIsMacro = _cursor.getInt(_cursorIndexOfIsMacro) != 0;
                  _result.add(new Category(_tmpId, _tmpName, _tmpType, _tmpImage, _tmpChannelId, _tmpOrderIndex, _tmpCategoriesId, _tmpIsMacro));
               }

               categories = _result;
            } finally {
               _cursor.close();
               _statement.release();
            }

            return categories;
         }
      }, $completion);
   }

   // Runs the inherited default implementation inside a database transaction.
   @Override
   public Object setCategories(final List<Category> categories, Continuation<? super Unit> $completion) {
      // The parent call receives the block's continuation it, not $completion, so its suspending
      // work resumes inside the transaction scope.
      return RoomDatabaseKt.withTransaction(this.database, new Function1<Continuation<? super Unit>, Object>() {
         @Override
         public Object invoke(Continuation<? super Unit> it) {
            return CategoryDaoImpl.super.setCategories(categories, it);
         }
      }, $completion);
   }
}
