/*
 * Holds one product's display, pricing, validation, route and evidence fields as a data class, so
 * equality, hashing and copy use every constructor value.
 */
package com.calberio.android.eticketing.data

/**
 * Only additionalData can be reassigned, and its default LinkedHashMap keeps keys in insertion
 * order.
 */
data class Product(
    val maxNumberOfProduct: Int,
    val minNumberOfProduct: Int,
    val orderForDisplay: Int,
    val description: String,
    val id: Int,
    val imgUrl: String,
    val label: String,
    val multiValidationEnabled: Boolean,
    val numberOfTickets: Int,
    val offlineValidationEnabled: Boolean,
    val priceIncludingTaxes: PriceIncludingTaxes,
    val productType: ProductType,
    val validationEnabled: Boolean,
    val providerId: String,
    var additionalData: Map<String, String> = LinkedHashMap(),
    val caption: String? = null,
    val evidences: List<ProductEvidence>,
    val originName: String?,
    val destinationName: String?,
    val cityName: String?,
)
