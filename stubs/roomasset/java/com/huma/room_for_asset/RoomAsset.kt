// Replaces the RoomAsset library (com.huma.room_for_asset, not served by any registry): the members the
// app calls. It opens a prepared SQLite file with Room; a file shipped in assets/databases/ is first
// copied by the served SQLiteAssetHelper, at the version written in the file's own header.
package com.huma.room_for_asset

import android.content.Context
import androidx.core.content.edit
import androidx.preference.PreferenceManager
import androidx.room.Room
import androidx.room.RoomDatabase
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper
import java.io.DataInputStream
import java.io.File

object RoomAsset {

    private const val INSTANTIATED = "instantiated"

    /**
     * A builder for the database file [name] in [storageDirectory] (the app's databases folder when
     * null). The file must hold the schema and the user_version that the Room class expects.
     */
    @JvmStatic
    @JvmOverloads
    fun <T : RoomDatabase> databaseBuilder(
        context: Context,
        klass: Class<T>,
        name: String,
        storageDirectory: String? = null
    ): RoomDatabase.Builder<T> {
        val file = if (storageDirectory != null) File(storageDirectory, name) else context.getDatabasePath(name)
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (!preferences.getBoolean(INSTANTIATED, false) && !file.exists()) {
            assetVersion(context, name)?.let { version ->
                SQLiteAssetHelper(context, name, file.parent, null, version).run {
                    readableDatabase
                    close()
                }
            }
        }
        if (file.exists()) preferences.edit { putBoolean(INSTANTIATED, true) }
        return Room.databaseBuilder(context.applicationContext, klass, file.absolutePath)
    }

    /** user_version of assets/databases/[name] (SQLite header offset 60), null when there is no such asset. */
    private fun assetVersion(context: Context, name: String): Int? = try {
        context.assets.open("databases/$name").use { input ->
            DataInputStream(input).run {
                skipBytes(60)
                readInt()
            }
        }
    } catch (e: java.io.IOException) {
        null
    }
}
