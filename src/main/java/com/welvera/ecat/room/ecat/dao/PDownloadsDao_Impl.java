/*
 * Returns the PDownload rows linked to one product as a list, each row a set of ids plus an Order
 * value. getByProduct binds the product id, maps columns by name, and frees the cursor and pooled
 * statement in a finally block.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.PDownload;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code PDownloads}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PDownloadsDao_Impl extends PDownloadsDao {
  public final RoomDatabase __db;

  public PDownloadsDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public List<PDownload> getByProduct(long productId) {
    // No ORDER BY is given, so the list follows SQLite's row order and is not sorted by the Order
    // column. An unknown product id yields an empty list.
    final String _sql = "SELECT * FROM PDownloads WHERE ProductId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      // "Order" is an SQL keyword, but here it is only a cursor column name looked up by string,
      // and SELECT * avoids having to quote it in the query.
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "Order");
      final int _cursorIndexOfMarket = CursorUtil.getColumnIndexOrThrow(_cursor, "Market");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProductId");
      final int _cursorIndexOfDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "DownloadId");
      final List<PDownload> _result = new ArrayList<PDownload>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PDownload _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        final long _tmpMarket;
        _tmpMarket = _cursor.getLong(_cursorIndexOfMarket);
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final long _tmpProductId;
        _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        final long _tmpDownloadId;
        _tmpDownloadId = _cursor.getLong(_cursorIndexOfDownloadId);
        // All six values are longs passed positionally, so the argument order must match the
        // PDownload constructor exactly; a swapped pair would compile and mix the ids.
        _item = new PDownload(_tmpId,_tmpOrder,_tmpMarket,_tmpDocumentId,_tmpProductId,_tmpDownloadId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
