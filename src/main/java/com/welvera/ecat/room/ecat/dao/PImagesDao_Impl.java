/*
 * Splits the PImages rows of one product into two groups by their Type column: rows whose Type
 * equals 'PI', and every other row, including rows with no Type. Each group can be read whole, as
 * a list in ascending Id order, or as just its first row, which is null when the group is empty.
 * All four queries bind the product id as their only argument and read the same eight columns by
 * name. Each closes its cursor and returns its pooled statement in a finally block. For any
 * product, the PI list and the non-PI list together hold each of its rows exactly once.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.PImage;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code PImage}. PI images are the rows whose Type is "PI".
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PImagesDao_Impl extends PImagesDao {
  // The database every query in this class runs against; it is set once in the constructor.
  public final RoomDatabase __db;

  public PImagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PImage> getAllPI(final long productId) {
    // ORDER BY Id keeps the list order stable, so the first element here is the same row that
    // getFirstPI returns for the same product.
    final String _sql = "SELECT * FROM PImages WHERE ProductId = ? AND Type = 'PI' ORDER BY Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    // The false flag asks for the cursor without copying it, and null supplies no cancellation
    // signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Positions are resolved once, outside the loop; a schema without one of these columns
      // throws before any PImage is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "Style");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final List<PImage> _result = new ArrayList<PImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PImage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpLanguage;
        // Language and Size are read as longs and Type, Name and Style as strings, in the same
        // order as the PImage constructor arguments below.
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStyle;
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new PImage(_tmpId,_tmpProductId,_tmpLanguage,_tmpType,_tmpName,_tmpStyle,_tmpSize,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<PImage> getAllNotPI(final long productId) {
    // Type IS NULL is needed because Type <> 'PI' evaluates to NULL, not true, when Type is NULL,
    // and such rows would then appear in neither list. Example: Types 'PI', 'X' and NULL give the
    // 'X' and NULL rows here and the 'PI' row in getAllPI.
    final String _sql = "SELECT * FROM PImages WHERE ProductId = ? AND (Type IS NULL OR Type <> 'PI') ORDER BY Id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "Style");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // A product whose images are all PI, or which has no images, gives an empty list, never
      // null.
      final List<PImage> _result = new ArrayList<PImage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PImage _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpStyle;
        _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new PImage(_tmpId,_tmpProductId,_tmpLanguage,_tmpType,_tmpName,_tmpStyle,_tmpSize,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public PImage getFirstPI(final long productId) {
    // LIMIT 1 after ORDER BY Id returns the PI row with the smallest Id; for Ids 7, 3 and 9 that
    // is row 3.
    final String _sql = "SELECT * FROM PImages WHERE ProductId = ? AND Type = 'PI' ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "Style");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final PImage _result;
      // moveToFirst is false only when no row matched, and that is the only path to a null result.
      if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpProductId;
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
          final long _tmpLanguage;
          _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpStyle;
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final long _tmpMarket;
          _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
          _result = new PImage(_tmpId,_tmpProductId,_tmpLanguage,_tmpType,_tmpName,_tmpStyle,_tmpSize,_tmpMarket);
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
  public PImage getFirstNotPI(final long productId) {
    // Uses the same filter as getAllNotPI, so a row with a NULL Type counts as non-PI and can be
    // the one returned.
    final String _sql = "SELECT * FROM PImages WHERE ProductId = ? AND (Type IS NULL OR Type <> 'PI') ORDER BY Id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "Name");
      final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "Style");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "Size");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final PImage _result;
      // False when the product has only PI images or none at all, giving null.
      if(_cursor.moveToFirst()) {
          final long _tmpId;
          _tmpId = _cursor.getLong(_cursorIndexOfId);
          final long _tmpProductId;
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
          final long _tmpLanguage;
          _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpStyle;
          _tmpStyle = _cursor.getString(_cursorIndexOfStyle);
          final long _tmpSize;
          _tmpSize = _cursor.getLong(_cursorIndexOfSize);
          final long _tmpMarket;
          _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
          _result = new PImage(_tmpId,_tmpProductId,_tmpLanguage,_tmpType,_tmpName,_tmpStyle,_tmpSize,_tmpMarket);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing and releasing here covers the null path as well as the found path.
      _cursor.close();
      _statement.release();
    }
  }
}
