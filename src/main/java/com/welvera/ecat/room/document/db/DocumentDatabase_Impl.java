/*
 * Room opens the product_documents store through this subclass. createOpenHelper wraps a
 * RoomOpenHelper delegate that creates, drops, checks and opens the single table, and passes it to
 * the configured SQLite helper factory. On each open, onOpen records the database and starts the
 * invalidation tracker that createInvalidationTracker builds for that table. clearAllTables
 * empties the table inside a transaction, then checkpoints and vacuums after it ends. The DAO is
 * created on first request and then shared by all callers.
 */
package com.welvera.ecat.room.document.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvera.ecat.room.document.dao.ProductDocumentsDao;
import com.welvera.ecat.room.document.dao.ProductDocumentsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated database behind DocumentDatabase: one table, product_documents.
 */
public final class DocumentDatabase_Impl extends DocumentDatabase {
  /**
   * Volatile, so a thread taking the unlocked path in productDocumentsDao sees a fully built DAO.
   */
  public volatile ProductDocumentsDao _productDocumentsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 5. The first hash after the delegate is the same string createAllTables
    // writes to room_master_table, and RoomOpenHelper compares the two when opening.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only iddocument is NOT NULL and forms the key; every other column accepts null. Names
        // and types here must match onValidateSchema exactly, or opening fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `product_documents` (`iddocument` INTEGER NOT NULL, `title` TEXT, `typeid` INTEGER, `category_Name` TEXT, `fileUrl` TEXT, `activeFrom` TEXT, `pdfHashMD5` TEXT, `sortOrder` INTEGER, `newUntilDate` TEXT, PRIMARY KEY(`iddocument`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and INSERT OR REPLACE keeps it a single row when this
        // runs again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7f01d171d3c0d58deaefd55d8ab85f5a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `product_documents`");
        // mCallbacks is null when no callbacks were registered, so every callback loop checks it
        // first.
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
        // The database is assigned before the tracker is initialised on it and before user
        // callbacks run, so all of them see the open instance.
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
        // Clears full-text-search sync triggers before a migration changes tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Capacity 9 matches the nine columns. Each Column gives name, type, not-null flag,
        // primary-key position (0 means not in the key) and default value.
        final HashMap<String, TableInfo.Column> _columnsProductDocument = new HashMap<String, TableInfo.Column>(9);
        // The key column: not null, at position 1 of the primary key.
        _columnsProductDocument.put("iddocument", new TableInfo.Column("iddocument", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("typeid", new TableInfo.Column("typeid", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("category_Name", new TableInfo.Column("category_Name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("fileUrl", new TableInfo.Column("fileUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("activeFrom", new TableInfo.Column("activeFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("pdfHashMD5", new TableInfo.Column("pdfHashMD5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("sortOrder", new TableInfo.Column("sortOrder", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductDocument.put("newUntilDate", new TableInfo.Column("newUntilDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductDocument = new TableInfo("product_documents", _columnsProductDocument, _foreignKeysProductDocument, _indicesProductDocument);
        // Reads the live table from SQLite and compares columns, foreign keys and indices. For
        // example, a missing sortOrder column fails the comparison, and both layouts go into the
        // error message.
        final TableInfo _existingProductDocument = TableInfo.read(_db, "product_documents");
        if (! _infoProductDocument.equals(_existingProductDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "product_documents(com.welvera.ecat.bo.ProductDocument).\n"
                  + " Expected:\n" + _infoProductDocument + "\n"
                  + " Found:\n" + _existingProductDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7f01d171d3c0d58deaefd55d8ab85f5a", "855188d3344d69f81ee8a310a2407c01");
    // The file name comes from the Room configuration, and the callback above drives creation,
    // migration and validation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only product_documents is observed. The empty maps mean there are no shadow tables or views
    // to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "product_documents");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the configuration allows it.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `product_documents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction because a full WAL checkpoint and VACUUM cannot complete inside
      // an open transaction. VACUUM is skipped when an outer transaction is still active.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProductDocumentsDao productDocumentsDao() {
    // Double-checked locking: the lock is taken only while the DAO is unset, and the second null
    // test inside it stops two threads both creating one.
    if (_productDocumentsDao != null) {
      return _productDocumentsDao;
    } else {
      synchronized(this) {
        if(_productDocumentsDao == null) {
          _productDocumentsDao = new ProductDocumentsDao_Impl(this);
        }
        return _productDocumentsDao;
      }
    }
  }
}
