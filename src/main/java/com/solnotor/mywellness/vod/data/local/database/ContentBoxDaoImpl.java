/*
 * Stores ContentBox rows, clears them, reads them all back, and runs a replace of the whole set as
 * one transaction. The insertion adapter binds eight columns. Image, tags and aggregators each go
 * through a Converters to-method and come back through the paired from-method in loadContentBoxes.
 * deleteContentBoxes reuses one pooled DELETE statement. setContentBox hands the base class's
 * logic a transaction-scoped continuation, so the DAO calls it makes inside share one transaction.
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

import com.solnotor.mywellness.vod.data.local.model.Aggregator;
import com.solnotor.mywellness.vod.data.local.model.ContentBox;
import com.solnotor.mywellness.vod.data.local.model.Image;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

/**
 * Room DAO for the ContentBox table: batch insert with replace, delete of every row, read of every
 * row, and a transactional setContentBox.
 */
public final class ContentBoxDaoImpl extends ContentBoxDao {
  private final RoomDatabase database;

  /**
   * Compiled once in the constructor and reused for each inserted ContentBox.
   */
  private final EntityInsertionAdapter<ContentBox> insertionAdapter;

  /**
   * Used on both the write path (bind) and the read path (loadContentBoxes), so the stored text
   * format stays consistent.
   */
  private final Converters typeConverters = new Converters();

  /**
   * A pooled statement: deleteContentBoxes acquires it for one run and must release it afterwards.
   */
  private final SharedSQLiteStatement deleteStatement;

  public ContentBoxDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ContentBox>(database) {
      @Override
      public String createQuery() {
        // An existing row with the same key is replaced instead of causing an error. Placeholder
        // numbers 1 to 8 match this column order.
        return "INSERT OR REPLACE INTO `ContentBox` (`id`,`channelId`,`title`,`subTitle`,`image`,`video`,`tags`,`aggregators`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ContentBox value) {
        // Null String fields are bound as SQL NULL, and non-null ones as text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getChannelId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getSubTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSubTitle());
        }
        final String _tmp;
        // Image, tag and aggregator lists are each stored as one text column through Converters,
        // and the loadContentBoxes read turns them back into lists.
        _tmp = ContentBoxDaoImpl.this.typeConverters.toJsonEvents(value.getImage());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        // The video value is stored as plain text with no conversion.
        if (value.getVideo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVideo());
        }
        final String _tmp_1;
        _tmp_1 = ContentBoxDaoImpl.this.typeConverters.toJsonStringList(value.getTags());
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_1);
        }
        final String _tmp_2;
        // Aggregators are encoded with toJsonCategories, and loadContentBoxes decodes them with
        // fromJsonCategories. The two must stay paired.
        _tmp_2 = ContentBoxDaoImpl.this.typeConverters.toJsonCategories(value.getAggregators());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_2);
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every ContentBox row is removed.
        final String _query = "DELETE FROM ContentBox";
        return _query;
      }
    };
  }

  @Override
  public Object insertContentBoxes(final List<ContentBox> items,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // A single transaction makes the batch all or nothing: if any element fails,
        // endTransaction rolls back the ones already written.
        database.beginTransaction();
        try {
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteContentBoxes(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins. It is released in finally after
        // endTransaction, so it returns to the pool on both success and failure.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
          // The deleted-row count is discarded. An empty table deletes zero rows and still
          // commits.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object loadContentBoxes(Continuation<? super List<ContentBox>> continuation) {
    // No arguments, so the query reads the whole table.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ContentBox", 0);
    return CoroutinesRoom.execute(database, false, new Callable<List<ContentBox>>() {
      @Override
      public List<ContentBox> call() throws Exception {
        // Runs the read outside any transaction, as chosen by the false argument to execute.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Looking up columns by name here means a missing column throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subTitle");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "video");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfAggregators = CursorUtil.getColumnIndexOrThrow(_cursor, "aggregators");
          // Pre-sized to the row count. An empty table returns an empty list, never null.
          final List<ContentBox> _result = new ArrayList<ContentBox>(_cursor.getCount());
          // Starts before the first row and visits each row once. Without ORDER BY, the list order
          // is whatever SQLite returns.
          while(_cursor.moveToNext()) {
            final ContentBox _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpChannelId;
            _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpSubTitle;
            _tmpSubTitle = _cursor.getString(_cursorIndexOfSubTitle);
            final List<Image> _tmpImage;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfImage);
            // Turns the image column text back into a List of Image, undoing toJsonEvents from
            // bind.
            _tmpImage = typeConverters.fromJsonEvents(_tmp);
            final String _tmpVideo;
            _tmpVideo = _cursor.getString(_cursorIndexOfVideo);
            final List<String> _tmpTags;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = typeConverters.fromJsonStringList(_tmp_1);
            final List<Aggregator> _tmpAggregators;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfAggregators);
            _tmpAggregators = typeConverters.fromJsonCategories(_tmp_2);
            _item = new ContentBox(_tmpId,_tmpChannelId,_tmpTitle,_tmpSubTitle,_tmpImage,_tmpVideo,_tmpTags,_tmpAggregators);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the query in finally returns them even if a converter
          // throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Runs the base implementation inside a database transaction.
  @Override
  public Object setContentBox(final List<ContentBox> items,
      Continuation<? super Unit> continuation) {
    // Wrapping the base setContentBox in withTransaction makes all the DAO calls it makes commit
    // together or not at all.
    return RoomDatabaseKt.withTransaction(database, new Function1<Continuation<? super Unit>, Object>() {
      @Override
      public Object invoke(Continuation<? super Unit> transactionContinuation) {
        // The super call reaches ContentBoxDao's own setContentBox. Calling this.setContentBox
        // would re-enter this override and recurse without end, and passing the transaction's
        // continuation keeps the inner calls in the transaction.
        return  ContentBoxDaoImpl.super.setContentBox(items, transactionContinuation);
      }
    }, continuation);
  }
}
