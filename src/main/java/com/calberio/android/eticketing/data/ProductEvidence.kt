/*
 * Lets an evidence entry made of an id, a name and an optional comment travel through Android
 * Parcels.
 */
package com.calberio.android.eticketing.data

import android.os.Parcel
import android.os.Parcelable

data class ProductEvidence(val id: String, val name: String, val comment: String?): Parcelable {
    /**
     * The field order here must match createFromParcel, which reads id, name and comment back in
     * the same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(name)
        out.writeString(comment)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where the Android framework looks for
         * it.
         */
        @JvmField
        val CREATOR : Parcelable.Creator<ProductEvidence> = object : Parcelable.Creator<ProductEvidence> {
            override fun createFromParcel(parcel: Parcel): ProductEvidence {
                return ProductEvidence(parcel.readString()!!,parcel.readString()!!,parcel.readString())
            }

            override fun newArray(size: Int): Array<ProductEvidence?> {
                return arrayOfNulls(size)
            }
        }
    }
}
