/*
 * Reads the most recent MarketRule row, the one with the highest Id, and maps its 28 columns into
 * a MarketRule object. getLast runs a parameterless query through the shared database handle and
 * resolves every column index by name before touching the row. It then reads integer-typed columns
 * with getInt and text columns with getString, and passes them positionally to the MarketRule
 * constructor. It returns null when the table is empty, and its finally block always frees the
 * cursor and the pooled statement.
 */
package com.welvera.ecat.room.ecat.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welvera.ecat.bo.MarketRule;

/**
 * Room-generated DAO for {@code MarketRules}.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MarketRulesDao_Impl extends MarketRulesDao {
    // Database the query runs against, set once in the constructor.
    public final RoomDatabase __db;

    public MarketRulesDao_Impl(RoomDatabase database) {
        this.__db = database;
    }

    @Override
    public MarketRule getLast() {
        // ORDER BY Id DESC LIMIT 1 picks the row with the largest Id, so if rows 1, 2 and 7 exist,
        // row 7 is returned no matter which was written last.
        final String _sql = "SELECT * FROM MarketRules ORDER BY Id DESC LIMIT 1";
        // Zero bind arguments, matching the query's lack of placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The false and null arguments tell DBUtil not to consider copying the cursor and not to
        // attach a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Every index is resolved by name before the row is read, so the table's column order
            // does not matter. A renamed or missing column makes getColumnIndexOrThrow throw
            // before any value is mapped.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "Id");
            final int _cursorIndexOfSkipLevel2 = CursorUtil.getColumnIndexOrThrow(_cursor, "SkipLevel2");
            final int _cursorIndexOfSkipLevel3 = CursorUtil.getColumnIndexOrThrow(_cursor, "SkipLevel3");
            final int _cursorIndexOfHidePriceGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "HidePriceGroup");
            final int _cursorIndexOfHidePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "HidePrice");
            final int _cursorIndexOfContactUsAlwaysStatic = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactUsAlwaysStatic");
            final int _cursorIndexOfUseProductShortDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "UseProductShortDescription");
            final int _cursorIndexOfDocumentBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentBaseUrl");
            final int _cursorIndexOfImageBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ImageBaseUrl");
            final int _cursorIndexOfContactUsPhoneUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactUsPhoneUrl");
            final int _cursorIndexOfContactUsTabletUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "ContactUsTabletUrl");
            final int _cursorIndexOfInitialTabIsCatalog = CursorUtil.getColumnIndexOrThrow(_cursor, "InitialTabIsCatalog");
            final int _cursorIndexOfInitialProductSearchResults = CursorUtil.getColumnIndexOrThrow(_cursor, "InitialProductSearchResults");
            final int _cursorIndexOfDisplayReverseRelationships = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayReverseRelationships");
            final int _cursorIndexOfHidePriceInProjectList = CursorUtil.getColumnIndexOrThrow(_cursor, "HidePriceInProjectList");
            final int _cursorIndexOfShowBrand = CursorUtil.getColumnIndexOrThrow(_cursor, "ShowBrand");
            final int _cursorIndexOfUsesMyWelvera = CursorUtil.getColumnIndexOrThrow(_cursor, "UsesMyWelvera");
            final int _cursorIndexOfHideSubprojectByDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "HideSubprojectByDefault");
            final int _cursorIndexOfDisplayENumber = CursorUtil.getColumnIndexOrThrow(_cursor, "DisplayENumber");
            final int _cursorIndexOfShareDocumentContent = CursorUtil.getColumnIndexOrThrow(_cursor, "ShareDocumentContent");
            final int _cursorIndexOfMyWelveraRegisterUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "MyWelveraRegisterUrl");
            final int _cursorIndexOfMyWelveraUpgradeUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "MyWelveraUpgradeUrl");
            final int _cursorIndexOfFlagLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "FlagLevels");
            final int _cursorIndexOfApplicationSymbols = CursorUtil.getColumnIndexOrThrow(_cursor, "ApplicationSymbols");
            final int _cursorIndexOfConsiderChildCategoriesAsTopLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "ConsiderChildCategoriesAsTopLevel");
            final int _cursorIndexOfMultibranded = CursorUtil.getColumnIndexOrThrow(_cursor, "Multibranded");
            final int _cursorIndexOfHasServices = CursorUtil.getColumnIndexOrThrow(_cursor, "HasServices");
            final int _cursorIndexOfDocumentsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "DocumentsActive");
            final MarketRule _result;
            // moveToFirst is false only when the table is empty, because LIMIT 1 leaves at most
            // one row.
            if (_cursor.moveToFirst()) {
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                final int _tmpSkipLevel2;
                // Flag-like columns are read with getInt, and the platform SQLite cursor returns 0
                // for a NULL, so an unset column reads the same as a stored 0.
                _tmpSkipLevel2 = _cursor.getInt(_cursorIndexOfSkipLevel2);
                final int _tmpSkipLevel3;
                _tmpSkipLevel3 = _cursor.getInt(_cursorIndexOfSkipLevel3);
                final int _tmpHidePriceGroup;
                _tmpHidePriceGroup = _cursor.getInt(_cursorIndexOfHidePriceGroup);
                final int _tmpHidePrice;
                _tmpHidePrice = _cursor.getInt(_cursorIndexOfHidePrice);
                final int _tmpContactUsAlwaysStatic;
                _tmpContactUsAlwaysStatic = _cursor.getInt(_cursorIndexOfContactUsAlwaysStatic);
                final int _tmpUseProductShortDescription;
                _tmpUseProductShortDescription = _cursor.getInt(_cursorIndexOfUseProductShortDescription);
                final String _tmpDocumentBaseUrl;
                // URL columns read as String keep NULL as null, so callers must handle a missing
                // base URL or contact URL.
                _tmpDocumentBaseUrl = _cursor.getString(_cursorIndexOfDocumentBaseUrl);
                final String _tmpImageBaseUrl;
                _tmpImageBaseUrl = _cursor.getString(_cursorIndexOfImageBaseUrl);
                final String _tmpContactUsPhoneUrl;
                _tmpContactUsPhoneUrl = _cursor.getString(_cursorIndexOfContactUsPhoneUrl);
                final String _tmpContactUsTabletUrl;
                _tmpContactUsTabletUrl = _cursor.getString(_cursorIndexOfContactUsTabletUrl);
                final int _tmpInitialTabIsCatalog;
                _tmpInitialTabIsCatalog = _cursor.getInt(_cursorIndexOfInitialTabIsCatalog);
                final int _tmpInitialProductSearchResults;
                _tmpInitialProductSearchResults = _cursor.getInt(_cursorIndexOfInitialProductSearchResults);
                final int _tmpDisplayReverseRelationships;
                _tmpDisplayReverseRelationships = _cursor.getInt(_cursorIndexOfDisplayReverseRelationships);
                final int _tmpHidePriceInProjectList;
                _tmpHidePriceInProjectList = _cursor.getInt(_cursorIndexOfHidePriceInProjectList);
                final int _tmpShowBrand;
                _tmpShowBrand = _cursor.getInt(_cursorIndexOfShowBrand);
                final int _tmpUsesMyWelvera;
                _tmpUsesMyWelvera = _cursor.getInt(_cursorIndexOfUsesMyWelvera);
                final int _tmpHideSubprojectByDefault;
                _tmpHideSubprojectByDefault = _cursor.getInt(_cursorIndexOfHideSubprojectByDefault);
                final int _tmpDisplayENumber;
                _tmpDisplayENumber = _cursor.getInt(_cursorIndexOfDisplayENumber);
                final String _tmpShareDocumentContent;
                // ShareDocumentContent is read as text, not as an int, so the constructor receives
                // it as a String like the URL columns.
                _tmpShareDocumentContent = _cursor.getString(_cursorIndexOfShareDocumentContent);
                final String _tmpMyWelveraRegisterUrl;
                _tmpMyWelveraRegisterUrl = _cursor.getString(_cursorIndexOfMyWelveraRegisterUrl);
                final String _tmpMyWelveraUpgradeUrl;
                _tmpMyWelveraUpgradeUrl = _cursor.getString(_cursorIndexOfMyWelveraUpgradeUrl);
                final String _tmpFlagLevels;
                _tmpFlagLevels = _cursor.getString(_cursorIndexOfFlagLevels);
                final String _tmpApplicationSymbols;
                _tmpApplicationSymbols = _cursor.getString(_cursorIndexOfApplicationSymbols);
                final String _tmpConsiderChildCategoriesAsTopLevel;
                // ConsiderChildCategoriesAsTopLevel is likewise read as a String, unlike the
                // neighbouring int columns.
                _tmpConsiderChildCategoriesAsTopLevel = _cursor.getString(_cursorIndexOfConsiderChildCategoriesAsTopLevel);
                final int _tmpMultibranded;
                _tmpMultibranded = _cursor.getInt(_cursorIndexOfMultibranded);
                final int _tmpHasServices;
                _tmpHasServices = _cursor.getInt(_cursorIndexOfHasServices);
                final int _tmpDocumentsActive;
                _tmpDocumentsActive = _cursor.getInt(_cursorIndexOfDocumentsActive);
                // The 28 arguments are positional and must follow the MarketRule constructor's
                // parameter order. Swapping two ints such as HidePrice and HidePriceGroup, or two
                // Strings such as DocumentBaseUrl and ImageBaseUrl, still compiles but silently
                // swaps their values.
                _result = new MarketRule(_tmpId,_tmpSkipLevel2,_tmpSkipLevel3,_tmpHidePriceGroup,_tmpHidePrice,_tmpContactUsAlwaysStatic,_tmpUseProductShortDescription,_tmpDocumentBaseUrl,_tmpImageBaseUrl,_tmpContactUsPhoneUrl,_tmpContactUsTabletUrl,_tmpInitialTabIsCatalog,_tmpInitialProductSearchResults,_tmpDisplayReverseRelationships,_tmpHidePriceInProjectList,_tmpShowBrand,_tmpUsesMyWelvera,_tmpHideSubprojectByDefault,_tmpDisplayENumber,_tmpShareDocumentContent,_tmpMyWelveraRegisterUrl,_tmpMyWelveraUpgradeUrl,_tmpFlagLevels,_tmpApplicationSymbols,_tmpConsiderChildCategoriesAsTopLevel,_tmpMultibranded,_tmpHasServices,_tmpDocumentsActive);
            } else {
                // null signals that no MarketRule row is stored.
                _result = null;
            }
            return _result;
        } finally {
            // Running in finally frees the cursor and returns the statement to Room's pool even if
            // a column lookup or the constructor throws.
            _cursor.close();
            _statement.release();
        }
    }
}
