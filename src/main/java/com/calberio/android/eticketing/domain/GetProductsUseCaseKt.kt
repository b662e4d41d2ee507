/*
 * Maps a product to the item the buy screen lists, picking the item kind from the product type and
 * converting each evidence to a missing-evidence item.
 */
package com.calberio.android.eticketing.domain

import com.calberio.android.eticketing.data.Product
import com.calberio.android.eticketing.data.ProductType
import com.calberio.android.eticketing.data.evidences.toMissingEvidenceItem
import com.calberio.android.eticketing.ui.buys.BuyItem

internal fun Product.toBuyItem(): BuyItem {
    val evidences = evidences.map { it.toMissingEvidenceItem() }

    // RELOAD_OD products become BuyItemOD, which takes only the currency of the tax-inclusive
    // price and no quantity; every other type becomes a BuyItemProduct with the full price and a
    // quantity starting at 0.
    return when (this.productType) {
        ProductType.RELOAD_OD -> BuyItem.BuyItemOD(
            providerId = providerId,
            id = id.toString(),
            type = productType,
            name = label,
            description = description,
            requiredEvidences = evidences,
            currency = priceIncludingTaxes.currency,
            max = maxNumberOfProduct,
            additionalData = additionalData
        )

        else ->
            BuyItem.BuyItemWithPrice.BuyItemProduct(
                providerId = providerId,
                id = id.toString(),
                type = productType,
                name = label,
                description = description,
                quantity = 0,
                price = priceIncludingTaxes,
                max = maxNumberOfProduct,
                requiredEvidences = evidences,
                additionalData = this.additionalData
            )
    }

}
