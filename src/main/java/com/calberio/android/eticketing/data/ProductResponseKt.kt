/*
 * Converts Gson response models into Product and ProductEvidence objects, turning null strings
 * into empty text and dropping evidences that fail to convert.
 */
package com.calberio.android.eticketing.data

import com.calberio.log.Timber

/**
 * A null products list yields an empty list, but any failing entry makes the whole call throw.
 */
public fun ProductsResponse.toProducts(): List<Product> =
    products?.map(ProductResponse::toProduct) ?: listOf()

/**
 * Throws unless id is present and parses as an Int, and priceIncludingTaxes is present. Origin,
 * destination and city stay null when additionalInformation is absent.
 */
public fun ProductResponse.toProduct(): Product {
    return Product(
        maxNumberOfProduct = this.maxNumberOfProduct,
        id = this.id!!.toInt(),
        description = this.description ?: "",
        imgUrl = this.imgUrl ?: "",
        label = this.label ?: "",
        minNumberOfProduct = this.minNumberOfProduct,
        multiValidationEnabled = this.multiValidationEnabled,
        numberOfTickets = this.numberOfTickets,
        offlineValidationEnabled = this.offlineValidationEnabled,
        orderForDisplay = this.orderForDisplay,
        priceIncludingTaxes = this.priceIncludingTaxes!!.toPriceIncludingTaxes(),
        productType = this.productType,
        validationEnabled = this.validationEnabled,
        providerId = this.providerId ?: "",
        additionalData = this.additionalData,
        evidences = this.rightEvidences.mapNotNull {
            // For example, three evidences where the second lacks a label give a two-item list,
            // and the failure is logged under the class name.
            try {
                it.toProductEvidence()
            } catch (e: Exception) {
                Timber.parser(
                    ProductEvidenceResponse::class.simpleName ?: "Unknown",
                    it,
                    Exception(e)
                )
                null
            }
        },
        originName = this.additionalInformation?.origin?.name,
        destinationName = this.additionalInformation?.destination?.name,
        cityName = this.additionalInformation?.cityName
    )
}

/**
 * Requires id and label, and throws if either is null; comment may stay null.
 */
private fun ProductEvidenceResponse.toProductEvidence(): ProductEvidence {
    return ProductEvidence(
        id = this.id!!,
        name = this.label!!,
        comment = this.comment,
    )
}
