package com.welvera.ecat.room.ecat.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import java.io.File
import java.util.concurrent.Executors

/** Test support: the sample catalogue, fresh singletons, work off the main thread. */
object SampleCatalogue {

    /**
     * Builds ecat-data.db from stubs/server/ecat-data.sql in the databases folder (its {server} the test server, when one
     * runs, as the server's own copy has it) and opens EcatDatabase on it.
     */
    fun install(context: Context) {
        EcatDatabase.clear(context)
        val file = context.getDatabasePath(EcatDatabase.NEW_NAME)
        file.parentFile!!.mkdirs()
        file.delete()
        val db = SQLiteDatabase.openOrCreateDatabase(file, null)
        File("stubs/server/ecat-data.sql").readText().split(";\n")
            .map { s -> s.lines().filterNot { it.trimStart().startsWith("--") }.joinToString("\n").trim() }
            .filter { it.isNotEmpty() && it != "BEGIN TRANSACTION" && it != "COMMIT" }
            .forEach { db.execSQL(it.replace("{server}", System.getProperty("ecat.server") ?: "{server}")) }
        db.close()
        EcatDatabase.init(context)
    }

    /** Closes and forgets a database singleton held in a static field. */
    fun reset(owner: Class<*>, field: String) {
        owner.getDeclaredField(field).apply {
            isAccessible = true
            (get(null) as? RoomDatabase)?.close()
            set(null, null)
        }
    }

    /** Room refuses queries on the main thread unless a database allows them. */
    fun <T> offMain(block: () -> T): T {
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(block).get()
        } finally {
            executor.shutdown()
        }
    }
}
