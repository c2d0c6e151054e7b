/*
 * Reads accessory rows for one product from the Accessories table and turns each row into an
 * Accessory object. The one query method takes a pooled statement and binds the product id. It
 * runs the query synchronously on the calling thread through the shared RoomDatabase and looks up
 * columns by name. It then closes the cursor and hands the statement back to the pool in a finally
 * block, so both are freed even when mapping throws.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.Accessory;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AccessoriesDao_Impl extends AccessoriesDao {
  // Database handle supplied at construction; the query runs through it and it is never replaced.
  public final RoomDatabase __db;

  public AccessoriesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<Accessory> getAll(final Long productId) {
    final String _sql = "SELECT * FROM Accessories WHERE ProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null productId binds SQL NULL, and "ProductId = NULL" is never true in SQL, so the result
    // is then an empty list rather than an error.
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, productId);
    }
    // Room rejects this blocking call when the current thread is inside a suspending (coroutine)
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before the loop; a missing column throws
      // instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfReferencedProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ReferencedProductId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "Type");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final List<Accessory> _result = new ArrayList<Accessory>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Accessory _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpProduct_id;
        _tmpProduct_id = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpReferenced_product_id;
        _tmpReferenced_product_id = _cursor.getLong(_cursorIndexOfReferencedProductId);
        final long _tmpType;
        _tmpType = _cursor.getLong(_cursorIndexOfType);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        _item = new Accessory(_tmpId,_tmpProduct_id,_tmpReferenced_product_id,_tmpType,_tmpMarket);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Release returns the statement to Room's shared pool, so it must happen once and only after
      // the cursor is closed.
      _statement.release();
    }
  }
}
