package com.calberio.android.eticketing.data.entity

import com.calberio.android.eticketing.data.Product

/**
 * Additional data and evidences are not kept on the entity, so a converted product always comes
 * back with an empty map and an empty list. A product passed through toEntity and back loses both.
 */
fun ProductEntity.toProduct(): Product = Product(
    maxNumberOfProduct = maxNumberOfProduct,
    minNumberOfProduct = minNumberOfProduct,
    orderForDisplay = orderForDisplay,
    description = description,
    id = id,
    imgUrl = imgUrl,
    label = label,
    multiValidationEnabled = multiValidationEnabled,
    numberOfTickets = numberOfTickets,
    offlineValidationEnabled = offlineValidationEnabled,
    priceIncludingTaxes = priceIncludingTaxes,
    productType = productType,
    validationEnabled = validationEnabled,
    providerId = providerId,
    additionalData = emptyMap(),
    evidences = emptyList(),
    originName = origin,
    destinationName = destination,
    cityName = cityName,
)

/**
 * The entity's origin and destination take the product's originName and destinationName.
 * dateCreated is not passed, so it is set to the time of conversion.
 */
fun Product.toEntity(): ProductEntity = ProductEntity(
    maxNumberOfProduct = maxNumberOfProduct,
    minNumberOfProduct = minNumberOfProduct,
    orderForDisplay = orderForDisplay,
    description = description,
    id = id,
    imgUrl = imgUrl,
    label = label,
    multiValidationEnabled = multiValidationEnabled,
    numberOfTickets = numberOfTickets,
    offlineValidationEnabled = offlineValidationEnabled,
    priceIncludingTaxes = priceIncludingTaxes,
    productType = productType,
    validationEnabled = validationEnabled,
    providerId = providerId,
    origin = originName,
    destination = destinationName,
    cityName = cityName,
)
