/*
 * Joins an origin and a destination element into one parcelable route by calling the element's own
 * write and create methods one after the other on the same parcel.
 */
package com.calberio.android.eticketing.ui.resumes

import android.os.Parcel
import android.os.Parcelable

data class ODBasketPair(
    var origin: ODBasketElement,
    var destination: ODBasketElement
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODBasketPair> = object : Parcelable.Creator<ODBasketPair> {
            // Kotlin evaluates arguments left to right, so the first element read becomes the
            // origin, which matches writeToParcel writing the origin first; changing either order
            // would swap the two ends.
            override fun createFromParcel(parcel: Parcel) = ODBasketPair(
                ODBasketElement.CREATOR.createFromParcel(parcel),
                ODBasketElement.CREATOR.createFromParcel(parcel)
            )

            override fun newArray(size: Int): Array<ODBasketPair?> {
                return arrayOfNulls(size)
            }
        }
    }


    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        origin.writeToParcel(out, flags)
        destination.writeToParcel(out, flags)
    }

}
