/*
 * Runs queries built by the caller against the database and hands back the open cursor without
 * reading it, one method for categories and one for products. The two methods have identical
 * bodies and differ only in name.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * Room-generated DAO for the raw search queries; the caller owns and closes the returned cursors.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchDao_Impl extends SearchDao {
  public final RoomDatabase __db;

  public SearchDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Cursor getCategories(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    // No columns are checked here, so the result has whatever shape the given query selects.
    final Cursor _tmpResult = __db.query(_internalQuery);
    return _tmpResult;
  }

  @Override
  public Cursor getProducts(final SupportSQLiteQuery query) {
    final SupportSQLiteQuery _internalQuery = query;
    __db.assertNotSuspendingTransaction();
    final Cursor _tmpResult = __db.query(_internalQuery);
    return _tmpResult;
  }
}
