package com.meltevik.sweetpotato.httpcache

import java.io.DataInputStream
import java.io.DataOutputStream
import java.io.File
import java.io.IOException

/**
 * A disk store of answers in a folder of [directory], kept under [maxSize] bytes by dropping the
 * least recently written entries; each [version] has its own folder, so a new version starts empty
 * (stores of other versions in the same directory are left alone).
 */
class SweetHttpCacheStore @JvmOverloads constructor(directory: File, private val maxSize: Long, version: Int = 1) {

    class Entry(val timestampMillis: Long, val code: Int, val contentType: String?, val body: ByteArray)

    private val folder = File(directory, "sweet-http-cache-$version")

    init {
        folder.mkdirs()
    }

    @Synchronized
    fun get(key: String): Entry? {
        val file = File(folder, key)
        if (!file.exists()) return null
        return try {
            DataInputStream(file.inputStream().buffered()).use { input ->
                val timestamp = input.readLong()
                val code = input.readInt()
                val contentType = input.readUTF().ifEmpty { null }
                Entry(timestamp, code, contentType, input.readBytes())
            }
        } catch (exception: IOException) {
            file.delete()
            null
        }
    }

    @Synchronized
    fun put(key: String, entry: Entry) {
        val file = File(folder, key)
        try {
            DataOutputStream(file.outputStream().buffered()).use { output ->
                output.writeLong(entry.timestampMillis)
                output.writeInt(entry.code)
                output.writeUTF(entry.contentType ?: "")
                output.write(entry.body)
            }
        } catch (exception: IOException) {
            file.delete()
            return
        }
        trim()
    }

    @Synchronized
    fun remove(key: String) {
        File(folder, key).delete()
    }

    private fun trim() {
        val files = folder.listFiles()?.sortedBy { it.lastModified() } ?: return
        var size = files.sumOf { it.length() }
        for (file in files) {
            if (size <= maxSize) break
            size -= file.length()
            file.delete()
        }
    }
}
