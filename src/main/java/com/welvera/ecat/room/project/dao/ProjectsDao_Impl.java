/*
 * Stores and queries projects in projects_table, where a row whose Parent_id is 0 is a top-level
 * project and any other Parent_id names the project it belongs to. The constructor prepares one
 * insert adapter, one update adapter and four reusable statements. Writes run these inside a
 * transaction, and reads run one-off SELECTs whose rows are copied into new DBProject objects
 * through setters. Deletion is split by level: delete(long) removes only rows with a non-zero
 * parent, deleteAllSubprojects removes the children of one parent, deleteSubprojects removes any
 * listed ids, and deleteAll empties the table. Each method asserts it is not inside a suspending
 * transaction and blocks until the database work is done.
 */
package com.welvera.ecat.room.project.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvera.ecat.databases.user.models.DBProject;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code DBProject}: table projects_table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectsDao_Impl extends ProjectsDao {
  // Database shared by every adapter and statement below.
  public final RoomDatabase __db;

  // Inserts with INSERT OR ABORT, so a conflicting row throws rather than replacing the stored
  // one.
  public final EntityInsertionAdapter<DBProject> __insertionAdapterOfDBProject;

  // Rewrites whole project rows, matching each one by its current id.
  public final EntityDeletionOrUpdateAdapter<DBProject> __updateAdapterOfDBProject;

  public final SharedSQLiteStatement __preparedStmtOfDelete;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAllSubprojects;

  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public final SharedSQLiteStatement __preparedStmtOfRename;

  public ProjectsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProject = new EntityInsertionAdapter<DBProject>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column order id, title, Parent_id, created_at, and each null
        // field is bound as SQL NULL.
        return "INSERT OR ABORT INTO `projects_table` (`id`,`title`,`Parent_id`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
      }
    };
    this.__updateAdapterOfDBProject = new EntityDeletionOrUpdateAdapter<DBProject>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on the current id, which is also written back with the same value;
        // placeholder 5 repeats that id for the WHERE clause.
        return "UPDATE OR ABORT `projects_table` SET `id` = ?,`title` = ?,`Parent_id` = ?,`created_at` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProject value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getParentId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCreatedAt());
        }
        // When the id is null, "id = NULL" is never true, so the update changes no row and raises
        // no error.
        if (value.getId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getId());
        }
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite column names are case-insensitive, so parent_id here is the same column as
        // Parent_id. The non-zero test leaves top-level projects in place: delete(5) removes row 5
        // only if its parent is not 0, and a NULL parent also fails the test, so that row stays.
        final String _query = "DELETE FROM projects_table WHERE id = ? AND parent_id != 0;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllSubprojects = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every direct child of the given parent, except a row whose own id is 0. For
        // example, passing 5 removes all rows with Parent_id 5, while passing 0 removes every
        // top-level project apart from an id-0 row. Children of the removed rows are not touched
        // by this statement.
        final String _query = "DELETE FROM projects_table WHERE id != 0 AND parent_id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects_table;";
        return _query;
      }
    };
    this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only the title of the row with the given id, whatever its parent.
        final String _query = "UPDATE projects_table SET title = ? WHERE id = ?;";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBProject data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProject.insert(data);
      // Reached only if the insert did not throw; otherwise endTransaction in finally rolls the
      // insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends DBProject> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is inserted under one transaction: any failing row discards all of them,
      // and an empty list writes nothing.
      __insertionAdapterOfDBProject.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBProject data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An id that is not in the table is not an error and changes nothing.
      __updateAdapterOfDBProject.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DBProject> getProjects() {
    // Returns top-level projects only, sorted by title; rows with a NULL Parent_id fail "= 0" and
    // are left out, and an empty table gives an empty list.
    final String _sql = "SELECT * FROM projects_table WHERE Parent_id = 0 ORDER BY title;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by name once before the loop, and the lookup throws if a column is
      // missing from the table.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<DBProject> _result = new ArrayList<DBProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProject _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        // title and created_at are read with getString without an isNull check and passed straight
        // to the setters.
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        // Each DBProject is built empty and filled through setters, so every field, including id,
        // comes from the row.
        _item = new DBProject();
        _item.setId(_tmpId);
        _item.setTitle(_tmpTitle);
        _item.setParentId(_tmpParentId);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBProject get(final long id) {
    final String _sql = "SELECT * FROM projects_table WHERE id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final DBProject _result;
      // Only the first row is mapped; when no project has this id the result is null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _result = new DBProject();
        _result.setId(_tmpId);
        _result.setTitle(_tmpTitle);
        _result.setParentId(_tmpParentId);
        _result.setCreatedAt(_tmpCreatedAt);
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
  public List<DBProject> getSubProjectsWithParentProject(final long parentId) {
    // Runs the same query and mapping as getSubProjects(long): both return the direct children of
    // parentId sorted by title, without grandchildren.
    final String _sql = "SELECT * FROM projects_table WHERE Parent_id = ? ORDER BY title;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<DBProject> _result = new ArrayList<DBProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProject _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item = new DBProject();
        _item.setId(_tmpId);
        _item.setTitle(_tmpTitle);
        _item.setParentId(_tmpParentId);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBProject> getSubProjects(final long parentId) {
    // Passing 0 returns the top-level projects, the same rows as getProjects.
    final String _sql = "SELECT * FROM projects_table WHERE Parent_id = ? ORDER BY title;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, parentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<DBProject> _result = new ArrayList<DBProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProject _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item = new DBProject();
        _item.setId(_tmpId);
        _item.setTitle(_tmpTitle);
        _item.setParentId(_tmpParentId);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DBProject> getSubProjects() {
    // Returns every non-top-level project from all parents in one list sorted by title; rows with
    // a NULL parent are excluded because "NULL != 0" is not true.
    final String _sql = "SELECT * FROM projects_table WHERE Parent_id != 0 ORDER BY title;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "Parent_id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<DBProject> _result = new ArrayList<DBProject>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProject _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpParentId;
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _tmpParentId = null;
        } else {
          _tmpParentId = _cursor.getLong(_cursorIndexOfParentId);
        }
        final String _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        _item = new DBProject();
        _item.setId(_tmpId);
        _item.setTitle(_tmpTitle);
        _item.setParentId(_tmpParentId);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Long getLastProjectId() {
    // created_at is written as a string, so "last" means the greatest created_at under SQLite's
    // comparison rather than the highest id. When several rows share that value, which one is
    // returned is not defined.
    final String _sql = "SELECT id FROM projects_table ORDER BY created_at DESC LIMIT 1;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Long _result;
      if(_cursor.moveToFirst()) {
        // Null comes back both when the table is empty and when the stored id is NULL, so callers
        // cannot tell the two cases apart.
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getLong(0);
        }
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
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released in
    // finally for reuse by later calls.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The affected-row count is discarded, so calling delete with a top-level project's id
      // silently removes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteSubprojects(final List<Long> ids) {
    // The SQL is built on each call with one placeholder per id: ids [3, 7] give "DELETE FROM
    // projects_table WHERE id IN (?,?);" bound to 3 and 7. It is compiled directly from the
    // database rather than held as a shared statement because the placeholder count varies.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM projects_table WHERE id IN (");
    final int _inputSize = ids.size();
    // An empty list produces "IN ()", which SQLite accepts and which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(");");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as NULL, and "id IN (NULL)" never matches, so that entry deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    // Unlike delete(long), there is no parent check here: listed top-level projects are removed as
    // well.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All listed ids are removed by one statement in one transaction, so either all of them go
      // or, if the statement fails, none do.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllSubprojects(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSubprojects.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Goes only one level deep: grandchildren of the given project keep their rows.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllSubprojects.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // Removes top-level projects and sub-projects alike.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void rename(final String title, final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
    int _argIndex = 1;
    // A null title is stored as NULL rather than rejected.
    if (title == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, title);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // There is no parent filter, so both top-level projects and sub-projects can be renamed; an
      // unknown id changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfRename.release(_stmt);
    }
  }
}
