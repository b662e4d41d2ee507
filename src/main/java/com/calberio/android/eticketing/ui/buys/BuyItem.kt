/*
 * Models the items a user can buy as a sealed hierarchy: priced products, priced products tied to
 * an origin-destination pair, and an unpriced origin-destination item that carries a currency.
 * Each concrete class writes its fields to a Parcel in a fixed order, and its CREATOR reads them
 * back in that same order, so the two sequences must always change together. Lists and maps are
 * written as a count followed by their entries. Helpers on the base class turn a filter field
 * string such as "name" or "additionalData.key" into a label or an integer order taken from the
 * item.
 */
package com.calberio.android.eticketing.ui.buys

import android.os.Parcel
import android.os.Parcelable

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.evidences.EvidenceItem.MissingEvidenceItem
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.`is`.android.sharedextensions.parseInteger

sealed class BuyItem {
    abstract val id: String
    abstract val name: String
    abstract val description: String
    abstract val requiredEvidences: List<MissingEvidenceItem>
    abstract val additionalData: Map<String, String>
    /**
     * Defaults to id. BuyItemODProduct overrides it, so one product id offered for several
     * origin-destination pairs still gives distinct list keys.
     */
    open val listId: String
        get() = id

    sealed class BuyItemWithPrice : BuyItem() {
        abstract val providerId: String
        abstract val type: ProductType
        abstract val quantity: Int
        abstract val price: PriceIncludingTaxes
        abstract val max: Int

        /**
         * Only BuyItemODProduct has a pair; every other subtype returns null.
         */
        val oDItemPair: ODItemPair?
            get() = when (this) {
                is BuyItemODProduct -> this.originDestination
                else -> null
            }

        data class BuyItemProduct(
            override val providerId: String,
            override val id: String,
            override val type: ProductType,
            override val name: String,
            override val description: String,
            override val quantity: Int,
            override val price: PriceIncludingTaxes,
            override val max: Int,
            override val requiredEvidences: List<MissingEvidenceItem>,
            override val additionalData: Map<String, String>
        ) : BuyItemWithPrice(), Parcelable {

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Written in this order: providerId, id, type name, name, description, quantity,
             * price, max, the evidence count and items, then the map size and its key/value pairs.
             * CREATOR reads them back in exactly this sequence.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(providerId)
                parcel.writeString(id)
                // The enum is stored by its constant name and restored with ProductType.valueOf,
                // which throws if the name no longer exists.
                parcel.writeString(type.name)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(quantity)
                parcel.writeParcelable(price, flags)
                parcel.writeInt(max)
                // The count comes first so the reader knows how many items follow. Each item
                // writes itself inline with no class header, which is why the reader calls
                // MissingEvidenceItem.CREATOR directly.
                parcel.writeInt(requiredEvidences.size)
                requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(additionalData.size)
                additionalData.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<BuyItemProduct> {
                    // The non-null assertions match the non-null fields that writeToParcel wrote,
                    // provided both sides keep the same field order.
                    override fun createFromParcel(parcel: Parcel) = BuyItemProduct(
                        providerId = parcel.readString()!!,
                        id = parcel.readString()!!,
                        type = ProductType.valueOf(parcel.readString()!!),
                        name = parcel.readString()!!,
                        description = parcel.readString()!!,
                        quantity = parcel.readInt(),
                        price = parcel.readParcelable<PriceIncludingTaxes>(BuyItemProduct::class.java.classLoader)!!,
                        max = parcel.readInt(),
                        requiredEvidences = parcel.run {
                            // The count both presizes the list and sets the number of reads. For
                            // example, 2 means two evidence items follow, and 0 gives an empty
                            // list.
                            val capacity = readInt()
                            buildList(capacity) { repeat(capacity) { add(MissingEvidenceItem.CREATOR.createFromParcel(parcel)) } }
                        },
                        additionalData = parcel.run {
                            val capacity = readInt()
                            // Each entry is read as a key followed by its value, mirroring the
                            // write loop. A size of 0 yields an empty map.
                            buildMap<String?, String?>(capacity) { repeat(capacity) { put(readString(), readString()) } } as Map<String, String>
                        },
                    )

                    override fun newArray(size: Int) = arrayOfNulls<BuyItemProduct>(size)
                }
            }
        }

        /**
         * The constructor puts id before providerId, and writeToParcel follows that order, which
         * differs from BuyItemProduct. Each CREATOR mirrors only its own class.
         */
        data class BuyItemODProduct(
            override val id: String,
            override val providerId: String,
            val parentId: String,
            override val type: ProductType,
            override val name: String,
            override val description: String,
            override val quantity: Int,
            override val price: PriceIncludingTaxes,
            override val max: Int,
            override val requiredEvidences: List<MissingEvidenceItem>,
            override val additionalData: Map<String, String>,
            val originDestination: ODItemPair
        ) : BuyItemWithPrice(), Parcelable {

            /**
             * Joins the item id with the origin and destination ids and no separator. For example,
             * "P1" with "A" and "B" gives "P1AB".
             */
            override val listId: String
                get() = id + originDestination.origin.id + originDestination.destination.id

            override fun describeContents(): Int {
                return 0
            }

            /**
             * Uses the same layout as BuyItemProduct, except that id comes first, parentId follows
             * providerId, and the pair is appended at the end.
             */
            override fun writeToParcel(parcel: Parcel, flags: Int) {
                parcel.writeString(id)
                parcel.writeString(providerId)
                parcel.writeString(parentId)
                parcel.writeString(type.name)
                parcel.writeString(name)
                parcel.writeString(description)
                parcel.writeInt(quantity)
                parcel.writeParcelable(price, flags)
                parcel.writeInt(max)
                parcel.writeInt(requiredEvidences.size)
                requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
                parcel.writeInt(additionalData.size)
                additionalData.forEach { (k, v) ->
                    parcel.writeString(k)
                    parcel.writeString(v)
                }
                // The pair writes itself last, so the CREATOR reads it only after the map entries.
                originDestination.writeToParcel(parcel, flags)
            }

            companion object {

                @JvmField
                val CREATOR = object : Parcelable.Creator<BuyItemODProduct> {
                    override fun createFromParcel(parcel: Parcel) = BuyItemODProduct(
                        id = parcel.readString()!!,
                        providerId = parcel.readString()!!,
                        parentId = parcel.readString()!!,
                        type = ProductType.valueOf(parcel.readString()!!),
                        name = parcel.readString()!!,
                        description = parcel.readString()!!,
                        quantity = parcel.readInt(),
                        price = parcel.readParcelable<PriceIncludingTaxes>(BuyItemODProduct::class.java.classLoader)!!,
                        max = parcel.readInt(),
                        requiredEvidences = parcel.run {
                            val capacity = readInt()
                            buildList(capacity) { repeat(capacity) { add(MissingEvidenceItem.CREATOR.createFromParcel(parcel)) } }
                        },
                        additionalData = parcel.run {
                            val capacity = readInt()
                            buildMap<String?, String?>(capacity) { repeat(capacity) { put(readString(), readString()) } } as Map<String, String>
                        },
                        originDestination = ODItemPair.CREATOR.createFromParcel(parcel)
                    )

                    override fun newArray(size: Int) = arrayOfNulls<BuyItemODProduct>(size)
                }
            }
        }
    }

    /**
     * An origin-destination entry with no quantity or price. It is a direct BuyItem rather than a
     * BuyItemWithPrice, so oDItemPair does not apply to it.
     */
    data class BuyItemOD(
        val providerId: String,
        override val id: String,
        val type: ProductType,
        override val name: String,
        override val description: String,
        override val requiredEvidences: List<MissingEvidenceItem>,
        val currency: String,
        val max: Int,
        override val additionalData: Map<String, String>
    ) : BuyItem(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * In this class, currency and max come after the evidence list and before the map, unlike
         * in the priced classes.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(providerId)
            parcel.writeString(id)
            parcel.writeString(type.name)
            parcel.writeString(name)
            parcel.writeString(description)
            parcel.writeInt(requiredEvidences.size)
            requiredEvidences.forEach { it.writeToParcel(parcel, flags) }
            parcel.writeString(currency)
            parcel.writeInt(max)
            parcel.writeInt(additionalData.size)
            additionalData.forEach { (k, v) ->
                parcel.writeString(k)
                parcel.writeString(v)
            }
        }

        companion object {

            @JvmField
            val CREATOR = object : Parcelable.Creator<BuyItemOD> {
                override fun createFromParcel(parcel: Parcel) = BuyItemOD(
                    providerId = parcel.readString()!!,
                    id = parcel.readString()!!,
                    type = ProductType.valueOf(parcel.readString()!!),
                    name = parcel.readString()!!,
                    description = parcel.readString()!!,
                    requiredEvidences = parcel.run {
                        val capacity = readInt()
                        buildList(capacity) { repeat(capacity) { add(MissingEvidenceItem.CREATOR.createFromParcel(parcel)) } }
                    },
                    currency = parcel.readString()!!,
                    max = parcel.readInt(),
                    additionalData = parcel.run {
                        val capacity = readInt()
                        buildMap<String?, String?>(capacity) { repeat(capacity) { put(readString(), readString()) } } as Map<String, String>
                    }
                )

                override fun newArray(size: Int) = arrayOfNulls<BuyItemOD>(size)
            }
        }
    }

    /**
     * Resolves a one-part field to a built-in property and a two-part field to a map entry. "name"
     * gives name, "description" gives description, and "additionalData.color" gives
     * additionalData["color"], or null if that key is absent. A bare "additionalData" or anything
     * unrecognised gives null.
     */
    fun getFilterLabel(labelField: String): String? {
        val fields = split(labelField)
        return when (fields.size) {
            1 -> when (fields[0]) {
                NAME -> name
                DESCRIPTION -> description
                else -> null // ex: additionalData
            }
            2 -> additionalData[fields[1]]
            else -> null
        }
    }

    /**
     * Only a two-part "additionalData.<key>" field can give an order; the entry's value is passed
     * to parseInteger. For example, "additionalData.rank" with the value "3" is looked up and
     * parsed. One-part fields always give null.
     */
    fun getFilterOrder(orderField: String): Int? {
        val fields = split(orderField)
        return when (fields.size) {
            1 -> null // ex: additionalData
            2 -> additionalData[fields[1]].parseInteger(null)
            else -> null
        }
    }

    /**
     * Splits on ".". "name" gives ["name"], "additionalData.rank" gives both parts, and
     * "other.rank" or "a.b.c" give an empty list. Both callers then map an empty list to null.
     */
    private fun split(dataField: String): List<String> {
        val split = dataField.split(ADDITIONAL_DATA_DELIMITER)
        return when (split.size) {
            // String.split always returns at least one element, so this branch only catches three
            // or more parts.
            !in 1..2 -> emptyList()
            // A two-part field is accepted only when its prefix is exactly "additionalData".
            2 -> if (split[0] != ADDITIONAL_DATA) emptyList() else split
            else -> split
        }
    }

    /**
     * Field names and the delimiter understood by the filter helpers above.
     */
    companion object {
        private const val NAME = "name"
        private const val DESCRIPTION = "description"
        private const val ADDITIONAL_DATA = "additionalData"
        private const val ADDITIONAL_DATA_DELIMITER = "."
    }
}
