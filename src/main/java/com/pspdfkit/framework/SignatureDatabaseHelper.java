/*
 * Opens or creates the SQLite database at the given path. The database holds one signatures table
 * of integer ids and signature JSON text, at schema version 1.
 */
package com.pspdfkit.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class SignatureDatabaseHelper extends SQLiteOpenHelper {
    private static final String CREATE_TABLE = "CREATE TABLE " + "signatures" + "("
            + "_id" + " INTEGER PRIMARY KEY" + ","
            + "signature_json" + " TEXT "
            + ")";

    public SignatureDatabaseHelper(final Context context, final String databasePath) {
        // The schema version is 1 and there is no cursor factory; SQLiteOpenHelper runs onCreate
        // only for a database that has no version set yet.
        super(context, databasePath, null, 1);
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        db.execSQL(CREATE_TABLE);
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
    }
}
