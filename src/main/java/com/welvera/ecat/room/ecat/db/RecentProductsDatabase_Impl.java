/*
 * Builds the SQLite open helper for a database holding one table, recent_product, and hands out
 * the single RecentProductsDao bound to it. When the database is first created, the helper creates
 * that table and Room's master table. On open, it records the database and starts change tracking,
 * and it validates that the table on disk matches the expected columns. clearAllTables deletes
 * every row and then compacts the file.
 */
package com.welvera.ecat.room.ecat.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvera.ecat.room.ecat.dao.RecentProductsDao;
import com.welvera.ecat.room.ecat.dao.RecentProductsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated database behind RecentProductsDatabase: one table, recent_product.
 */
public final class RecentProductsDatabase_Impl extends RecentProductsDatabase {
  /**
   * volatile so that a DAO assigned under the lock in recentProductsDao is seen fully built by
   * threads that read this field without the lock.
   */
  public volatile RecentProductsDao _recentProductsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(18) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_product` (`id` INTEGER NOT NULL, `lastView` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the one passed to the helper below, because Room
        // compares them on open to detect a schema that does not match.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f9ff322de2d6c2184cf8b64d82dc7733')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recent_product`");
        // mCallbacks can be null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before the tracker is initialised and before the callbacks run,
        // so both see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before any migration steps run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsRecentProduct = new HashMap<String, TableInfo.Column>(2);
        // id is NOT NULL and at position 1 of the primary key; lastView's 0 means it is not part
        // of the key. Both columns, with no foreign keys and no indices, must match the table on
        // disk exactly.
        _columnsRecentProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecentProduct.put("lastView", new TableInfo.Column("lastView", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecentProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecentProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecentProduct = new TableInfo("recent_product", _columnsRecentProduct, _foreignKeysRecentProduct, _indicesRecentProduct);
        final TableInfo _existingRecentProduct = TableInfo.read(_db, "recent_product");
        // A mismatch returns a failed result that carries both schemas in its message, rather than
        // throwing here.
        if (! _infoRecentProduct.equals(_existingRecentProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_product(com.welvera.ecat.bo.RecentProduct).\n"
                  + " Expected:\n" + _infoRecentProduct + "\n"
                  + " Found:\n" + _existingRecentProduct);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f9ff322de2d6c2184cf8b64d82dc7733", "5d9baee305be3bf402a0c6f62a27e91b");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // The maps are empty because there are no full-text shadow tables or views, so only
    // recent_product itself is tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_product");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // assertNotMainThread, just above, throws on the main thread, because the delete, checkpoint
    // and VACUUM below all block.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `recent_product`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the delete, a full WAL checkpoint moves the changes into the main file. VACUUM,
      // which SQLite refuses inside a transaction, runs only when no outer transaction is still
      // open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RecentProductsDao recentProductsDao() {
    // Double-checked: the unlocked read serves the common case, and the second check under the
    // lock ensures only one instance is created even when threads race.
    if (_recentProductsDao != null) {
      return _recentProductsDao;
    } else {
      synchronized(this) {
        if(_recentProductsDao == null) {
          _recentProductsDao = new RecentProductsDao_Impl(this);
        }
        return _recentProductsDao;
      }
    }
  }
}
