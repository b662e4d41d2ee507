/*
 * Holds one selectable profile as a list row, with its identity, contact details, editability and
 * checked state. It meets the TicketingProfileItem diff contract and is Parcelable, writing and
 * reading its fields in one fixed order.
 */
package com.calberio.android.eticketing.data.profile

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class TicketingProfileChooseItem(
    override val id: Long,
    val supportId: String,
    val firstName: String,
    val lastName: String,
    val email: String? = null,
    val birthdate: Date?,
    val phone: String?,
    val isEditable: Boolean,
    val checked: Boolean
): TicketingProfileItem(), Parcelable {

    /**
     * Joins the names with one space, so "Ann" and "Lee" give "Ann Lee".
     */
    val fullName: String
        get() = listOf(firstName, lastName).joinToString(" ")

    @Suppress("UNCHECKED_CAST")
    override fun profileCopy(): TicketingProfileItem {
        // The data-class copy is shallow, so the copy shares the same Date instance.
        return copy() as TicketingProfileItem
    }

    override fun isTheSameAs(newItem: TicketingProfileItem): Boolean {
        return newItem is TicketingProfileChooseItem
    }

    override fun hasTheSameContentAs(newItem: TicketingProfileItem): Boolean {
        // Compares id, support id, names, editability, email and checked state, but not birthdate
        // or phone.
        return newItem is TicketingProfileChooseItem &&
            newItem.id == id &&
            newItem.supportId == supportId &&
            newItem.firstName == firstName &&
            newItem.lastName == lastName &&
            newItem.isEditable == isEditable &&
            newItem.email == email &&
            newItem.checked == checked
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The write order must match the read order in createFromParcel field for field, because
        // the parcel holds no names.
        parcel.writeLong(id)
        parcel.writeString(supportId)
        parcel.writeString(firstName)
        parcel.writeString(lastName)
        parcel.writeString(email)
        // Written as Serializable, so a null birthdate survives the round trip.
        parcel.writeSerializable(birthdate)
        parcel.writeString(phone)
        // Booleans go in as 1 or 0 and are read back as "not zero".
        parcel.writeInt(if (isEditable) 1 else 0)
        parcel.writeInt(if (checked) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<TicketingProfileChooseItem> {

        override fun createFromParcel(parcel: Parcel): TicketingProfileChooseItem {
            return TicketingProfileChooseItem(
                id = parcel.readLong(),
                supportId = parcel.readString()!!,
                firstName = parcel.readString()!!,
                lastName = parcel.readString()!!,
                email = parcel.readString(),
                birthdate = parcel.readSerializable() as Date?,
                phone = parcel.readString(),
                isEditable = parcel.readInt() != 0,
                checked = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<TicketingProfileChooseItem?> {
            // Android uses this to build typed arrays when unparceling lists.
            return arrayOfNulls(size)
        }
    }
}
