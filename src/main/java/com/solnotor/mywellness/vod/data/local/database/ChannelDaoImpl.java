/*
 * Writes Channel rows to the Channel table and reads one back by appFacilityId, each call
 * returning through a coroutine continuation. The constructor prepares an insertion adapter that
 * maps every Channel field to one of fifteen numbered placeholders. Booleans become 1 or 0, and
 * maps and lists become text through the shared Converters instance. findChannelById runs the
 * reverse path: it looks up columns by name, decodes the text with the matching from-methods and
 * rebuilds a Channel. Inserts run in a write transaction, while the lookup is a plain read that
 * yields null when no row matches.
 */
package com.solnotor.mywellness.vod.data.local.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.solnotor.mywellness.vod.data.local.model.Channel;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ChannelDaoImpl extends ChannelDao {
  /**
   * Database that every statement, transaction and CoroutinesRoom call in this class runs against.
   */
  private final RoomDatabase database;

  /**
   * Built once and reused for every insert, so the INSERT statement text is compiled once per
   * adapter rather than once per call.
   */
  private final EntityInsertionAdapter<Channel> insertionAdapter;

  /**
   * One Converters instance serves both the bind path and the cursor path, so text written by a
   * to-method is read back by its matching from-method.
   */
  private final Converters typeConverters = new Converters();

  public ChannelDaoImpl(final RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<Channel>(database) {
      @Override
      public String createQuery() {
        // On a key conflict, SQLite's OR REPLACE removes the old row and stores the new one
        // instead of failing. Placeholder n corresponds to the nth column listed, and bind below
        // must use the same numbers.
        return "INSERT OR REPLACE INTO `Channel` (`id`,`name`,`type`,`logo`,`timezone`,`appType`,`defaultLanguage`,`facilityId`,`facilityUrl`,`isRootChannel`,`otherAttributes`,`assets`,`isVisible`,`videoSupportedLanguages`,`appFacilityId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Channel value) {
        // Each nullable String column binds SQL NULL explicitly when the getter returns null, and
        // otherwise binds the text.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogo());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimezone());
        }
        if (value.getAppType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAppType());
        }
        if (value.getDefaultLanguage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDefaultLanguage());
        }
        if (value.getFacilityId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFacilityId());
        }
        if (value.getFacilityUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getFacilityUrl());
        }
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as an integer: true gives 1 and false
        // gives 0, and the read path treats any non-zero value as true.
        _tmp = value.isRootChannel() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        final String _tmp_1;
        // The map is stored as a single text column. If the converter yields null, the column is
        // NULL instead of text.
        _tmp_1 = ChannelDaoImpl.this.typeConverters.toJsonStringMap(value.getOtherAttributes());
        if (_tmp_1 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_1);
        }
        final String _tmp_2;
        // Assets use the same map converter as otherAttributes, so both columns share one text
        // format and one decoder.
        _tmp_2 = ChannelDaoImpl.this.typeConverters.toJsonStringMap(value.getAssets());
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.isVisible() ? 1 : 0;
        stmt.bindLong(13, _tmp_3);
        final String _tmp_4;
        // The language list becomes one text column, and findChannelById turns it back into a List
        // with fromJsonStringList.
        _tmp_4 = ChannelDaoImpl.this.typeConverters.toJsonStringList(value.getVideoSupportedLanguages());
        if (_tmp_4 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_4);
        }
        if (value.getAppFacilityId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAppFacilityId());
        }
      }
    };
    // The delete-all statement is created but never kept or used.
    new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Channel";
        return _query;
      }
    };
  }

  @Override
  public Object insertChannels(final List<Channel> items,
      Continuation<? super Unit> continuation) {
    // The boolean argument marks this work as running in a transaction. The Callable runs off the
    // caller's thread, and its value resumes the continuation, which is why the method returns
    // Object.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // With one transaction around the whole list, the insert is all or nothing. For example,
        // with three channels where the second fails, endTransaction runs without
        // setTransactionSuccessful and none of the three is kept.
        database.beginTransaction();
        try {
          // Binds and executes the shared statement once per element, in list order; an empty list
          // inserts nothing and still commits.
          insertionAdapter.insert(items);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The finally block closes the transaction even when insert throws, which rolls back any
          // uncommitted rows.
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object findChannelById(final String appFacilityId,
      Continuation<? super Channel> continuation) {
    // A pooled query with one argument slot; it must be released after use, which the finally
    // block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Channel WHERE appFacilityId = ?", 1);
    int _argIndex = 1;
    // In SQL, `appFacilityId = NULL` is never true, so a null argument matches no row and the
    // method returns null.
    if (appFacilityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appFacilityId);
    }
    // The false argument means a plain read with no transaction.
    return CoroutinesRoom.execute(database, false, new Callable<Channel>() {
      @Override
      public Channel call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once, before any row is read. A missing column
          // throws here instead of silently reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfAppType = CursorUtil.getColumnIndexOrThrow(_cursor, "appType");
          final int _cursorIndexOfDefaultLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultLanguage");
          final int _cursorIndexOfFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityId");
          final int _cursorIndexOfFacilityUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "facilityUrl");
          final int _cursorIndexOfIsRootChannel = CursorUtil.getColumnIndexOrThrow(_cursor, "isRootChannel");
          final int _cursorIndexOfOtherAttributes = CursorUtil.getColumnIndexOrThrow(_cursor, "otherAttributes");
          final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
          final int _cursorIndexOfIsVisible = CursorUtil.getColumnIndexOrThrow(_cursor, "isVisible");
          final int _cursorIndexOfVideoSupportedLanguages = CursorUtil.getColumnIndexOrThrow(_cursor, "videoSupportedLanguages");
          final int _cursorIndexOfAppFacilityId = CursorUtil.getColumnIndexOrThrow(_cursor, "appFacilityId");
          final Channel _result;
          // Only the first row is used. If several rows share the appFacilityId, the rest are
          // ignored, and an empty result gives null.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final String _tmpAppType;
            _tmpAppType = _cursor.getString(_cursorIndexOfAppType);
            final String _tmpDefaultLanguage;
            _tmpDefaultLanguage = _cursor.getString(_cursorIndexOfDefaultLanguage);
            final String _tmpFacilityId;
            _tmpFacilityId = _cursor.getString(_cursorIndexOfFacilityId);
            final String _tmpFacilityUrl;
            _tmpFacilityUrl = _cursor.getString(_cursorIndexOfFacilityUrl);
            final boolean _tmpIsRootChannel;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRootChannel);
            // The integer stored by bind becomes a boolean again: 1 gives true, 0 gives false.
            _tmpIsRootChannel = _tmp != 0;
            final String _tmpOtherAttributes;
            _tmpOtherAttributes = _cursor.getString(_cursorIndexOfOtherAttributes);
            final Map<String, String> _tmp_1;
            // Decodes the text written by toJsonStringMap back into a map. The same happens for
            // assets below.
            _tmp_1 = typeConverters.fromJsonStringMap(_tmpOtherAttributes);
            final String _tmpAssets;
            _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
            final Map<String, String> _tmp_2;
            _tmp_2 = typeConverters.fromJsonStringMap(_tmpAssets);
            final boolean _tmpIsVisible;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsVisible);
            _tmpIsVisible = _tmp_3 != 0;
            final String _tmpVideoSupportedLanguages;
            _tmpVideoSupportedLanguages = _cursor.getString(_cursorIndexOfVideoSupportedLanguages);
            final List<String> _tmp_4;
            _tmp_4 = typeConverters.fromJsonStringList(_tmpVideoSupportedLanguages);
            final String _tmpAppFacilityId;
            _tmpAppFacilityId = _cursor.getString(_cursorIndexOfAppFacilityId);
            // Arguments follow the same field order as the insert's column list, ending with
            // appFacilityId.
            _result = new Channel(_tmpId,_tmpName,_tmpType,_tmpLogo,_tmpTimezone,_tmpAppType,_tmpDefaultLanguage,_tmpFacilityId,_tmpFacilityUrl,_tmpIsRootChannel,_tmp_1,_tmp_2,_tmpIsVisible,_tmp_4,_tmpAppFacilityId);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally returns both even when a
          // conversion throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
