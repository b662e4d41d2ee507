/*
 * Stores StatusType as its constant name, which is why ContractDao's filters on the literal
 * 'AVAILABLE' match stored rows.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import com.calberio.android.eticketing.data.StatusType

class StatusTypeConverter {
    @TypeConverter
    fun toType(value: String) = enumValueOf<StatusType>(value)

    @TypeConverter
    fun toString(type: StatusType) = type.name
}
