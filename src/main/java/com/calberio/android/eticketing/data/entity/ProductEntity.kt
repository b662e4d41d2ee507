/*
 * Holds a product's stored form as plain values; toEntity and toProduct copy it field by field to
 * and from Product, with origin and destination mapped to originName and destinationName.
 */
package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.ProductType
import java.util.Date

/**
 * toEntity never sets dateCreated and toProduct never reads it, so each conversion stamps the
 * current time.
 */
data class ProductEntity(
    val id: Int,
    val maxNumberOfProduct: Int,
    val minNumberOfProduct: Int,
    val orderForDisplay: Int,
    val description: String,
    val imgUrl: String,
    val label: String,
    val multiValidationEnabled: Boolean,
    val numberOfTickets: Int,
    val offlineValidationEnabled: Boolean,
    val priceIncludingTaxes: PriceIncludingTaxes,
    val productType: ProductType,
    val validationEnabled: Boolean,
    val dateCreated: Date = Date(),
    val providerId: String,
    val origin: String? = null,
    val destination: String? = null,
    val cityName: String? = null,
)
