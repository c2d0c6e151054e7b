/*
 * Opens the SQLite file named in the configuration through its helper factory, creating both
 * tables and the identity row in room_master_table when the file is new. Each open then checks the
 * stored tables against the expected columns and makes the database known to the invalidation
 * tracker. Registered callbacks are told of creation, opening and destructive migration. Each DAO
 * is made lazily once per instance, and clearAllTables empties both tables in one transaction.
 */
package com.welvera.ecat.databases.user;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.welvera.ecat.room.project.dao.ProjectsDao;
import com.welvera.ecat.room.project.dao.ProjectsDao_Impl;
import com.welvera.ecat.room.project.dao.ProjectProductsDao;
import com.welvera.ecat.room.project.dao.ProjectProductsDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room-generated database behind UserB2bDatabase: projects_table and projects_products_table.
 */
public final class UserB2bDatabase_Impl extends UserB2bDatabase {
  /**
   * Filled in lazily by projectsDao() and projectProductsDao(); volatile because those methods
   * read them before taking the lock.
   */
  public volatile ProjectsDao _projectsDao;

  public volatile ProjectProductsDao _projectProductsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's version 1 must equal the version in the @Database annotation; the first
    // string passed with the delegate is the same identity value written into room_master_table at
    // creation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column names and types here must match the expected columns in onValidateSchema exactly,
        // including the capital in Parent_id, or every open fails validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `title` TEXT, `Parent_id` INTEGER, `created_at` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `projects_products_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `project_id` INTEGER, `ref` INTEGER, `reference` TEXT, `amount` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the single identity row; INSERT OR REPLACE keeps it single if creation runs
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dbfbc6767a182ea7b3a9160a3650abc5')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // The tables are dropped before the callbacks run, so a callback sees the database without
        // them.
        _db.execSQL("DROP TABLE IF EXISTS `projects_table`");
        _db.execSQL("DROP TABLE IF EXISTS `projects_products_table`");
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
        // The database is stored and the tracker set up before the callbacks, so a callback
        // querying in onOpen works against a ready database.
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
        // Clears full-text-search sync triggers before migration, so that migration steps do not
        // run into them.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the table layout expected by the entities with the layout read from the file; a
      // false result stops the database from opening, with the expected and found layouts in the
      // message.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsDBProject = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, not-null, primary key position and default: id is the only
        // key column, at position 1, and 0 marks the other columns as outside the key.
        _columnsDBProject.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProject.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProject.put("Parent_id", new TableInfo.Column("Parent_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProject.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBProject = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBProject = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBProject = new TableInfo("projects_table", _columnsDBProject, _foreignKeysDBProject, _indicesDBProject);
        // If a column were renamed in the file, say Parent_id to parent_id, this layout would no
        // longer equal the expected one and the result would be false.
        final TableInfo _existingDBProject = TableInfo.read(_db, "projects_table");
        if (! _infoDBProject.equals(_existingDBProject)) {
          return new RoomOpenHelper.ValidationResult(false, "projects_table(com.welvera.ecat.databases.user.models.DBProject).\n"
                  + " Expected:\n" + _infoDBProject + "\n"
                  + " Found:\n" + _existingDBProject);
        }
        final HashMap<String, TableInfo.Column> _columnsDBProjectProduct = new HashMap<String, TableInfo.Column>(5);
        _columnsDBProjectProduct.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProjectProduct.put("project_id", new TableInfo.Column("project_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProjectProduct.put("ref", new TableInfo.Column("ref", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProjectProduct.put("reference", new TableInfo.Column("reference", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDBProjectProduct.put("amount", new TableInfo.Column("amount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDBProjectProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDBProjectProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDBProjectProduct = new TableInfo("projects_products_table", _columnsDBProjectProduct, _foreignKeysDBProjectProduct, _indicesDBProjectProduct);
        final TableInfo _existingDBProjectProduct = TableInfo.read(_db, "projects_products_table");
        if (! _infoDBProjectProduct.equals(_existingDBProjectProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "projects_products_table(com.welvera.ecat.databases.user.models.DBProjectProduct).\n"
                  + " Expected:\n" + _infoDBProjectProduct + "\n"
                  + " Found:\n" + _existingDBProjectProduct);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "dbfbc6767a182ea7b3a9160a3650abc5", "bd0cec289a5b8bcf85539e0adaa7e3cc");
    // The file name comes from the configuration, which UserB2bDatabase builds with NAME.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so the tracker watches only the two table names.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "projects_table","projects_products_table");
  }

  @Override
  public void clearAllTables() {
    // The main-thread check is skipped when the builder allowed main-thread queries, as
    // UserB2bDatabase's builder does.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `projects_table`");
      _db.execSQL("DELETE FROM `projects_products_table`");
      super.setTransactionSuccessful();
    } finally {
      // The transaction always ends, even when a delete throws, so the connection is not left
      // inside it.
      super.endTransaction();
      // The checkpoint writes pending log pages into the main file before the file is compacted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped when the caller has an outer
      // transaction open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ProjectsDao projectsDao() {
    // The fast path returns an existing DAO without locking; the second null test under the lock
    // ensures two threads never create two DAOs.
    if (_projectsDao != null) {
      return _projectsDao;
    } else {
      synchronized(this) {
        if(_projectsDao == null) {
          _projectsDao = new ProjectsDao_Impl(this);
        }
        return _projectsDao;
      }
    }
  }

  @Override
  public ProjectProductsDao projectProductsDao() {
    // Same double-checked pattern as projectsDao, for the products DAO.
    if (_projectProductsDao != null) {
      return _projectProductsDao;
    } else {
      synchronized(this) {
        if(_projectProductsDao == null) {
          _projectProductsDao = new ProjectProductsDao_Impl(this);
        }
        return _projectProductsDao;
      }
    }
  }
}
