/*
 * Maps TransactionState to and from its constant name, so renaming a constant makes enumValueOf
 * throw for rows already stored.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import com.calberio.android.eticketing.data.TransactionState

class TransactionStateConverter {
    @TypeConverter
    fun toType(value: String) = enumValueOf<TransactionState>(value)

    @TypeConverter
    fun toString(type: TransactionState) = type.name
}
