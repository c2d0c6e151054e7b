/*
 * Fetches one description row for a feature and maps it to a FeatureDescription, or returns null
 * when no qualifying row exists. The query binds the feature id, reads columns by name, and frees
 * the cursor and pooled statement in a finally block.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.FeatureDescription;

/**
 * Room-generated DAO for {@code FeatureDescriptions}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeatureDescriptionsDao_Impl extends FeatureDescriptionsDao {
  public final RoomDatabase __db;

  public FeatureDescriptionsDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public FeatureDescription getByFeature(long featureId) {
    // Rows whose Value is NULL or equal to the quoted literal are skipped. Language is not
    // filtered and there is no ORDER BY, so when several rows qualify, the one returned is
    // whichever SQLite yields first.
    final String _sql = "SELECT * FROM FeatureDescriptions WHERE FeatureId = ? AND Value <> \"\" AND Value NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, featureId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "FeatureId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final FeatureDescription _result;
      if (_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpFeatureId;
        _tmpFeatureId = _cursor.getLong(_cursorIndexOfFeatureId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new FeatureDescription(_tmpId,_tmpFeatureId,_tmpValue,_tmpLanguage);
      } else {
        // Callers get null both for an unknown feature id and for a feature whose rows all fail
        // the Value filter.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
