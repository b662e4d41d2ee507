/*
 * Persists ValidationTypeEntity as its name string; toType throws IllegalArgumentException when
 * the stored text matches no constant, matching case exactly.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import com.calberio.android.eticketing.data.entity.ValidationTypeEntity

class ValidationTypeConverter {
    @TypeConverter
    fun toType(value: String) = enumValueOf<ValidationTypeEntity>(value)

    @TypeConverter
    fun toString(type: ValidationTypeEntity) = type.name
}
