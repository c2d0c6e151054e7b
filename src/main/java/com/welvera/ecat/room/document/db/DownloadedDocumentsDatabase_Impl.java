/*
 * Room opens the downloaded_documents store through this subclass, following the same steps as the
 * product-documents database. The open helper's delegate creates the table keyed by localPath,
 * checks its layout on open, and starts the invalidation tracker for that table. Clearing deletes
 * all rows in a transaction and then compacts the file. The DAO is created once, on first request,
 * under the instance lock.
 */
package com.welvera.ecat.room.document.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvera.ecat.room.document.dao.DownloadedDocumentsDao;
import com.welvera.ecat.room.document.dao.DownloadedDocumentsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated database behind DownloadedDocumentsDatabase: one table, downloaded_documents.
 */
public final class DownloadedDocumentsDatabase_Impl extends DownloadedDocumentsDatabase {
  /**
   * Volatile, so the lock-free read in downloadedDocumentsDao never sees a partly built DAO.
   */
  public volatile DownloadedDocumentsDao _downloadedDocumentsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1. The identity hash passed after the delegate must equal the one
    // createAllTables stores, or RoomOpenHelper rejects the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // localPath, the text primary key, is the only NOT NULL column. A second row with the same
        // localPath conflicts with the first under the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `downloaded_documents` (`localPath` TEXT NOT NULL, `id` INTEGER, `source` INTEGER, `title` TEXT, `url` TEXT, `added` INTEGER, PRIMARY KEY(`localPath`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Single row 42 records this schema's identity hash for later opens to compare.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a5d6d012d11b1519b3c5bcaa8428d486')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops the table and then notifies each registered callback of the destructive migration.
        _db.execSQL("DROP TABLE IF EXISTS `downloaded_documents`");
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
        // Set before the tracker and user callbacks run, since both work on the open database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Six entries, one per column. Only localPath has notNull true and primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsDownloadedDocument = new HashMap<String, TableInfo.Column>(6);
        _columnsDownloadedDocument.put("localPath", new TableInfo.Column("localPath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedDocument.put("id", new TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedDocument.put("source", new TableInfo.Column("source", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedDocument.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedDocument.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadedDocument.put("added", new TableInfo.Column("added", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadedDocument = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadedDocument = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadedDocument = new TableInfo("downloaded_documents", _columnsDownloadedDocument, _foreignKeysDownloadedDocument, _indicesDownloadedDocument);
        // Compares the table actually on disk with the expected layout. A changed type, such as
        // added stored as TEXT, returns a failed result listing expected and found.
        final TableInfo _existingDownloadedDocument = TableInfo.read(_db, "downloaded_documents");
        if (! _infoDownloadedDocument.equals(_existingDownloadedDocument)) {
          return new RoomOpenHelper.ValidationResult(false, "downloaded_documents(com.welvera.ecat.bo.DownloadedDocument).\n"
                  + " Expected:\n" + _infoDownloadedDocument + "\n"
                  + " Found:\n" + _existingDownloadedDocument);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a5d6d012d11b1519b3c5bcaa8428d486", "dcf82d4d883fd7dc406660e7c37ed2d1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the Room configuration builds the real SQLite helper around the callback.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Queries observing downloaded_documents are told when it changes. No shadow tables or views
    // are involved.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "downloaded_documents");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // DELETE runs inside the transaction, so the rows are removed together or not at all.
      _db.execSQL("DELETE FROM `downloaded_documents`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Checkpoint and VACUUM come after endTransaction, because SQLite cannot vacuum inside a
      // transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public DownloadedDocumentsDao downloadedDocumentsDao() {
    if (_downloadedDocumentsDao != null) {
      return _downloadedDocumentsDao;
    } else {
      synchronized(this) {
        // Checked again under the lock so that concurrent first calls share one DAO instance.
        if(_downloadedDocumentsDao == null) {
          _downloadedDocumentsDao = new DownloadedDocumentsDao_Impl(this);
        }
        return _downloadedDocumentsDao;
      }
    }
  }
}
