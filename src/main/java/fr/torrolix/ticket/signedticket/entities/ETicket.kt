/*
 * Holds a signed ticket's claims, which Gson fills from short JSON keys; every field is nullable.
 * Timestamps stay as raw strings until the extensions in ETicketExtensions turn them into dates.
 */
package fr.torrolix.ticket.signedticket.entities

import com.google.gson.annotations.SerializedName

/**
 * The class is open so that EValidation can extend it with validation fields. The last two
 * parameters default to null, so callers may omit them.
 */
open class ETicket(
    @SerializedName("aud") val ticketAudience: String?,
    @SerializedName("cls") val dailyColors: List<String>?,
    @SerializedName("exp") val expirationDate: String?,
    @SerializedName("iat") val issuedAt: String?,
    @SerializedName("iss") val issuer: String?,
    @SerializedName("nid") val networkId: String?,
    @SerializedName("ntz") val timezone: String?,
    @SerializedName("sub") val subject: String?,
    @SerializedName("tbg") val backgroundUrl: String?,
    @SerializedName("tcd") val ticketCode: String?,
    @SerializedName("tid") val ticketId: String?,
    @SerializedName("tim") val avatarUrl: String?,
    @SerializedName("tnd") val endPeriodTimestamp: String?,
    @SerializedName("trv") val validationRemainCount: String?,
    @SerializedName("tst") val startPeriodTimestamp: String?,
    @SerializedName("typ") val type: String?,
    @SerializedName("ina") val productItemName: String?,
    @SerializedName("iid") val productItemId: String?,
    @SerializedName("pid") val productId: String?,
    @SerializedName("oon") val departureName: String? = null,
    @SerializedName("odn") val arrivalName: String? = null
)
