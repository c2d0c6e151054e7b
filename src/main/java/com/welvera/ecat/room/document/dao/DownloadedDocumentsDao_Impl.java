/*
 * Stores DownloadedDocument objects in the downloaded_documents table and reads them back. Each
 * write uses one prepared statement and runs it inside its own transaction. Each read walks a
 * cursor and builds each DownloadedDocument through the six-column constructor. The LiveData
 * variant reruns that same query whenever the table changes, so observers get the current list
 * after every insert, update or delete.
 */
package com.welvera.ecat.room.document.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvera.ecat.bo.DownloadedDocument;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-generated DAO for {@code DownloadedDocument}: table downloaded_documents, keyed by the local file name (localPath).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedDocumentsDao_Impl extends DownloadedDocumentsDao {
  // The database that every statement, transaction and invalidation callback here runs against.
  public final RoomDatabase __db;

  // Builds and binds the INSERT for one or many documents.
  public final EntityInsertionAdapter<DownloadedDocument> __insertionAdapterOfDownloadedDocument;

  // Builds and binds the UPDATE, which matches the row by its name.
  public final EntityDeletionOrUpdateAdapter<DownloadedDocument> __updateAdapterOfDownloadedDocument;

  // One DELETE statement, acquired and released on each deleteByName call so it can be reused.
  public final SharedSQLiteStatement __preparedStmtOfDeleteByName;

  public DownloadedDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedDocument = new EntityInsertionAdapter<DownloadedDocument>(__db) {
      @Override
      public String createQuery() {
        // Positions 1 to 6 must follow this column order. The name is stored in localPath and the
        // order value in added. With OR ABORT, a row whose key is already stored fails with a
        // constraint error.
        return "INSERT OR ABORT INTO `downloaded_documents` (`localPath`,`id`,`source`,`title`,`url`,`added`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedDocument value) {
        // Each nullable getter binds SQL NULL for null, so every position is always bound.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSource());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrder());
        }
      }
    };
    this.__updateAdapterOfDownloadedDocument = new EntityDeletionOrUpdateAdapter<DownloadedDocument>(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause looks for the row under the same name that SET writes. An update
        // therefore cannot rename a row, and a name with no row changes nothing and raises no
        // error.
        return "UPDATE OR ABORT `downloaded_documents` SET `localPath` = ?,`id` = ?,`source` = ?,`title` = ?,`url` = ?,`added` = ? WHERE `localPath` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadedDocument value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getId());
        }
        if (value.getSource() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getSource());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        if (value.getOrder() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getOrder());
        }
        // Position 7 binds the name again, this time for the WHERE clause.
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteByName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM downloaded_documents WHERE localPath = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadedDocument data) {
    // Fails at once when this blocking call is made inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDownloadedDocument.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends DownloadedDocument> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the rows share one transaction. If the second of three has a name already stored, the
      // exception skips setTransactionSuccessful, endTransaction rolls back the first insert, and
      // none of the three stay.
      __insertionAdapterOfDownloadedDocument.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DownloadedDocument data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfDownloadedDocument.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByName(final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByName.acquire();
    int _argIndex = 1;
    // A null name binds NULL. Because localPath = NULL is never true in SQL, nothing is deleted.
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released even when the delete throws, so the next call can acquire it.
      __preparedStmtOfDeleteByName.release(_stmt);
    }
  }

  @Override
  public List<DownloadedDocument> getRecentDocuments() {
    // Ascending by added, so the oldest entries come first, and SQLite sorts NULL values before
    // all others. For example, added values 5, null and 2 come back as null, 2, 5.
    final String _sql = "SELECT * FROM downloaded_documents ORDER BY added";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name. A missing column throws here instead of
      // misreading rows.
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
      final List<DownloadedDocument> _result = new ArrayList<DownloadedDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedDocument _item;
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final Long _tmpId;
        // Number columns are checked with isNull so that a NULL becomes a null Long or Integer.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Integer _tmpSource;
        if (_cursor.isNull(_cursorIndexOfSource)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getInt(_cursorIndexOfSource);
        }
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpUrl;
        _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        final Long _tmpOrder;
        if (_cursor.isNull(_cursorIndexOfOrder)) {
          _tmpOrder = null;
        } else {
          _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
        }
        // The constructor order (name, id, source, title, url, order) must match the column reads
        // above.
        _item = new DownloadedDocument(_tmpName,_tmpId,_tmpSource,_tmpTitle,_tmpUrl,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<DownloadedDocument>> getRecentDocumentsLiveData() {
    final String _sql = "SELECT * FROM downloaded_documents ORDER BY added";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever downloaded_documents is invalidated, and each run delivers a fresh
    // list to active observers. The query object is kept for every rerun, so it cannot be released
    // after each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"downloaded_documents"}, false, new Callable<List<DownloadedDocument>>() {
      @Override
      public List<DownloadedDocument> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "localPath");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final List<DownloadedDocument> _result = new ArrayList<DownloadedDocument>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedDocument _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfId);
            }
            final Integer _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpUrl;
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            final Long _tmpOrder;
            if (_cursor.isNull(_cursorIndexOfOrder)) {
              _tmpOrder = null;
            } else {
              _tmpOrder = _cursor.getLong(_cursorIndexOfOrder);
            }
            _item = new DownloadedDocument(_tmpName,_tmpId,_tmpSource,_tmpTitle,_tmpUrl,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable itself is finalized, because every rerun needs the
        // statement.
        _statement.release();
      }
    });
  }
}
