/*
 * An origin-destination pair that is parcelled by hand: writeToParcel stores origin then
 * destination, and CREATOR reads two elements back in that same order.
 */
package com.calberio.android.eticketing.ui.od

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

/**
 * The Item of an OD.
 */
data class ODItemPair(
    val origin: ODItemElement,
    val destination: ODItemElement
) : Parcelable {

    /**
     * Zero means no special objects, such as file descriptors, are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel, or origin and destination
        // would swap.
        origin.writeToParcel(out, flags)
        destination.writeToParcel(out, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ODItemPair> = object : Parcelable.Creator<ODItemPair> {
            override fun createFromParcel(parcel: Parcel): ODItemPair {
                return ODItemPair(
                    parcelableCreator<ODItemElement>().createFromParcel(parcel),
                    parcelableCreator<ODItemElement>().createFromParcel(parcel)
                )
            }

            override fun newArray(size: Int): Array<ODItemPair?> {
                return arrayOfNulls(size)
            }
        }
    }
}
