/*
 * Extends the ticket with validation data: trip, validation ID, validation start and end
 * timestamps, and tag data. It passes every other parameter to ETicket in that constructor's
 * order.
 */
package fr.torrolix.ticket.signedticket.entities

import com.google.gson.annotations.SerializedName

/**
 * Only the five validation fields carry SerializedName here. When Gson parses JSON, it fills the
 * inherited fields through ETicket's annotations, not through these parameters. The parameters
 * matter only for direct construction.
 */
class EValidation(
    @SerializedName("vfi") val tripId: String?,
    @SerializedName("vid") val validationId: String?,
    @SerializedName("vnd") val endValidationTimestamp: String?,
    @SerializedName("vst") val startValidationTimestamp: String?,
    @SerializedName("vtg") val validationTagData: String?,
    ticketAudience: String?,
    dailyColors: List<String>?,
    expirationDate: String?,
    issuedAt: String?,
    issuer: String?,
    networkId: String?,
    timezone: String?,
    subject: String?,
    backgroundUrl: String?,
    ticketCode: String?,
    ticketId: String?,
    avatarUrl: String?,
    endPeriodTimestamp: String?,
    validationRemainCount: String?,
    startPeriodTimestamp: String?,
    type: String?,
    productItemName: String?,
    productId: String?,
    productItemId: String?,
    departureId: String? = null,
    arrivalId: String? = null
) : ETicket(
    ticketAudience, dailyColors, expirationDate,
    issuedAt, issuer, networkId, timezone, subject, backgroundUrl,
    ticketCode, ticketId, avatarUrl, endPeriodTimestamp,
    validationRemainCount, startPeriodTimestamp, type,
    productItemName, productItemId, productId, departureId, arrivalId
)
