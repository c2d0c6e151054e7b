/*
 * Reads category name rows from CategoryNames and maps each one to a CategoryName object. Two
 * lookups by category id return a single row or null. A case-insensitive LIKE search returns a
 * list. Each method takes a pooled statement and binds its argument, runs the query on the calling
 * thread through the shared RoomDatabase, and maps the columns by name. In a finally block it
 * closes the cursor and releases the statement.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.CategoryName;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoryNamesDao_Impl extends CategoryNamesDao {
  // Database handle set in the constructor; every method queries through it.
  public final RoomDatabase __db;

  public CategoryNamesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public CategoryName getCategoryName(final long id) {
    // LIMIT 1 lets SQLite stop at the first match. With no ORDER BY, which name comes first is
    // unspecified when a category has several rows, for example one per Language.
    final String _sql = "SELECT * FROM CategoryNames WHERE CategoryId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final CategoryName _result;
      // With no matching row, moveToFirst is false and the method returns null rather than
      // throwing.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCategory_id;
        _tmpCategory_id = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new CategoryName(_tmpId,_tmpCategory_id,_tmpValue,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public CategoryName getByCategory(final long categoryId) {
    // Same filter but without LIMIT. SQLite may return several rows, but only the first is mapped
    // below, so the result equals getCategoryName's while more rows are fetched.
    final String _sql = "SELECT * FROM CategoryNames WHERE CategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final CategoryName _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCategory_id;
        _tmpCategory_id = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new CategoryName(_tmpId,_tmpCategory_id,_tmpValue,_tmpLanguage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<CategoryName> search(final String search) {
    // The argument is used as the LIKE pattern as given, so callers supply any % or _ wildcards;
    // "%door%" matches any Value containing door in any letter case. NOCASE folds only ASCII
    // letters.
    final String _sql = "SELECT * FROM CategoryNames WHERE Value LIKE ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null search binds NULL, and LIKE NULL is never true, so the result is an empty list.
    if (search == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, search);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "CategoryId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      // Every matching row is kept, across all languages, in the order SQLite returns them.
      final List<CategoryName> _result = new ArrayList<CategoryName>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CategoryName _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpCategory_id;
        _tmpCategory_id = _cursor.getLong(_cursorIndexOfCategoryId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _item = new CategoryName(_tmpId,_tmpCategory_id,_tmpValue,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
