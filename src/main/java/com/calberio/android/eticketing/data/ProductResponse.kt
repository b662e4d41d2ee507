/*
 * Describes one product as read by Gson from JSON: its quantity limits, display order, validation
 * flags, price, type, extra data and evidence entries. toProduct turns it into a Product and needs
 * id and priceIncludingTaxes to be non-null.
 */
package com.calberio.android.eticketing.data

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so the class also gets a no-argument constructor on the JVM.
 * Counts default to 0, flags to false, productType to OTHER and collections to empty, while
 * strings and nested objects stay null.
 */
data class ProductResponse(
    @SerializedName("maxNumberOfProduct")
    val maxNumberOfProduct: Int = 0,
    @SerializedName("minNumberOfProduct")
    val minNumberOfProduct: Int = 0,
    @SerializedName("orderForDisplay")
    val orderForDisplay: Int = 0,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("imgUrl")
    val imgUrl: String? = null,
    @SerializedName("label")
    val label: String? = null,
    @SerializedName("multiValidationEnabled")
    val multiValidationEnabled: Boolean = false,
    @SerializedName("numberOfTickets")
    val numberOfTickets: Int = 0,
    @SerializedName("offlineValidationEnabled")
    val offlineValidationEnabled: Boolean = false,
    @SerializedName("priceIncludingTaxes")
    val priceIncludingTaxes: PriceIncludingTaxesResponse? = null,
    @SerializedName("productType")
    val productType: ProductType = ProductType.OTHER,
    @SerializedName("validationEnabled")
    val validationEnabled: Boolean = false,
    @SerializedName("providerId")
    val providerId: String? = null,
    @SerializedName("additionalData")
    val additionalData: Map<String, String> = mapOf(),
    @SerializedName("additionalInformation")
    val additionalInformation: ProductAdditionalInfosResponse? = null,
    @SerializedName("rightEvidences")
    val rightEvidences: List<ProductEvidenceResponse> = listOf()
)
