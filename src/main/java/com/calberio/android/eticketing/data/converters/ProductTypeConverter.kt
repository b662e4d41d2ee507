/*
 * Stores ProductType as its constant name; reading text that matches no constant makes enumValueOf
 * throw IllegalArgumentException.
 */
package com.calberio.android.eticketing.data.converters

import androidx.room.TypeConverter
import com.calberio.android.eticketing.data.ProductType

class ProductTypeConverter {
    @TypeConverter
    fun toType(value: String) = enumValueOf<ProductType>(value)

    @TypeConverter
    fun toString(type: ProductType) = type.name
}
