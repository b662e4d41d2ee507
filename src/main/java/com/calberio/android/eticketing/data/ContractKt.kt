/*
 * Helpers that derive display and usage state from Contract. groupItems merges same-product
 * contracts that each have one ticket left and are not ongoing into one entry. isDisabled feeds
 * canBeConsumed, and updateRemainingTime returns a copy.
 */
package com.calberio.android.eticketing.data

fun List<Contract>.groupItems(groupingEnabled: Boolean): List<Contract> {
    if (!groupingEnabled) return this

    val distinctContracts = mutableListOf<Contract>()
    this.groupBy {
        // Only contracts passing both rules share the bare product id key; any other contract gets
        // a key that includes its own id, so it stays alone.
        if (it.groupingRules({ contract -> contract.remainingTickets == 1 }, { contract -> !contract.isOngoing() })) {
            it.product.id.toString()
        } else {
            "${it.product.id}_${it.id}"
        }
    }.mapNotNull {
        when {
            it.value.size == 1 -> it.value.first()
            // For example, three single-ticket contracts of one product become a copy of the
            // first, with remainingTickets 3 and validation disabled.
            it.value.size > 1 -> {
                var remainingTickets = 0
                it.value.forEach { prod -> remainingTickets += prod.remainingTickets }
                it.value.firstOrNull()?.copy(
                    product = it.value.first().product.copy(validationEnabled = false),
                    remainingTickets = remainingTickets
                )
            }
            else -> null
        }
    }.forEach {
        distinctContracts.add(it)
    }
    return distinctContracts
}

fun Contract.groupingRules(vararg rules: (Contract) -> Boolean): Boolean {
    // Stops at the first failing rule; with no rules it returns true.
    rules.forEach { if (!it(this)) return false }
    return true
}


fun Contract.isOngoing(): Boolean = status == StatusType.ACTIVE && activeTickets > 0

/**
 * A PASS product can be disabled only by CONSUMED status, never by its ticket counts.
 */
fun Contract.isDisabled(): Boolean = status == StatusType.CONSUMED || (
        product.productType != ProductType.PASS &&
                remainingTickets == 0 && activeTickets <= 0)

fun Contract.canBeConsumed(): Boolean = !isDisabled() && product.validationEnabled

val Contract.isLocked: Boolean
    get() = !onThisSupport && delayBeforeChange != null

fun Contract.updateRemainingTime(remainingTime: Long, activeTickets: Int): Contract =
    this.copy(
        remainingTime = remainingTime,
        activeTickets = if (remainingTime > 0){
            // Active tickets are kept only while time remains; zero or negative time forces 0.
            activeTickets
        } else {
            0
        }
    )
