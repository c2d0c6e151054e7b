package com.welvera.ecat.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipInputStream

object FileHelper {

    /**
     * Extracts every entry of the zip file into targetDirectory (created when missing), replacing
     * files of the same name. An entry that would land outside the directory throws IOException.
     */
    @JvmStatic
    fun unzip(zipFile: String, targetDirectory: String?) {
        val target = File(requireNotNull(targetDirectory) { "No target directory" }).apply { mkdirs() }
        val targetPath = target.canonicalPath + File.separator
        ZipInputStream(File(zipFile).inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val file = File(target, entry.name)
                if (!file.canonicalPath.startsWith(targetPath)) throw IOException("Bad zip entry ${entry.name}")
                if (entry.isDirectory) {
                    file.mkdirs()
                } else {
                    file.parentFile?.mkdirs()
                    file.outputStream().use { zip.copyTo(it) }
                }
                entry = zip.nextEntry
            }
        }
    }
}
