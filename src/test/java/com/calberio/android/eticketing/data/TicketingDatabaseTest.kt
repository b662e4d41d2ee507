/*
 * Round-trips contracts through the app's Room database as Koin builds it. Two contracts that
 * share profile 3 but belong to users 7 and 8 are inserted, and the wallet flow for user 7 and
 * profile 3 is read once. The assertions check the filter by user and that the nested product,
 * status, enum and price values survive storage. A helper keeps every field fixed except the id,
 * user and profile, and the database is closed after each test.
 */
package com.calberio.android.eticketing.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import com.calberio.android.eticketing.data.entity.ContractEntity
import com.calberio.android.eticketing.data.entity.ProductEntity
import com.calberio.android.eticketing.data.entity.ValidationTypeEntity
import com.calberio.android.eticketing.data.entity.VerificationTypeEntity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.qualifier.named
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class TicketingDatabaseTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    /** The app's own database, as MticketRepositoryModule builds it. */
    private val db: TicketingDatabase = GlobalContext.get().get(named<TicketingDatabase>())

    /**
     * Runs after every test so that no test leaves the database open for the next one.
     */
    @After
    fun close() = db.close()

    @Test
    fun aStoredContractComesBackThroughTheWalletFlowOfItsUserAndProfile() = runBlocking {
        val dao = db.contractDao()
        // Both contracts share profile 3, so only the user id can tell them apart in the query
        // below.
        dao.insertAll(listOf(contract("c1", userId = 7, profileId = 3L), contract("c2", userId = 8, profileId = 3L)))

        // first() takes one emission and stops collecting. The rows were inserted before
        // collection started, so that emission already contains them.
        val wallet = dao.findAllAsFlow(7, 3L).first()

        // Only c1 belongs to user 7. Leaving out c2 shows that the query filters by user as well
        // as by profile.
        assertEquals(listOf("c1"), wallet.map { it.id })
        assertEquals("Day pass", wallet.single().product.label)
        assertEquals(StatusType.ACTIVE, wallet.single().status)
        // The DAO returns the entity's own enum, ValidationTypeEntity, not the domain type.
        assertEquals(ValidationTypeEntity.AUTO, wallet.single().validationMethod)
        // 450 and "EUR" come back as an equal PriceIncludingTaxes after the round trip.
        assertEquals(PriceIncludingTaxes(450, "EUR"), wallet.single().product.priceIncludingTaxes)
    }

    /**
     * profileId is nullable like ContractEntity's profile_id, so a contract without a profile can
     * also be built. Every other field is a constant.
     */
    private fun contract(id: String, userId: Int, profileId: Long?) = ContractEntity(
        creationDate = Date(1_700_000_000_000),
        freeTransferRemaining = false,
        id = id,
        user_id = userId,
        profile_id = profileId,
        onThisSupport = true,
        product = ProductEntity(
            id = 12,
            maxNumberOfProduct = 5,
            minNumberOfProduct = 1,
            orderForDisplay = 1,
            description = "Unlimited travel for one day",
            imgUrl = "",
            label = "Day pass",
            multiValidationEnabled = false,
            numberOfTickets = 1,
            offlineValidationEnabled = true,
            priceIncludingTaxes = PriceIncludingTaxes(450, "EUR"),
            productType = ProductType.PASS,
            validationEnabled = true,
            providerId = "network"
        ),
        remainingTickets = 1,
        remainingValidations = null,
        showNotification = false,
        startDate = Date(1_700_000_000_000),
        status = StatusType.ACTIVE,
        validationMethod = ValidationTypeEntity.AUTO,
        verificationMethod = VerificationTypeEntity.QRCODE,
        activeTickets = 1,
        delayBeforeChange = null,
        qrCode = null,
        expirationDate = null,
        supportId = "support"
    )
}
