/*
 * Stores ProductDocument objects in product_documents and reads them back, with iddocument as the
 * key that update, delete and getById match on. Each write runs one prepared statement inside its
 * own transaction. Each read binds its arguments, walks a cursor and turns each row into a
 * ProductDocument through the same nine-argument constructor, then closes the cursor and releases
 * the query in finally. Lookups match an exact id, a list of ids, a type id or a pdfHashMD5 value,
 * or a LIKE pattern on category_Name or title.
 */
package com.welvera.ecat.room.document.dao;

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

import com.welvera.ecat.bo.ProductDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code ProductDocument}: table product_documents (the types list is not stored; its first entry is in typeid and category_Name).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProductDocumentsDao_Impl extends ProductDocumentsDao {
  // The database that every statement and transaction in this DAO runs against.
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ProductDocument> __insertionAdapterOfProductDocument;

  public final EntityDeletionOrUpdateAdapter<ProductDocument> __updateAdapterOfProductDocument;

  // Reused by delete(long): it is acquired on each call and released in finally.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reused by deleteAll in the same way as the single delete.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProductDocumentsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductDocument = new EntityInsertionAdapter<ProductDocument>(__db) {
      @Override
      public String createQuery() {
        // Nine positions in bind order: id, title, typeId, categoryName, fileUrl, activeFrom,
        // pdfHash (stored as pdfHashMD5), sortOrder and newUntilDate. With OR ABORT, a second row
        // with an iddocument already stored fails with a constraint error.
        return "INSERT OR ABORT INTO `product_documents` (`iddocument`,`title`,`typeid`,`category_Name`,`fileUrl`,`activeFrom`,`pdfHashMD5`,`sortOrder`,`newUntilDate`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDocument value) {
        // The id is a primitive, so it is always bound. Every other field binds SQL NULL when it
        // is null.
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTypeId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileUrl());
        }
        if (value.getActiveFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveFrom());
        }
        if (value.getPdfHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPdfHash());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSortOrder());
        }
        if (value.getNewUntilDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNewUntilDate());
        }
      }
    };
    this.__updateAdapterOfProductDocument = new EntityDeletionOrUpdateAdapter<ProductDocument>(__db) {
      @Override
      public String createQuery() {
        // SET rewrites all nine columns, including iddocument with the value it is matched on. The
        // row's key therefore stays the same.
        return "UPDATE OR ABORT `product_documents` SET `iddocument` = ?,`title` = ?,`typeid` = ?,`category_Name` = ?,`fileUrl` = ?,`activeFrom` = ?,`pdfHashMD5` = ?,`sortOrder` = ?,`newUntilDate` = ? WHERE `iddocument` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductDocument value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getTypeId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getTypeId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategoryName());
        }
        if (value.getFileUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileUrl());
        }
        if (value.getActiveFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getActiveFrom());
        }
        if (value.getPdfHash() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPdfHash());
        }
        if (value.getSortOrder() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getSortOrder());
        }
        if (value.getNewUntilDate() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getNewUntilDate());
        }
        // Position 10 binds the id for the WHERE clause. An id with no stored row updates nothing
        // and raises no error.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_documents WHERE iddocument = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every stored document is removed.
        final String _query = "DELETE FROM product_documents";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProductDocument data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single insert also runs in its own transaction. A duplicate id throws, and nothing is
      // written.
      __insertionAdapterOfProductDocument.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends ProductDocument> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All the rows share one transaction. If the third of five has an id already stored, the
      // exception skips setTransactionSuccessful and endTransaction rolls back the first two as
      // well, so the table stays as it was.
      __insertionAdapterOfProductDocument.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ProductDocument data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the document and runs the UPDATE once inside this transaction. The count of
      // changed rows is not returned to the caller.
      __updateAdapterOfProductDocument.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction opens. Deleting an id that is not stored removes
    // nothing and raises no error.
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement is released even when the delete throws, so the next call can acquire
      // it again.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    __db.beginTransaction();
    try {
      // Runs the same unconditional DELETE each time, so a call on an empty table is harmless.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<ProductDocument> getAll() {
    // There is no ORDER BY, so rows come back in whatever order SQLite reads them. A caller that
    // needs sortOrder must sort the list itself.
    final String _sql = "SELECT * FROM product_documents";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each column index is looked up once by name. A missing column throws here instead of
      // misreading rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      // Sized from the cursor's row count, so an empty table gives an empty list, not null.
      final List<ProductDocument> _result = new ArrayList<ProductDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocument _item;
        final long _tmpId;
        // The id is read with no null check, matching the primitive id field.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        // Nullable number columns are checked with isNull first, so a NULL becomes a null Long or
        // Integer.
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        // Text columns go straight to getString, with no isNull check.
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        // The argument order must match the column reads above. The types list is not among them.
        _item = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductDocument getById(final long id) {
    final String _sql = "SELECT * FROM product_documents WHERE iddocument = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final ProductDocument _result;
      // moveToFirst returns false on an empty cursor, which leads to the null result.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _result = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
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
  public List<ProductDocument> getByType(final long typeId) {
    // Rows whose typeid is NULL never match, because NULL = ? is not true in SQL. The list is
    // empty when nothing matches.
    final String _sql = "SELECT * FROM product_documents WHERE typeid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, typeId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final List<ProductDocument> _result = new ArrayList<ProductDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _item = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ProductDocument getDocumentByPdfHash(final String pdfhash) {
    // LIMIT 1 keeps a single row when several share a hash; without ORDER BY, which one is not
    // fixed. A null hash binds NULL, matches nothing and gives null.
    final String _sql = "SELECT * FROM product_documents WHERE pdfHashMD5  = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pdfhash == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pdfhash);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final ProductDocument _result;
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _result = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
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
  public List<ProductDocument> getSearchDocuments(final List<Long> documentids) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM product_documents WHERE iddocument IN (");
    // documentids must not be null, since size() is called on it before any query is built.
    final int _inputSize = documentids.size();
    // One placeholder per id. For example, [4, 9, 12] gives IN (?,?,?), and 4, 9 and 12 are then
    // bound at positions 1 to 3. An empty list gives IN (), which SQLite accepts and which returns
    // no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the list size, because the query has no other arguments.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row. A repeated id is bound twice, but each stored
    // row is still returned at most once.
    for (Long _item : documentids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final List<ProductDocument> _result = new ArrayList<ProductDocument>(_cursor.getCount());
      // Results follow SQLite's row order, not the order of documentids. Ids that are not stored
      // are simply missing from the list.
      while(_cursor.moveToNext()) {
        final ProductDocument _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _item_1 = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductDocument> searchCategoryName(final String q) {
    // q is the whole pattern and no % is added. "brochure" matches only a category equal to it,
    // ignoring ASCII case as SQLite's LIKE does, while "%brochure%" matches any category
    // containing it.
    final String _sql = "SELECT * FROM product_documents WHERE category_Name LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null q binds NULL, and LIKE NULL matches no row, so the result is an empty list.
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final List<ProductDocument> _result = new ArrayList<ProductDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _item = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ProductDocument> searchTitle(final String q) {
    // The same rules as searchCategoryName, applied to title: the caller supplies any wildcards,
    // and null matches nothing.
    final String _sql = "SELECT * FROM product_documents WHERE title LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (q == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, q);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "iddocument");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "typeid");
      final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_Name");
      final int _cursorIndexOfFileUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "fileUrl");
      final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "activeFrom");
      final int _cursorIndexOfPdfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfHashMD5");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
      final int _cursorIndexOfNewUntilDate = CursorUtil.getColumnIndexOrThrow(_cursor, "newUntilDate");
      final List<ProductDocument> _result = new ArrayList<ProductDocument>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ProductDocument _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle;
        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final Long _tmpTypeId;
        if (_cursor.isNull(_cursorIndexOfTypeId)) {
          _tmpTypeId = null;
        } else {
          _tmpTypeId = _cursor.getLong(_cursorIndexOfTypeId);
        }
        final String _tmpCategoryName;
        _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
        final String _tmpFileUrl;
        _tmpFileUrl = _cursor.getString(_cursorIndexOfFileUrl);
        final String _tmpActiveFrom;
        _tmpActiveFrom = _cursor.getString(_cursorIndexOfActiveFrom);
        final String _tmpPdfHash;
        _tmpPdfHash = _cursor.getString(_cursorIndexOfPdfHash);
        final Integer _tmpSortOrder;
        if (_cursor.isNull(_cursorIndexOfSortOrder)) {
          _tmpSortOrder = null;
        } else {
          _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
        }
        final String _tmpNewUntilDate;
        _tmpNewUntilDate = _cursor.getString(_cursorIndexOfNewUntilDate);
        _item = new ProductDocument(_tmpId,_tmpTitle,_tmpTypeId,_tmpCategoryName,_tmpFileUrl,_tmpActiveFrom,_tmpPdfHash,_tmpSortOrder,_tmpNewUntilDate);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row fails to read.
      _cursor.close();
      _statement.release();
    }
  }
}
