/*
 * Room calls these converters to store a nullable Date as nullable epoch milliseconds and to read
 * it back, keeping null as null.
 */
package com.welvera.ecat.room.document.db

import androidx.room.TypeConverter
import java.util.Date

/**
 * Stores a date as epoch milliseconds.
 */
class DateTypeConverter {

    @TypeConverter
    fun toTimestamp(date: Date?): Long? = date?.time

    @TypeConverter
    fun toDate(timestamp: Long?): Date? = timestamp?.let { Date(it) }
}
