/*
 * Tests that unzipping writes an archive's entries into a target folder, and refuses an entry
 * whose path climbs out of it. zip() builds the archive in a temporary folder that JUnit deletes
 * after each test.
 */
package com.welvera.ecat.utils

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

class FileHelperTest {

    @get:Rule
    val folder = TemporaryFolder()

    private fun zip(vararg entries: Pair<String, String>): String {
        // newFile fails if the name already exists, so zip() can be called once per test.
        val file = folder.newFile("archive.zip")
        ZipOutputStream(file.outputStream()).use { out ->
            entries.forEach { (name, text) -> out.putNextEntry(ZipEntry(name)); out.write(text.toByteArray()) }
        }
        return file.path
    }

    @Test
    fun theDatabaseArchiveIsExtractedIntoTheDatabasesFolder() {
        val target = File(folder.root, "databases")
        // The databases folder is not created beforehand.
        FileHelper.unzip(zip("ecat-data.db" to "sqlite"), target.path)
        assertEquals("sqlite", File(target, "ecat-data.db").readText())
    }

    /**
     * The test passes only if unzip throws an IOException. The finally block runs either way.
     */
    @Test(expected = IOException::class)
    fun anEntryLeadingOutOfTheFolderIsRefused() {
        try {
            // "../evil.db" would resolve to evil.db in the temporary folder's root, beside
            // databases.
            FileHelper.unzip(zip("../evil.db" to "x"), File(folder.root, "databases").path)
        } finally {
            // Even with the exception thrown, nothing may have been written outside the target
            // folder.
            assertFalse(File(folder.root, "evil.db").exists())
        }
    }
}
