package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.evidences.toMissingEvidenceItem
import com.calberio.android.eticketing.ui.buys.BuyItem

/**
 * Every product type except RELOAD_OD becomes a priced product item; RELOAD_OD items carry only
 * the currency, not the full price.
 */
internal fun Product.toBuyItem(): BuyItem {
    // Evidences are mapped once here and shared by both branches.
    val evidences = evidences.map { it.toMissingEvidenceItem() }

    return when (this.productType) {
        // The id is turned into a string because buy items carry their product id as text.
        ProductType.RELOAD_OD -> BuyItem.BuyItemOD(
            providerId = providerId,
            productId = id.toString(),
            productType = productType,
            label = label,
            description = description,
            evidences = evidences,
            currency = priceIncludingTaxes.currency,
            maxNumberOfProduct = maxNumberOfProduct,
            additionalData = additionalData
        )

        else ->
            BuyItem.BuyItemWithPrice.BuyItemProduct(
                providerId = providerId,
                productId = id.toString(),
                productType = productType,
                label = label,
                description = description,
                0,
                priceIncludingTaxes = priceIncludingTaxes,
                maxNumberOfProduct = maxNumberOfProduct,
                evidences = evidences,
                additionalData = this.additionalData
            )
    }

}
