/*
 * Lets Room store java.util.Date columns as epoch-millisecond Longs and read them back; null
 * passes through both ways.
 */
package com.jalvotro.mtwa.db

import androidx.room.TypeConverter

import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return if (null == timestamp) null else Date(timestamp)
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
