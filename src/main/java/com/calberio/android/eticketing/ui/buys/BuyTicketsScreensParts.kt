package com.calberio.android.eticketing.ui.buys

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.NonSkippableComposable
import androidx.constraintlayout.compose.ConstraintLayoutScope

/** One row of [ProductsList]: the card that [ProductsListItemContent] draws for the item's kind. */
@Composable
internal fun LazyItemScope.ProductsListItem(item: BuyItem, listener: BuyTicketClickListener, validatedEvidencesIds: List<String>) =
    ProductsListItemContent(listOf(item), listener, validatedEvidencesIds)(this, 0)

/**
 * The parts of [BaseProductCard], placed in its ConstraintLayout by [BaseProductCardConstraintContent]. Never skipped:
 * the ConstraintLayout clears its helpers each time its content runs, so the bottom barrier must be made again.
 */
@Composable
@NonSkippableComposable
internal fun ConstraintLayoutScope.BaseProductCardContent(
    item: BuyItem,
    displayEdge: Boolean,
    rightContent: (@Composable () -> Unit)?,
    bottomContent: (@Composable () -> Unit)?
) = BaseProductCardConstraintContent(this, {}, displayEdge, 0, item, rightContent ?: {}, bottomContent ?: {})()

/** The label of the basket's button: how many tickets it holds. */
@Composable
internal fun RowScope.BuyTicketsRecapCardButtonText(totalCount: Int) = RecapCardTicketCountText(totalCount)(this)
