/*
 * Loads every caption row of one document from DocumentCaptions as DocumentCaption objects. The
 * query runs synchronously on the calling thread through the shared RoomDatabase, and the cursor
 * and pooled statement are released in a finally block.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.DocumentCaption;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentCaptionsDao_Impl extends DocumentCaptionsDao {
  // Database handle set in the constructor and used by the single query.
  public final RoomDatabase __db;

  public DocumentCaptionsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public List<DocumentCaption> getAllByDocumentId(final long documentId) {
    final String _sql = "SELECT * FROM DocumentCaptions WHERE DocumentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // documentId is a primitive and cannot be null. An id with no captions yields an empty list,
    // never null.
    _statement.bindLong(_argIndex, documentId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
      final int _cursorIndexOfDocumentId = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentId");
      final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "Value");
      final int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "Language");
      // Sized from the row count; each row, one per stored Language value, becomes one list entry.
      final List<DocumentCaption> _result = new ArrayList<DocumentCaption>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DocumentCaption _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpDocument_id;
        _tmpDocument_id = _cursor.getLong(_cursorIndexOfDocumentId);
        final String _tmpValue;
        _tmpValue = _cursor.getString(_cursorIndexOfValue);
        final long _tmpLanguage;
        _tmpLanguage = _cursor.getLong(_cursorIndexOfLanguage);
        _item = new DocumentCaption(_tmpId,_tmpDocument_id,_tmpValue,_tmpLanguage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Cursor closed before the statement goes back to Room's pool, even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
