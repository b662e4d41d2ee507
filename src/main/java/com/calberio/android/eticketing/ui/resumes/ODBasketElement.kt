/*
 * A parcelable id-and-name value that serves as each end of an origin–destination route and is
 * written as two strings.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcel
import android.os.Parcelable

data class ODBasketElement(
    val id: String,
    val name: String
): Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODBasketElement> = object : Parcelable.Creator<ODBasketElement> {
            // Reads id and then name, the same order writeToParcel writes them; the !! makes a
            // null string in either slot throw.
            override fun createFromParcel(parcel: Parcel) = ODBasketElement(
                parcel.readString()!!,
                parcel.readString()!!
            )

            override fun newArray(size: Int): Array<ODBasketElement?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
    }
}
