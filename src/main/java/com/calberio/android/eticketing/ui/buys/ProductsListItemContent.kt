/*
 * Renders one row of the buy products list from its index, picking the card layout by BuyItem
 * subtype. Each branch builds a BaseProductCard whose callbacks wrap the shared listener and the
 * item, so taps and quantity changes go back through that listener. OD child products get a
 * blinking border flag saved per item, and plain products filter their required evidences against
 * the validated ids given at construction.
 */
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
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Throws IndexOutOfBoundsException for an index past items, so the lazy list's item count
        // must come from this same list.
        val item = items[index]
        when (item) {
            is BuyItem.BuyItemOD -> {
                // OD entries pass no modifier or bottom content, so BaseProductCard's default
                // values for those apply.
                BaseProductCard(
                    item = item,
                    onShowDescription = ProductsListDescriptionSelect(listener, item),
                    rightContent = { ProductsListDefineOdContent(listener, item)() }
                )
            }

            is BuyItem.BuyItemWithPrice.BuyItemODProduct -> {
                // The border blinks once per item, then the saved flag turns it off
                val shouldAnimate = rememberSaveable(item) {
                    // The flag is keyed by item, so when a different item appears at this index
                    // the flag restarts at true and that item blinks too.
                    mutableStateOf(true)
                }
                val onClick = ProductsListDescriptionClick(listener, item)
                // The reset wrapper is remembered per flag holder, so recompositions give
                // odChildBorderBlink the same callback instance.
                BaseProductCard(
                    item = item,
                    onShowDescription = onClick,
                    modifier = Modifier.odChildBorderBlink(shouldAnimate.value, remember(shouldAnimate) { ProductsListResetAnimation(shouldAnimate) }),
                    rightContent = { ProductsListQuantityContent(item, listener)() }
                )
            }

            is BuyItem.BuyItemWithPrice.BuyItemProduct -> {
                // Evidences still to be provided for this product
                val requiredEvidences = item.requiredEvidences.filterNot { validatedEvidencesIds.contains(it.id) }
                // Content and footer both read requiredEvidences: while the footer offers the
                // evidences button, the quantity can't go below one.
                BaseProductCard(
                    item = item,
                    onShowDescription = ProductsListDescriptionTap(listener, item),
                    rightContent = {
                        BuyItemQuantityContent(
                            price = item,
                            onQuantityMore = ProductsListQuantityMore(listener, item),
                            onQuantityLess = { listener.onQuantityLess(item = item) },
                            needEvidences = requiredEvidences.isNotEmpty()
                        )
                    },
                    bottomContent = {
                        if (requiredEvidences.isNotEmpty()) {
                            // For example, if the product requires ids a and b and only a is
                            // validated, one evidence remains and the button shows. Once both ids
                            // are validated, the filtered list is empty and the button is not
                            // drawn.
                            EvidencesButton(onClick = { listener.onShowEvidences(item) })
                        }
                    }
                )
            }
        }
    }
}
