/*
 * Reads the feature rows of one product from the PFeatures table and turns each into a PFeature,
 * using the RoomDatabase given to the constructor. getByProduct binds the product id and runs the
 * query. It then looks up the nine column positions once and copies each row's columns into a new
 * PFeature, in cursor order.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.PFeature;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code PFeature}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PFeaturesDao_Impl extends PFeaturesDao {
  public final RoomDatabase __db;

  public PFeaturesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<PFeature> getByProduct(final long id) {
    final String _sql = "SELECT * FROM PFeatures WHERE ProductId = ?";
    // The statement comes from a shared pool sized for one argument and goes back to the pool in
    // the finally block, so it must not be used after the method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Throws if this blocking call is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name before any row is read, so a missing column throws
      // here instead of yielding partial data, and the column order of SELECT * does not matter.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfFeatureId = CursorUtil.getColumnIndexOrThrow(_cursor, "FeatureId");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "DataType");
      final int _cursorIndexOfDisplayWeb = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayWeb");
      final int _cursorIndexOfDisplayTT = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayTT");
      final int _cursorIndexOfFilterable = CursorUtil.getColumnIndexOrThrow(_cursor, "Filterable");
      final int _cursorIndexOfOnlyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "OnlyValue");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      // Pre-sized from the row count; a product with no features gives an empty list, never null.
      final List<PFeature> _result = new ArrayList<PFeature>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PFeature _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpFeatureId;
        _tmpFeatureId = _cursor.getLong(_cursorIndexOfFeatureId);
        final long _tmpDataType;
        _tmpDataType = _cursor.getLong(_cursorIndexOfDataType);
        final int _tmpDisplayWeb;
        _tmpDisplayWeb = _cursor.getInt(_cursorIndexOfDisplayWeb);
        final int _tmpDisplayTT;
        _tmpDisplayTT = _cursor.getInt(_cursorIndexOfDisplayTT);
        final int _tmpFilterable;
        _tmpFilterable = _cursor.getInt(_cursorIndexOfFilterable);
        final int _tmpOnlyValue;
        _tmpOnlyValue = _cursor.getInt(_cursorIndexOfOnlyValue);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        // The display, filter and value flags are read as ints and passed on as stored, so any
        // nonzero value reaches PFeature unchanged rather than being turned into a boolean.
        _item = new PFeature(_tmpId,_tmpProductId,_tmpFeatureId,_tmpDataType,_tmpDisplayWeb,_tmpDisplayTT,_tmpFilterable,_tmpOnlyValue,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on both return and exception, so the cursor never outlives the call and the pooled
      // statement is always handed back for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
