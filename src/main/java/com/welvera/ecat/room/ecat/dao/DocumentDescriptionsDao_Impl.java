/*
 * Reads the per-language description rows that belong to one document and turns each row into a
 * DocumentDescription. The single query method binds the document id, runs the statement through
 * the shared database handle, maps columns by name, and frees the cursor and the pooled statement
 * whatever the outcome.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.DocumentDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-generated DAO for {@code DocumentDescriptions} (descriptions of a {@code Document} per language).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDescriptionsDao_Impl extends DocumentDescriptionsDao {
  // Database every query here runs against, set once by the constructor.
  public final RoomDatabase __db;

  public DocumentDescriptionsDao_Impl(RoomDatabase database) {
    this.__db = database;
  }

  @Override
  public List<DocumentDescription> getAllByDocumentId(long documentId) {
    // No language filter is applied, so a document with descriptions in three languages yields
    // three items, and an unknown id yields an empty list rather than null.
    final String _sql = "SELECT * FROM DocumentDescriptions WHERE DocumentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      final List<DocumentDescription> _result = new ArrayList<DocumentDescription>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentDescription _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDocumentId;
        _tmpDocumentId = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpValue;
        // getString gives null for a NULL Value, while the getLong reads turn NULL into 0.
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _item = new DocumentDescription(_tmpId,_tmpDocumentId,_tmpValue,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Running in finally frees the cursor and hands the statement back to Room's pool even when
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
