/*
 * Implements data access for project products on top of a RoomDatabase. The constructor builds one
 * insert adapter, one update adapter and three reusable statements. Each public method either runs
 * one of these inside a database transaction, or runs a one-off SELECT and maps its cursor rows
 * back into DBProjectProduct objects. Writes bind the object's product id into the ref column, and
 * reads map ref back to the product id. Each method first asserts it is not inside a suspending
 * transaction and then blocks the calling thread until the database work is done.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welvera.ecat.databases.user.models.DBProjectProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code DBProjectProduct}: table projects_products_table; ref holds the catalogue product id.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ProjectProductsDao_Impl extends ProjectProductsDao {
  // Database that every adapter and statement below is bound to; all transactions and queries of
  // this DAO go through it.
  public final RoomDatabase __db;

  // Inserts whole rows with INSERT OR ABORT, so a constraint conflict throws instead of replacing
  // the existing row.
  public final EntityInsertionAdapter<DBProjectProduct> __insertionAdapterOfDBProjectProduct;

  // Rewrites whole rows, matching each one by the object's current id.
  public final EntityDeletionOrUpdateAdapter<DBProjectProduct> __updateAdapterOfDBProjectProduct;

  // Reusable statement that changes only the amount of the rows that match a project and product
  // pair.
  public final SharedSQLiteStatement __preparedStmtOfUpdate3;

  // Reusable statement that removes a single row by its id.
  public final SharedSQLiteStatement __preparedStmtOfDelete;

  // Reusable statement that empties the whole table.
  public final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public ProjectProductsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDBProjectProduct = new EntityInsertionAdapter<DBProjectProduct>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `projects_products_table` (`id`,`project_id`,`ref`,`reference`,`amount`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProjectProduct value) {
        // Each nullable field is bound as SQL NULL when null and as a long or string otherwise.
        // Placeholders 1 to 5 follow the column order id, project_id, ref, reference, amount, so
        // reordering either side breaks the mapping.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        // The product id is stored in the ref column, and the read methods map ref back to the
        // product id.
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductId());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAmount());
        }
      }
    };
    this.__updateAdapterOfDBProjectProduct = new EntityDeletionOrUpdateAdapter<DBProjectProduct>(__db) {
      @Override
      public String createQuery() {
        // The id appears both in SET and in WHERE: the row is found by the object's id and its id
        // is written back with the same value, so this path never changes a row's key.
        return "UPDATE OR ABORT `projects_products_table` SET `id` = ?,`project_id` = ?,`ref` = ?,`reference` = ?,`amount` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DBProjectProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getProjectId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getProjectId());
        }
        if (value.getProductId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getProductId());
        }
        if (value.getReference() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReference());
        }
        if (value.getAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getAmount());
        }
        // Placeholder 6 feeds the WHERE clause. When the id is null, "id = NULL" is never true in
        // SQL, so an object that has no id updates zero rows and raises no error.
        if (value.getId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdate3 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // If several rows share the same project_id and ref, all of them get the new amount; if
        // none match, nothing changes and no error is raised.
        final String _query = "UPDATE projects_products_table SET amount = ? WHERE project_id = ? AND ref = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects_products_table WHERE id = ?;";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM projects_products_table;";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DBProjectProduct data) {
    // Room's guard against running this blocking call inside a suspending transaction; it throws
    // in that case before any work is done.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDBProjectProduct.insert(data);
      // Reached only if the insert did not throw; on an ABORT conflict this line is skipped and
      // endTransaction in finally rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final List<? extends DBProjectProduct> data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in under one transaction, so if any row fails, none of the list is
      // kept; an empty list commits without writing anything.
      __insertionAdapterOfDBProjectProduct.insert(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DBProjectProduct data) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the UPDATE for this object; an id that is not in the table is not an error and
      // changes nothing.
      __updateAdapterOfDBProjectProduct.handle(data);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<DBProjectProduct> getAll() {
    // ORDER BY ref groups rows of the same product together; rows with equal ref, such as the same
    // product in different projects, come back in an unspecified order.
    final String _sql = "SELECT * FROM projects_products_table ORDER BY ref;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop; getColumnIndexOrThrow throws
      // if the table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      // The list is presized to the cursor's row count, and an empty table yields an empty list,
      // never null.
      final List<DBProjectProduct> _result = new ArrayList<DBProjectProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProjectProduct _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        }
        final String _tmpReference;
        // Unlike the numeric columns, reference has no isNull check; whatever getString returns is
        // passed straight to setReference.
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final Long _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        }
        // The constructor takes project id, product id and amount only, so id and reference must
        // be set afterwards or the object would lack them.
        _item = new DBProjectProduct(_tmpProjectId,_tmpProductId,_tmpAmount);
        _item.setId(_tmpId);
        _item.setReference(_tmpReference);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both even when mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DBProjectProduct get(final long id) {
    final String _sql = "SELECT * FROM projects_products_table WHERE id = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final DBProjectProduct _result;
      // Only the first row is mapped; when no row has this id the method returns null instead of
      // throwing, so callers must check for null.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        }
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final Long _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        }
        _result = new DBProjectProduct(_tmpProjectId,_tmpProductId,_tmpAmount);
        _result.setId(_tmpId);
        _result.setReference(_tmpReference);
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
  public DBProjectProduct get(final long projectId, final long productId) {
    // There is no ORDER BY, so if two rows hold the same project and product, which of them is
    // returned is not defined.
    final String _sql = "SELECT * FROM projects_products_table WHERE project_id = ? AND ref = ?;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, productId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final DBProjectProduct _result;
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        }
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final Long _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        }
        _result = new DBProjectProduct(_tmpProjectId,_tmpProductId,_tmpAmount);
        _result.setId(_tmpId);
        _result.setReference(_tmpReference);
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
  public List<DBProjectProduct> getProductsForProject(final long projectId) {
    // Uses the same mapping as getAll but keeps only one project's rows; a project with no
    // products gives an empty list.
    final String _sql = "SELECT * FROM projects_products_table WHERE project_id = ? ORDER BY ref;";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "ref");
      final int _cursorIndexOfReference = CursorUtil.getColumnIndexOrThrow(_cursor, "reference");
      final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
      final List<DBProjectProduct> _result = new ArrayList<DBProjectProduct>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DBProjectProduct _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final Long _tmpProjectId;
        if (_cursor.isNull(_cursorIndexOfProjectId)) {
          _tmpProjectId = null;
        } else {
          _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        }
        final Long _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getLong(_cursorIndexOfProductId);
        }
        final String _tmpReference;
        _tmpReference = _cursor.getString(_cursorIndexOfReference);
        final Long _tmpAmount;
        if (_cursor.isNull(_cursorIndexOfAmount)) {
          _tmpAmount = null;
        } else {
          _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
        }
        _item = new DBProjectProduct(_tmpProjectId,_tmpProductId,_tmpAmount);
        _item.setId(_tmpId);
        _item.setReference(_tmpReference);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void update(final long amount, final long projectId, final long productId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction starts and released in
    // finally so the next call can reuse it. Parameters map in order to amount, project_id and
    // ref: update(4, 10, 77) sets amount 4 on rows with project_id 10 and ref 77.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdate3.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, amount);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, projectId);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, productId);
    __db.beginTransaction();
    try {
      // The count of affected rows is discarded, so callers cannot tell whether any row matched.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdate3.release(_stmt);
    }
  }

  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Deleting an id that is not in the table changes nothing and raises no error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
      // Removes every row of every project in a single statement.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
