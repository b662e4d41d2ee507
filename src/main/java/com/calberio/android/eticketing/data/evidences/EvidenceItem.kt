/*
 * Models the evidence entries of a product as either an evidence type that still lacks a document
 * or a document that has already been sent. Both kinds expose id, name, comment and an upload
 * flag. The missing kind stores its flag and can be written to and rebuilt from a Parcel. The
 * uploaded kind works out its flag from its status and expiration date each time it is read.
 */
package com.calberio.android.eticketing.data.evidences

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

/**
 * Sealed, so a when over EvidenceItem covers exactly these two subclasses.
 */
sealed class EvidenceItem {

    abstract val id: String
    abstract val name: String
    abstract val comment: String?
    abstract val uploadEnabled: Boolean

    /**
     * Evidence type required by a product, built from a [ProductEvidence].
     */
    data class MissingEvidenceItem(
        override val id: String,
        override val name: String,
        override val comment: String?,
        override val uploadEnabled: Boolean = true
    ) : EvidenceItem(), Parcelable {

        /**
         * Reads the fields in the same order that writeToParcel writes them. A null id or name
         * throws NullPointerException, and any non-zero int becomes true.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString(),
            parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(comment)
            parcel.writeInt(if (uploadEnabled) 1 else 0)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Named CREATOR so that Android can find the static creator it needs to rebuild the item
         * from a Parcel.
         */
        companion object CREATOR : Parcelable.Creator<MissingEvidenceItem> {
            override fun createFromParcel(parcel: Parcel): MissingEvidenceItem {
                return MissingEvidenceItem(parcel)
            }

            override fun newArray(size: Int): Array<MissingEvidenceItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Evidence document already sent, built from an [Evidence].
     * Upload stays enabled while its status is unknown or refused, or once it has expired.
     */
    data class UploadedEvidenceItem(
        override val id: String,
        override val name: String,
        override val comment: String?,
        val internalId: Int,
        val status: Status,
        val description: String,
        val creation: Date?,
        val expiration: Date?,
        val filename: String?
    ) : EvidenceItem() {

        /**
         * Computed on every read, so the same item can turn uploadable later. For example, WAITING
         * with an expiration of yesterday gives true, and VALIDATED with no expiration gives
         * false.
         */
        override val uploadEnabled: Boolean
            get() = (listOf(Status.UNKNOWN, Status.REFUSED).contains(status) || isExpired())

        /**
         * A null expiration never expires, and the date is compared with the current time at each
         * call.
         */
        fun isExpired() = expiration != null && expiration < Date()

        enum class Status {
            REFUSED,
            UNKNOWN,
            VALIDATED,
            WAITING,
            NOT_UPLOADED
        }
    }
}
