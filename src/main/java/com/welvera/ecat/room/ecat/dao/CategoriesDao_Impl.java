/*
 * Reads the Categories table and maps rows to Category objects, and counts the products under a
 * category subtree. Every method follows one path: take or build the SQL, acquire a pooled
 * RoomSQLiteQuery and bind arguments from index 1. It then runs the query synchronously on the
 * calling thread against the shared RoomDatabase, resolves column positions by name and maps rows.
 * Finally it closes the cursor and releases the statement. Methods returning one Category give
 * null when nothing matches, while list methods give an empty list. The counting query follows
 * ParentId links recursively and leaves out products whose MarketStatus is in a fixed list of
 * codes.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import com.welvera.ecat.bo.Category;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CategoriesDao_Impl extends CategoriesDao {
  // Shared database handle set once in the constructor and used by every query below.
  public final RoomDatabase __db;

  public CategoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Category> getMainCategories() {
    // Top-level categories are the rows with a NULL ParentId. Order sits in brackets because ORDER
    // is an SQL keyword, and rows come back sorted ascending by that column.
    final String _sql = "SELECT * FROM Categories WHERE ParentId IS NULL ORDER BY [Order] ASC";
    // The query takes no arguments, so nothing is bound before it runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // The row count sizes the list up front, so adding rows never grows the backing array.
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        // ParentId and Brand are nullable, so they go into boxed Longs and isNull is checked
        // first, which keeps a missing value as null instead of a number. Example: every row this
        // query returns has a NULL ParentId, so _tmpParent_id is null for each of them.
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final long _tmpLevel;
        _tmpLevel = _cursor.getLong(_cursorIndexOfLevel);
        final Long _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getLong(_cursorIndexOfBrand);
        }
        // Text columns use getString, which yields null for a NULL cell, so Image, Status and both
        // flag dates may reach Category as null.
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpFlag_type;
        _tmpFlag_type = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlag_valid_from;
        _tmpFlag_valid_from = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlag_valid_until;
        _tmpFlag_valid_until = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpImage_size;
        _tmpImage_size = _cursor.getLong(_cursorIndexOfImageSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        // All twelve values are passed by position, so their order must match the Category
        // constructor's parameter order exactly.
        _item = new Category(_tmpId,_tmpParent_id,_tmpLevel,_tmpBrand,_tmpImage,_tmpStatus,_tmpFlag_type,_tmpFlag_valid_from,_tmpFlag_valid_until,_tmpOrder,_tmpImage_size,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Category getCategory(final long id) {
    // Id lookup; at most one row is read below, whatever the table holds.
    final String _sql = "SELECT * FROM Categories WHERE Id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final Category _result;
      // Only the first row is mapped; when no category has this id the method returns null, so
      // callers must check for null.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final long _tmpLevel;
        _tmpLevel = _cursor.getLong(_cursorIndexOfLevel);
        final Long _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getLong(_cursorIndexOfBrand);
        }
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpFlag_type;
        _tmpFlag_type = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlag_valid_from;
        _tmpFlag_valid_from = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlag_valid_until;
        _tmpFlag_valid_until = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpImage_size;
        _tmpImage_size = _cursor.getLong(_cursorIndexOfImageSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _result = new Category(_tmpId,_tmpParent_id,_tmpLevel,_tmpBrand,_tmpImage,_tmpStatus,_tmpFlag_type,_tmpFlag_valid_from,_tmpFlag_valid_until,_tmpOrder,_tmpImage_size,_tmpMarket);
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
  public List<Category> getCategories(final List<Long> ids) {
    // The SQL is built per call because the number of ids varies. For ids [4, 9, 12] it becomes
    // "SELECT * FROM Categories WHERE Id IN (?,?,?)" with three arguments.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM Categories WHERE Id IN (");
    // ids must not be null, or size() throws. An empty list yields "IN ()", which SQLite accepts
    // and which matches no rows, so the result is an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Arguments bind 1-based in list order, and null elements bind SQL NULL, which never matches
    // in IN. Duplicate ids still return each row once, and rows come back in the order SQLite
    // chooses, not the order of ids.
    for (Long _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      // Rows are mapped exactly as in getMainCategories; _item_1 avoids clashing with the loop
      // variable _item used for binding above.
      while(_cursor.moveToNext()) {
        final Category _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final long _tmpLevel;
        _tmpLevel = _cursor.getLong(_cursorIndexOfLevel);
        final Long _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getLong(_cursorIndexOfBrand);
        }
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpFlag_type;
        _tmpFlag_type = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlag_valid_from;
        _tmpFlag_valid_from = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlag_valid_until;
        _tmpFlag_valid_until = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpImage_size;
        _tmpImage_size = _cursor.getLong(_cursorIndexOfImageSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item_1 = new Category(_tmpId,_tmpParent_id,_tmpLevel,_tmpBrand,_tmpImage,_tmpStatus,_tmpFlag_type,_tmpFlag_valid_from,_tmpFlag_valid_until,_tmpOrder,_tmpImage_size,_tmpMarket);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Category> getByParent(final long parentId) {
    // Direct children only, one level down, sorted ascending by Order; grandchildren are not
    // included.
    final String _sql = "SELECT * FROM Categories WHERE ParentId = ? ORDER BY [Order] ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "ParentId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "Level");
      final int _cursorIndexOfBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "Brand");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Image");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "Status");
      final int _cursorIndexOfFlagType = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagType");
      final int _cursorIndexOfFlagValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidFrom");
      final int _cursorIndexOfFlagValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagValidUntil");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfImageSize = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageSize");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Category _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final Long _tmpParent_id;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParent_id = null;
        } else {
          _tmpParent_id = _cursor.getLong(_cursorIndexOfParentId);
        }
        final long _tmpLevel;
        _tmpLevel = _cursor.getLong(_cursorIndexOfLevel);
        final Long _tmpBrand;
        if (_cursor.isNull(_cursorIndexOfBrand)) {
          _tmpBrand = null;
        } else {
          _tmpBrand = _cursor.getLong(_cursorIndexOfBrand);
        }
        final String _tmpImage;
        _tmpImage = _cursor.getString(_cursorIndexOfImage);
        final String _tmpStatus;
        _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        final long _tmpFlag_type;
        _tmpFlag_type = _cursor.getLong(_cursorIndexOfFlagType);
        final String _tmpFlag_valid_from;
        _tmpFlag_valid_from = _cursor.getString(_cursorIndexOfFlagValidFrom);
        final String _tmpFlag_valid_until;
        _tmpFlag_valid_until = _cursor.getString(_cursorIndexOfFlagValidUntil);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpImage_size;
        _tmpImage_size = _cursor.getLong(_cursorIndexOfImageSize);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new Category(_tmpId,_tmpParent_id,_tmpLevel,_tmpBrand,_tmpImage,_tmpStatus,_tmpFlag_type,_tmpFlag_valid_from,_tmpFlag_valid_until,_tmpOrder,_tmpImage_size,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNbProductByCategoryId(final long categoryId) {
    // The recursive CTE starts from the bound id and keeps adding categories whose ParentId is
    // already in the set, so it gathers the whole subtree including the starting category.
    // Example: id 1 with children 2 and 3, where 3 has child 7, gives {1, 2, 3, 7}. UNION drops
    // rows already present, which also ends the recursion if ParentId links ever form a loop.
    // Products are counted when their CategoryId is in that set and their MarketStatus is not
    // among the listed codes. A NULL MarketStatus makes NOT IN yield NULL, so such products are
    // not counted.
    final String _sql = "WITH RECURSIVE categories_temp(Id) AS ( VALUES(?) UNION  SELECT Categories.Id FROM Categories, categories_temp WHERE  categories_temp.Id = Categories.ParentId )SELECT COUNT(Products.Id) FROM Products, categories_temp WHERE categories_temp.Id = Products.CategoryId AND MarketStatus NOT IN ('3D', '3R', '5A', '5B', '5C', '5D', '5F', '5S', '5V', '7A');";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, categoryId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT yields one row even when nothing matches, so the value is normally read from column
      // 0, which has no alias; the else branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
