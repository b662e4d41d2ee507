package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier

internal class ProductsListItemContent(
    private val items: List<BuyItem>,
    private val listener: BuyTicketClickListener,
    private val validatedEvidencesIds: List<String>
) {
    /**
     * Renders one lazy list row; the branch for each BuyItem subtype picks the card's click
     * handler, content and footer.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be valid for items, otherwise this throws.
        val item = items[index]
        when (item) {
            is BuyItem.BuyItemOD -> {
                BaseProductCard(
                    buyItem = item,
                    onClick = productsListOdSelect(listener, item),
                    content = productsListOdContent(listener, item)
                )
            }

            is BuyItem.BuyItemWithPrice.BuyItemODProduct -> {
                // The border blinks once per item, then the saved flag turns it off
                val shouldAnimate = rememberSaveable(item) {
                    // Starts true so a newly shown item blinks; being saveable and keyed on item,
                    // the false value survives recreation and the blink is not replayed.
                    mutableStateOf(true)
                }
                // Cards of this kind still react to clicks when not selectable, through
                // onClickIfNotSelectable.
                val onClick = productsListSelectAction(listener, item)
                BaseProductCard(
                    buyItem = item,
                    onClick = onClick,
                    modifier = odChildBorderBlink(Modifier, shouldAnimate.value, remember(shouldAnimate) { productsListResetAnimation(shouldAnimate) }),
                    onClickIfNotSelectable = true,
                    content = productsListBorderContent(item, listener)
                )
            }

            is BuyItem.BuyItemWithPrice.BuyItemProduct -> {
                // Evidences still to be provided for this product
                val requiredEvidences = item.requiredEvidences.filterNot { validatedEvidencesIds.contains(it.id) }
                // Content and footer both read requiredEvidences, so the evidences button is shown
                // in the card only while the footer button is also shown.
                BaseProductCard(
                    buyItem = item,
                    onClick = productsListProductSelect(listener, item),
                    content = {
                        BuyItemQuantityContent(
                            buyItem = item,
                            more = productsListQuantityMore(listener, item),
                            less = { listener.onQuantityLess(buyItem = item) },
                            showEvidencesButton = requiredEvidences.isNotEmpty()
                        )
                    },
                    footer = {
                        if (requiredEvidences.isNotEmpty()) {
                            EvidencesButton(onClick = { listener.onShowEvidences(item) })
                        }
                    }
                )
            }
        }
    }
}
