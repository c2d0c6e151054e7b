/*
 * Looks up rows in ProductShortDescriptions in two ways: the single row for one product, or every
 * row whose Value matches a LIKE pattern. Both methods bind their one argument, binding SQL NULL
 * when the Java argument is null. They read Id, ProductId, Value and Language by name and build
 * ProductShortDescription objects from them.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.ProductShortDescription;

import java.lang.Long;
import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code ProductShortDescription}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductShortDescriptionsDao_Impl extends ProductShortDescriptionsDao {
  public final RoomDatabase __db;

  public ProductShortDescriptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public ProductShortDescription getShortDescription(final Long id) {
    // When several rows share a ProductId, ORDER BY Id LIMIT 1 picks the one with the smallest Id,
    // whatever its Language.
    final String _sql = "SELECT * FROM ProductShortDescriptions WHERE ProductId = ? ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and ProductId = NULL is never true in SQL, so the method then returns
    // null instead of throwing.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final ProductShortDescription _result;
      // With no matching row the result is null, so callers must check it before use.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _result = new ProductShortDescription(_tmpId,_tmpProductId,_tmpValue,_tmpLanguage);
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
  public List<ProductShortDescription> search(final String q) {
    // q is the LIKE pattern itself, so the caller supplies any wildcards: 'oak' matches only a
    // Value equal to it, ignoring ASCII case, while '%oak%' matches any Value that contains it.
    final String _sql = "SELECT * FROM ProductShortDescriptions WHERE Value LIKE ? COLLATE NOCASE";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null q the pattern is NULL, LIKE yields NULL for every row, and the list comes back
    // empty.
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      // An empty list, never null, is returned when nothing matches.
      final List<ProductShortDescription> _result = new ArrayList<ProductShortDescription>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductShortDescription _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _item = new ProductShortDescription(_tmpId,_tmpProductId,_tmpValue,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
