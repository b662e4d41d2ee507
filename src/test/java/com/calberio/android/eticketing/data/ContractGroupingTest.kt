/*
 * Checks the wallet's grouping of contracts through groupItems on lists built by one helper. With
 * grouping on, single-ticket contracts of the same product that are not ongoing should merge into
 * one entry. Other contracts, and every contract when grouping is off, should stay separate and
 * keep their order.
 */
package com.calberio.android.eticketing.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import java.util.Date

/** The wallet's grouping of contracts (R.bool.eticketing_portfolio_contract_grouping). */
class ContractGroupingTest {

    /**
     * The product fields are fixed, so only the id, product id, ticket count, status and active
     * count change between cases. The defaults (UNKNOWN status, no active ticket) are the case
     * that the first test shows merged.
     */
    private fun contract(id: String, productId: Int, tickets: Int, status: StatusType = StatusType.UNKNOWN, active: Int = 0) = Contract(
        creationDate = Date(0), freeTransferRemaining = false, id = id, onThisSupport = true,
        product = Product(
            maxNumberOfProduct = 5, minNumberOfProduct = 1, orderForDisplay = 1, description = "", id = productId,
            imgUrl = "", label = "Single ticket", multiValidationEnabled = false, numberOfTickets = 1,
            offlineValidationEnabled = true, priceIncludingTaxes = PriceIncludingTaxes(160), productType = ProductType.OTHER,
            validationEnabled = true, providerId = "CITY", evidences = emptyList(), originName = null, destinationName = null, cityName = null
        ),
        remainingTickets = tickets, remainingValidations = null, showNotification = false, startDate = Date(0), status = status,
        validationMethod = ValidationType.AUTO, verificationMethod = VerificationType.QRCODE, activeTickets = active,
        delayBeforeChange = null, expirationDate = null, supportId = "SUP-1"
    )

    @Test
    fun singleTicketsOfOneProductBecomeOneEntryThatCantBeValidatedAsOne() {
        // Three contracts of product 101, each with one ticket, with grouping on.
        val grouped = listOf(contract("a", 101, 1), contract("b", 101, 1), contract("c", 101, 1)).groupItems(true)

        assertEquals(1, grouped.size)
        // The merged entry carries the summed count: 1 + 1 + 1 = 3.
        assertEquals(3, grouped.single().remainingTickets)
        // The merged entry's product is marked as not validatable, even though each source product
        // had validationEnabled = true.
        assertFalse(grouped.single().product.validationEnabled)
    }

    @Test
    fun contractsWithSeveralTicketsOrOngoingOrWithGroupingOffStayApart() {
        // "b" has two tickets and "c" is ACTIVE with one active ticket. Together with "a", none of
        // them may merge.
        val contracts = listOf(contract("a", 101, 1), contract("b", 101, 2), contract("c", 101, 1, StatusType.ACTIVE, active = 1))

        // The ids come back unchanged and in input order.
        assertEquals(listOf("a", "b", "c"), contracts.groupItems(true).map { it.id })
        // The same three single tickets that merge when grouping is on stay three entries when the
        // flag is false.
        assertEquals(3, listOf(contract("a", 101, 1), contract("b", 101, 1), contract("c", 101, 1)).groupItems(false).size)
    }
}
