/*
 * Stores and reads the recent_product table, where each row pairs a product id with a lastView
 * value held in RecentProduct's order field. Writes go through two adapters built once in the
 * constructor: one inserts rows, and one updates the row with the same id. Each write call runs in
 * its own transaction. Reads return rows with the largest lastView first, either once as a list or
 * as LiveData that reruns the query whenever the tracker sees recent_product change.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvera.ecat.bo.RecentProduct;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-generated DAO for {@code RecentProduct}: table recent_product, the product id and the time it was last viewed.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RecentProductsDao_Impl extends RecentProductsDao {
  public final RoomDatabase __db;

  // The prepared insert shared by insert and insertAll; OR ABORT makes a second row with an
  // existing id fail instead of replacing it.
  public final EntityInsertionAdapter<RecentProduct> __insertionAdapterOfRecentProduct;

  public final EntityDeletionOrUpdateAdapter<RecentProduct> __updateAdapterOfRecentProduct;

  public RecentProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRecentProduct = new EntityInsertionAdapter<RecentProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `recent_product` (`id`,`lastView`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProduct value) {
        stmt.bindLong(1, value.getId());
        // getOrder fills the lastView column, and the reads below pass lastView back as the second
        // constructor argument.
        stmt.bindLong(2, value.getOrder());
      }
    };
    this.__updateAdapterOfRecentProduct = new EntityDeletionOrUpdateAdapter<RecentProduct>(__db) {
      @Override
      public String createQuery() {
        // id is bound both as the new value and in the WHERE clause, so the row is found by its id
        // and keeps it, and only lastView changes. An id with no row updates nothing and raises no
        // error.
        return "UPDATE OR ABORT `recent_product` SET `id` = ?,`lastView` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentProduct value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrder());
        stmt.bindLong(3, value.getId());
      }
    };
  }

  @Override
  public void insert(final RecentProduct data) {
    __db.assertNotSuspendingTransaction();
    // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
    // write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfRecentProduct.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends RecentProduct> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows share one transaction: if any id already exists, the abort rolls back every row
      // of the batch, not just the duplicate.
      __insertionAdapterOfRecentProduct.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final RecentProduct data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfRecentProduct.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<RecentProduct> getRecentProducts() {
    // Descending lastView puts the largest value first: values 100, 300 and 200 come back as 300,
    // 200, 100.
    final String _sql = "SELECT * FROM recent_product ORDER BY lastView DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lastView");
      final List<RecentProduct> _result = new ArrayList<RecentProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentProduct _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpOrder;
        _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        _item = new RecentProduct(_tmpId,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<RecentProduct>> getRecentProductsLiveData() {
    final String _sql = "SELECT * FROM recent_product ORDER BY lastView DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query does not run here; the Callable runs each time the LiveData needs fresh data after
    // a change to recent_product, and false means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"recent_product"}, false, new Callable<List<RecentProduct>>() {
      @Override
      public List<RecentProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lastView");
          final List<RecentProduct> _result = new ArrayList<RecentProduct>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final RecentProduct _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpOrder;
            _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
            _item = new RecentProduct(_tmpId,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Every rerun of call reuses this statement, so it goes back to the pool only when the
        // Callable itself is collected, not after each query.
        _statement.release();
      }
    });
  }
}
