/*
 * Loads every News row ordered by position and maps each into a News object with fifteen fields.
 * getAll binds nothing, runs a blocking read on the shared database handle, and resolves the
 * column indices by name once. It then walks the cursor row by row, building the list in cursor
 * order, and frees the cursor and pooled statement in a finally block.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.News;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code News}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDao_Impl extends NewsDao {
  // Database the query uses, set by the constructor.
  public final RoomDatabase __db;

  public NewsDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public List<News> getAll() {
    // SQLite matches column names case-insensitively, so "position" here sorts by the Position
    // column. Rows with equal positions come back in no fixed order, and every language is
    // returned because Language is not filtered.
    final String _sql = "SELECT * FROM News ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room throws here if the call happens inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "Position");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "Title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "Description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageUrl");
      final int _cursorIndexOfImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFileName");
      final int _cursorIndexOfFullImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "FullImageUrl");
      final int _cursorIndexOfFullImageFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "FullImageFileName");
      final int _cursorIndexOfFullDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "FullDescription");
      final int _cursorIndexOfClickUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ClickUrl");
      final int _cursorIndexOfClickItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClickItemId");
      final int _cursorIndexOfClickProductItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ClickProductItemId");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
      final int _cursorIndexOfImageFullSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageFullSize");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      // Presized to the row count; an empty table returns an empty list, never null.
      final List<News> _result = new ArrayList<News>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row one and the
      // loop ends after the last row. Each pass builds exactly one News.
      while (_cursor.moveToNext()) {
        final News _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpPosition;
        _tmpPosition = _cursor.getLong(_cursorIndexOfPosition);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        final String _tmpImageUrl;
        _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        final String _tmpImageFileName;
        _tmpImageFileName = _cursor.getString(_cursorIndexOfImageFileName);
        final String _tmpFullImageUrl;
        _tmpFullImageUrl = _cursor.getString(_cursorIndexOfFullImageUrl);
        final String _tmpFullImageFileName;
        _tmpFullImageFileName = _cursor.getString(_cursorIndexOfFullImageFileName);
        final String _tmpFullDescription;
        _tmpFullDescription = _cursor.getString(_cursorIndexOfFullDescription);
        final String _tmpClickUrl;
        // ClickUrl, ClickItemId and ClickProductItemId are all read as text, so the item ids reach
        // News as strings, and NULL columns become null.
        _tmpClickUrl = _cursor.getString(_cursorIndexOfClickUrl);
        final String _tmpClickItemId;
        _tmpClickItemId = _cursor.getString(_cursorIndexOfClickItemId);
        final String _tmpClickProductItemId;
        _tmpClickProductItemId = _cursor.getString(_cursorIndexOfClickProductItemId);
        final long _tmpImageSize;
        // The size and language columns are longs, and NULL values read as 0.
        _tmpImageSize = _cursor.getLong(_cursorIndexOfImageSize);
        final long _tmpImageFullSize;
        _tmpImageFullSize = _cursor.getLong(_cursorIndexOfImageFullSize);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        // The constructor takes fifteen positional values, and the URL and file-name pairs are all
        // Strings, so an order mistake would compile and mix them up.
        _item = new News(_tmpId,_tmpPosition,_tmpTitle,_tmpDescription,_tmpImageUrl,_tmpImageFileName,_tmpFullImageUrl,_tmpFullImageFileName,_tmpFullDescription,_tmpClickUrl,_tmpClickItemId,_tmpClickProductItemId,_tmpImageSize,_tmpImageFullSize,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cleanup in finally runs even if a lookup or the constructor throws.
      _cursor.close();
      _statement.release();
    }
  }
}
