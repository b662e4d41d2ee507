/*
 * Stores Date columns as epoch-millisecond Long values in Room, passing null through unchanged
 * both ways.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {
    @TypeConverter
    fun toDate(timestamp: Long?): Date? {
        return timestamp?.let { Date(it) }
    }

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {
        return date?.time
    }
}
