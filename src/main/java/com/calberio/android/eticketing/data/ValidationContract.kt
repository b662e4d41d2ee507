/*
 * Lets a validated contract's id, quantity, name, validation method and correspondence flag travel
 * in an Android Parcel. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order.
 */
package com.calberio.android.eticketing.data

import android.os.Parcel
import android.os.Parcelable

data class ValidationContract(
    val id: String,
    val quantity: Int,
    val name: String,
    val method: ValidationType,
    val correspondence: Boolean = false
): Parcelable {
    /**
     * The reads must follow writeToParcel's order exactly. A null string, or a method name that
     * ValidationType does not know, throws here.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString()!!,
        ValidationType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(quantity)
        parcel.writeString(name)
        parcel.writeString(method.name)
        // The Boolean is stored as 1 or 0, and any non-zero value reads back as true.
        parcel.writeInt(if (correspondence) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ValidationContract> {
        override fun createFromParcel(parcel: Parcel): ValidationContract {
            return ValidationContract(parcel)
        }

        override fun newArray(size: Int): Array<ValidationContract?> {
            return arrayOfNulls(size)
        }
    }

}
