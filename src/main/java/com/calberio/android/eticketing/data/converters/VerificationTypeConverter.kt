/*
 * Round-trips VerificationTypeEntity through its constant name, so a stored value matching no
 * constant, or differing in case, makes toType throw.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import com.calberio.android.eticketing.data.entity.VerificationTypeEntity

class VerificationTypeConverter {
    @TypeConverter
    fun toType(value: String) = enumValueOf<VerificationTypeEntity>(value)

    @TypeConverter
    fun toString(type: VerificationTypeEntity) = type.name
}
