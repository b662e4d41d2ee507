// Stand-in for the ticketing back end, for the tests and the local start: its state in memory (enrolled users,
// profiles, payments, contracts, validations, invoices, evidences, saved cards) and the answer of every call, computed
// from the requests and the catalogue. TicketingBackend is the HTTP side.
package fr.torrolix.stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.`is`.android.sharedextensions.ISO_DATE_TIME
import com.`is`.android.sharedextensions.toDate
import com.`is`.android.sharedextensions.withoutMillis
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

/** A refused call: the HTTP status and the error type that the app reads from the body. */
internal class Failure(val status: Int, val type: String, message: String) : RuntimeException(message)

/**
 * Answers are plain maps and lists that Gson writes as they are; their keys are the
 * `@SerializedName`s of the app's `*Response` classes, dates are written with the app's
 * [ISO_DATE_TIME] and enums by constant name. The caller serialises every call on this object.
 */
internal class BackendState(private val catalogue: Catalogue) {

    /** The server's base URL, ending with "/": payment pages and invoice downloads live under it. */
    var baseUrl = ""

    private val tokens = mutableMapOf<Int, String>()
    private val payments = mutableListOf<Payment>()
    private val contracts = mutableListOf<Contract>()
    private val validations = mutableListOf<Validation>()
    private val invoices = mutableListOf<Invoice>()
    private val evidences = mutableListOf<StoredEvidence>()
    private var lastPaymentId = 0
    private var lastContractId = 1000
    private var lastValidationId = 0
    private var lastInvoiceId = 0
    private var lastEvidenceId = 0

    // region catalogue

    fun serviceStatus() = mapOf(
        "parameters" to mapOf("TICKETING_ACTIVE" to catalogue.ticketingActive),
        "product" to mapOf("filters" to catalogue.filterDescriptors),
    )

    /** Enrolment: the user is known from now on and keeps the same access token. */
    fun authenticate(userId: Int) = mapOf(
        "ticketingUserAuthenticated" to true,
        "defaultValidationDuration" to catalogue.defaultValidationDuration,
        "externalAccessToken" to tokens.getOrPut(userId) { UUID.randomUUID().toString() },
    )

    fun subNetworks() = catalogue.subNetworks

    /** The products of a sub-network (all of them without one); a support id must be a profile's. */
    fun products(subNetworkId: String?, supportId: String?): Map<String, Any?> {
        if (supportId != null && catalogue.profiles.none { it.supportId == supportId }) {
            throw Failure(404, "TICKETING_PROVIDER_SUPPORT_NOT_FOUND", "no support $supportId")
        }
        val products = catalogue.products.filter { subNetworkId == null || it.subNetworkId.toString() == subNetworkId }
        return mapOf("products" to products.map { productJson(it, null) })
    }

    fun originDestinations(productId: String) = mapOf(
        "originDestinations" to product(productId).originDestinations.map { entry ->
            mapOf("origin" to placeJson(entry.origin), "destinations" to entry.destinations.map(::placeJson))
        }
    )

    fun odPrice(productId: String, body: JsonObject): Map<String, Any?> =
        priceJson(trip(product(productId), body.text("origin"), body.text("destination")).second.price!!)

    fun totalPrice(body: JsonObject) = priceJson(basket(body).sumOf { it.quantity * it.unitPrice })

    // endregion

    // region profiles and saved cards

    fun profiles() = mapOf("profiles" to catalogue.profiles)

    fun createProfile(body: JsonObject) {
        val id = (catalogue.profiles.maxOfOrNull { it.profileId } ?: 0) + 1
        catalogue.profiles += Profile(
            profileId = id,
            supportId = "SUP-%06d".format(id),
            firstName = body.textOrNull("firstName"),
            lastName = body.textOrNull("lastName"),
            email = body.textOrNull("email"),
        )
    }

    /** Only the fields that the request sets change, as the app sends a partial profile. */
    fun updateProfile(profileId: String, body: JsonObject) {
        val profile = profile(profileId.toLongOrNull() ?: -1)
        body.textOrNull("firstName")?.let { profile.firstName = it }
        body.textOrNull("lastName")?.let { profile.lastName = it }
        body.textOrNull("email")?.let { profile.email = it }
    }

    fun savedCards() = mapOf("savedCards" to catalogue.savedCards)

    fun deleteSavedCard(cardId: String) {
        if (!catalogue.savedCards.removeIf { it.id == cardId }) {
            throw Failure(404, "TICKETING_PROVIDER_PAYMENT_MEAN_NOT_FOUND", "no saved card $cardId")
        }
    }

    // endregion

    // region payments and invoices

    /**
     * Records the basket as an unpaid payment and answers its payment form, a page of this server.
     * Nothing is bought until [markPaid].
     */
    fun requestPayment(network: Int, userId: Int, profileId: Long?, body: JsonObject): Map<String, Any?> {
        if (userId !in tokens) throw Failure(403, "TICKETING_USER_NOT_ENROLLED", "user $userId is not enrolled")
        val lines = basket(body)
        if (lines.isEmpty()) throw Failure(400, "BAD_REQUEST", "the basket is empty")
        val supportId = profileId?.let { profile(it).supportId } ?: body.textOrNull("supportId")
        val payment = Payment(++lastPaymentId, network, userId, profileId, supportId, lines)
        payments += payment
        val page = "${baseUrl}payment/${payment.id}"
        return mapOf(
            // not paid: the payment is made on the form, if ever
            "paymentState" to "PAYMENT_FAILURE",
            "contentType" to "URL",
            "formUrl" to page,
            "successUrl" to "$page/success",
            "rejectedUrl" to "$page/rejected",
            "cancelUrl" to "$page/cancel",
        )
    }

    /** The payment made: one contract per basket line, its quantity of the product's tickets as remaining tickets, and an invoice. */
    fun markPaid(paymentId: String) {
        val payment = payments.find { it.id.toString() == paymentId }
            ?: throw IllegalArgumentException("no payment $paymentId")
        if (payment.paid) return
        payment.paid = true
        val now = now()
        val bought = payment.lines.map {
            Contract(++lastContractId, payment.userId, payment.profileId, payment.supportId, it.product, it.trip, now, it.quantity * it.product.numberOfTickets)
        }
        contracts += bought
        invoices += Invoice(++lastInvoiceId, payment, now, bought)
    }

    /** The payment form's page. It has no way to pay: the provider is not here, only a test pays. */
    fun paymentPage(paymentId: String): String {
        val payment = payments.find { it.id.toString() == paymentId }
            ?: throw Failure(404, "PAYMENT_NOT_FOUND", "no payment $paymentId")
        val page = "${baseUrl}payment/${payment.id}"
        val next = if (payment.paid) "success" else "rejected"
        return """
            <!DOCTYPE html>
            <html><head><meta charset="utf-8"><title>Payment ${payment.id}</title></head>
            <body><h1>Payment ${payment.id}</h1>
            <p>Amount: ${money(payment.amount)}</p>
            <p>State: ${if (payment.paid) "paid" else "not paid"}</p>
            <p><a href="$page/$next">Continue</a> <a href="$page/cancel">Cancel</a></p>
            </body></html>
        """.trimIndent()
    }

    /** One invoice per paid payment; a support id keeps those of that support. */
    fun invoices(supportId: String?): Map<String, Any?> {
        val now = now()
        return mapOf("invoices" to invoices.filter { supportId.isNullOrEmpty() || it.payment.supportId == supportId }.map { invoice ->
            mapOf(
                "id" to invoice.id.toString(),
                "generationTimestamp" to iso(invoice.date),
                "price" to moneyJson(invoice.payment.amount),
                "downloadUrl" to "${baseUrl}networks/${invoice.payment.network}/ticketing/invoices/${invoice.id}",
                "contracts" to invoice.contracts.map { contractJson(it, now) },
            )
        })
    }

    fun invoiceFile(invoiceId: String): ByteArray {
        val invoice = invoices.find { it.id.toString() == invoiceId }
            ?: throw Failure(404, "TICKETING_PROVIDER_INVOICE_NOT_FOUND", "no invoice $invoiceId")
        val lines = invoice.payment.lines.map { line ->
            val trip = line.trip?.let { (origin, destination) -> " (${origin.name} - ${destination.name})" }.orEmpty()
            "${line.quantity} x ${line.product.label}$trip: ${money(line.quantity * line.unitPrice)}"
        }
        return invoicePdf(
            listOf("Invoice ${invoice.id}", "Date: ${iso(invoice.date)}", "Payment ${invoice.payment.id}", "") +
                lines + listOf("", "Total: ${money(invoice.payment.amount)}")
        )
    }

    // endregion

    // region contracts and validations

    /** The user's contracts; [activeOnly] leaves out those with nothing left to use. */
    fun contracts(userId: Int, profileId: Long?, activeOnly: Boolean): Map<String, Any?> {
        val now = now()
        val mine = contracts.filter { it.userId == userId && (profileId == null || it.profileId == profileId) }
        return mapOf("contracts" to mine.filter { !activeOnly || it.status(now) != "CONSUMED" }.map { contractJson(it, now) })
    }

    /**
     * ContractDetailResponse wants dates and a proof: a contract never validated gives its creation
     * date for both dates and an empty proof.
     */
    fun contract(contractId: String, userId: Int): Map<String, Any?> {
        val contract = ownContract(contractId, userId)
        val now = now()
        return mapOf(
            "id" to contract.id,
            "userId" to contract.userId,
            "productId" to contract.product.id.toInt(),
            "freeTransferRemaining" to contract.isActive(now),
            "creationDate" to iso(contract.created),
            "startDate" to iso(contract.start ?: contract.created),
            "endDate" to iso(contract.end ?: contract.created),
            "status" to contract.status(now),
            "onThisSupport" to true,
            "remainingTickets" to contract.remaining,
            "product" to productJson(contract.product, contract.trip),
            "validationProof" to contract.proof.orEmpty(),
            "validationMethod" to "GENERATE_QRCODE",
        )
    }

    fun validate(network: Int, userId: Int, body: JsonObject): Map<String, Any?> {
        val contract = ownContract(body.text("contractId"), userId)
        val validation = record(network, contract, body.get("numberOfUnitsToBeValidated")?.asInt ?: 1, now())
        return mapOf("validationResponse" to validationJson(validation, now()))
    }

    /** Each offline validation is applied at its own time, or refused, on its own. */
    fun validateOffline(network: Int, body: JsonObject) = mapOf(
        "offlineValidations" to body.array("offlineValidations").map { it.asJsonObject }.map { item ->
            val accepted = try {
                val contract = ownContract(item.text("contractId"), item.text("userId").toInt())
                record(network, contract, item.get("numberOfUnitsToBeValidated").asInt, item.text("validationTimestamp").toDate())
                true
            } catch (refused: Failure) {
                false
            }
            mapOf(
                "validationRequest" to item,
                "validationType" to if (accepted) "SUCCESSFULLY_SYNCHRONIZED" else "INVALID_OFFLINE_VALIDATION",
            )
        }
    )

    fun validationHistory(userId: Int): Map<String, Any?> {
        val now = now()
        val mine = validations.filter { it.contract.userId == userId }.sortedByDescending { it.date }
        return mapOf("latestValidations" to mine.map { validationJson(it, now) })
    }

    /** A new QR code for a validation, named by its number or by "network-number" as the history gives it. */
    fun refreshQrCode(validationId: String): Map<String, Any?> {
        val validation = validations.find { it.id.toString() == validationId.substringAfterLast('-') }
            ?: throw Failure(404, "TICKETING_PROVIDER_VALIDATION_NOT_FOUND", "no validation $validationId")
        validation.qrCode = newQrCode(validation)
        if (validation.end == validation.contract.end) validation.contract.proof = validation.qrCode
        return mapOf("qrCode" to validation.qrCode)
    }

    /**
     * A validation at [date]. Inside the validity of the contract's ongoing validation it is a
     * transfer: recorded against that validation, taking no ticket. The request has no transfer flag
     * (the app sends the same ValidationRequest for both), so the time decides. An offline validation
     * older than the ongoing one takes its tickets but leaves the ongoing validity as it is.
     */
    private fun record(network: Int, contract: Contract, units: Int, date: Date): Validation {
        val transfer = contract.start?.after(date) == false && contract.end?.after(date) == true
        val validation = if (transfer) {
            Validation(++lastValidationId, network, contract, date, contract.end!!, contract.activeTickets, true)
        } else {
            val taken = units.coerceAtLeast(1)
            if (contract.remaining < taken) {
                throw Failure(409, "TICKETING_PROVIDER_CONTRACT_ALREADY_CONSUMED", "contract ${contract.id} has ${contract.remaining} tickets left")
            }
            contract.remaining -= taken
            val end = Date(date.time + contract.product.validityMinutes * 60_000L)
            if (contract.end?.after(end) != true) {
                contract.start = date
                contract.end = end
                contract.activeTickets = taken
            }
            Validation(++lastValidationId, network, contract, date, end, taken, false)
        }
        validation.qrCode = newQrCode(validation)
        if (validation.end == contract.end) contract.proof = validation.qrCode
        validations += validation
        return validation
    }

    private fun ownContract(contractId: String, userId: Int): Contract =
        contracts.find { it.id.toString() == contractId && it.userId == userId }
            ?: throw Failure(404, "TICKETING_PROVIDER_NO_CONTRACT_FOUND", "no contract $contractId for user $userId")

    // endregion

    // region evidences

    fun evidences(subNetworkId: String, profileId: Long?) = mapOf(
        "evidences" to evidences.filter { it.subNetworkId == subNetworkId && it.profileId == profileId }.map {
            mapOf(
                "id" to it.id,
                "typeId" to it.typeId,
                "name" to it.name,
                "description" to it.description,
                "status" to "WAITING",
                "creationDate" to iso(it.date),
            )
        }
    )

    /**
     * Stores the documents, waiting to be checked; one per type and profile, the newest. Their name
     * and description are those of the product's evidence in the catalogue.
     */
    fun storeEvidences(subNetworkId: String, profileId: Long?, body: JsonObject) {
        body.array("evidences").map { it.asJsonObject }.forEach { item ->
            val typeId = item.text("typeId")
            val productId = item.textOrNull("productId")
            val type = catalogue.products
                .filter { if (productId != null) it.id == productId else it.subNetworkId.toString() == subNetworkId }
                .flatMap { it.rightEvidences }
                .find { it.id == typeId }
                ?: throw Failure(400, "TICKETING_PROVIDER_EVIDENCE_TYPE_NOT_FOUND", "no evidence $typeId asked for")
            evidences.removeIf { it.subNetworkId == subNetworkId && it.profileId == profileId && it.typeId == typeId }
            evidences += StoredEvidence(
                ++lastEvidenceId, subNetworkId, profileId, typeId, productId, item.text("filename"), item.text("binary"),
                type.label, type.comment.orEmpty(), now(),
            )
        }
    }

    // endregion

    // region pieces

    private fun product(productId: String): Product = catalogue.products.find { it.id == productId }
        ?: throw Failure(404, "TICKETING_PROVIDER_PRODUCT_NOT_FOUND", "no product $productId")

    private fun profile(profileId: Long): Profile = catalogue.profiles.find { it.profileId == profileId }
        ?: throw Failure(404, "TICKETING_PROVIDER_PROFILE_NOT_FOUND", "no profile $profileId")

    private fun trip(product: Product, originId: String, destinationId: String): Pair<Place, Place> {
        val entry = product.originDestinations.find { it.origin.id == originId }
        val destination = entry?.destinations?.find { it.id == destinationId && it.price != null }
            ?: throw Failure(404, "TICKETING_PROVIDER_OD_NOT_FOUND", "product ${product.id} has no trip $originId - $destinationId")
        return entry.origin to destination
    }

    /** The lines of a PurchaseRequest with a quantity; a trip product is priced by its trip. */
    private fun basket(body: JsonObject): List<Line> = body.array("listOfItems").map { it.asJsonObject }
        .filter { (it.get("quantity")?.asInt ?: 0) > 0 }
        .map { item ->
            val product = product(item.text("productId"))
            val od = item.getAsJsonObject("originDestination")
            if (od == null) {
                if (product.originDestinations.isNotEmpty()) {
                    throw Failure(400, "BAD_REQUEST", "product ${product.id} needs an origin and a destination")
                }
                Line(product, item.get("quantity").asInt, null, product.price)
            } else {
                val trip = trip(product, od.getAsJsonObject("origin").text("id"), od.getAsJsonObject("destination").text("id"))
                Line(product, item.get("quantity").asInt, trip, trip.second.price!!)
            }
        }

    private fun productJson(product: Product, trip: Pair<Place, Place>?) = mapOf(
        "id" to product.id,
        "label" to product.label,
        "description" to product.description,
        "imgUrl" to product.imgUrl,
        "productType" to product.productType,
        "priceIncludingTaxes" to moneyJson(product.price),
        "numberOfTickets" to product.numberOfTickets,
        "minNumberOfProduct" to product.minNumberOfProduct,
        "maxNumberOfProduct" to product.maxNumberOfProduct,
        "orderForDisplay" to product.orderForDisplay,
        "validationEnabled" to product.validationEnabled,
        "offlineValidationEnabled" to product.offlineValidationEnabled,
        "multiValidationEnabled" to product.multiValidationEnabled,
        "providerId" to product.providerId,
        "additionalData" to product.additionalData,
        "rightEvidences" to product.rightEvidences,
        "additionalInformation" to trip?.let { (origin, destination) ->
            mapOf("origin" to placeJson(origin), "destination" to placeJson(destination))
        },
    )

    private fun contractJson(contract: Contract, now: Date) = mapOf(
        "id" to contract.id.toString(),
        "creationDate" to iso(contract.created),
        "startDate" to contract.start?.let(::iso),
        "endDate" to contract.end?.let(::iso),
        "status" to contract.status(now),
        "remainingTickets" to contract.remaining,
        "activeTickets" to if (contract.isActive(now)) contract.activeTickets else 0,
        "freeTransferRemaining" to contract.isActive(now),
        "onThisSupport" to true,
        "showNotification" to false,
        "product" to productJson(contract.product, contract.trip),
        "validationMethod" to "GENERATE_QRCODE",
        "validationProof" to contract.proof,
        "supportId" to contract.supportId,
    )

    private fun validationJson(validation: Validation, now: Date) = mapOf(
        "validationTimestamp" to iso(validation.date),
        "qrCode" to validation.qrCode,
        "supportId" to validation.contract.supportId,
        "network" to validation.network.toString(),
        "listOfImpactedContracts" to listOf(
            mapOf(
                "contractId" to validation.contract.id.toString(),
                "contractValidationId" to "${validation.network}-${validation.id}",
                "productLabel" to validation.contract.product.label,
                "productDescription" to validation.contract.product.description,
                "isATransfer" to validation.transfer,
                "remainingTime" to ((validation.end.time - now.time) / 1000).coerceAtLeast(0).toInt(),
                "numberOfUnitsValidated" to validation.units,
                "transactionState" to "UNKNOWN",
                "endOfValidityDate" to iso(validation.end),
            )
        ),
    )

    private fun placeJson(place: Place) = mapOf("id" to place.id, "name" to place.name)

    private fun priceJson(amount: Int) = mapOf("priceIncludingTaxes" to moneyJson(amount))

    private fun moneyJson(amount: Int) = mapOf("amount" to amount, "currency" to catalogue.currency)

    private fun money(amount: Int) = "%d.%02d %s".format(amount / 100, amount % 100, catalogue.currency)

    /**
     * The validation's code: a signed ticket (JWT, RS256) with the claims the signed-ticket SDK reads, times in
     * epoch seconds. It expires with the validation; its tag `vtg` is what the pass shows as the QR code.
     */
    private fun newQrCode(validation: Validation): String {
        val contract = validation.contract
        val holder = catalogue.profiles.find { it.profileId == contract.profileId } ?: catalogue.profiles.find { it.defaultProfile }
        val validationId = "${validation.network}-${validation.id}"
        val tag = mapOf("vid" to validationId, "tid" to contract.id.toString(), "pid" to contract.product.id, "vst" to seconds(validation.date))
        return SignedTickets.sign(
            mapOf(
                "iss" to baseUrl, "aud" to validation.network.toString(), "nid" to validation.network.toString(),
                "sub" to holder?.let { listOfNotNull(it.firstName, it.lastName).joinToString(" ") },
                "iat" to seconds(now()), "exp" to seconds(validation.end), "ntz" to SignedTickets.TIME_ZONE,
                "typ" to contract.product.productType, "tid" to contract.id.toString(),
                "tcd" to "%04d-%04d".format(contract.id, validation.id),
                "pid" to contract.product.id, "iid" to contract.product.id, "ina" to contract.product.label,
                "oon" to contract.trip?.first?.name, "odn" to contract.trip?.second?.name,
                "tst" to seconds(contract.start ?: validation.date), "tnd" to seconds(contract.end ?: validation.end),
                "trv" to contract.remaining,
                "vid" to validationId, "vst" to seconds(validation.date), "vnd" to seconds(validation.end),
                "cls" to SignedTickets.coloursOfTheDay(validation.date),
                "tim" to "${baseUrl}pictures/holder-${holder?.profileId ?: 0}.png", "tbg" to "${baseUrl}pictures/background.png",
                "vtg" to SignedTickets.tag(tag),
            )
        )
    }

    private fun seconds(date: Date) = date.time / 1000

    /** To the second, as the dates are written. */
    private fun now() = Date().withoutMillis()

    private fun iso(date: Date): String = SimpleDateFormat(ISO_DATE_TIME, Locale.US).format(date)

    // endregion

    private class Line(val product: Product, val quantity: Int, val trip: Pair<Place, Place>?, val unitPrice: Int)

    private class Payment(
        val id: Int,
        val network: Int,
        val userId: Int,
        val profileId: Long?,
        val supportId: String?,
        val lines: List<Line>,
    ) {
        var paid = false
        val amount get() = lines.sumOf { it.quantity * it.unitPrice }
    }

    /** [start] to [end] is the validity of its latest validation, [activeTickets] the units it validated. */
    private class Contract(
        val id: Int,
        val userId: Int,
        val profileId: Long?,
        val supportId: String?,
        val product: Product,
        val trip: Pair<Place, Place>?,
        val created: Date,
        var remaining: Int,
    ) {
        var start: Date? = null
        var end: Date? = null
        var activeTickets = 0
        var proof: String? = null

        fun isActive(now: Date) = end?.after(now) == true

        fun status(now: Date) = when {
            isActive(now) -> "ACTIVE"
            remaining == 0 -> "CONSUMED"
            else -> "UNKNOWN"
        }
    }

    private class Validation(
        val id: Int,
        val network: Int,
        val contract: Contract,
        val date: Date,
        val end: Date,
        val units: Int,
        val transfer: Boolean,
    ) {
        lateinit var qrCode: String
    }

    private class Invoice(val id: Int, val payment: Payment, val date: Date, val contracts: List<Contract>)

    private class StoredEvidence(
        val id: Int,
        val subNetworkId: String,
        val profileId: Long?,
        val typeId: String,
        val productId: String?,
        val filename: String,
        val binary: String,
        val name: String,
        val description: String,
        val date: Date,
    )
}

private fun JsonObject.textOrNull(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString

private fun JsonObject.text(name: String): String =
    textOrNull(name) ?: throw Failure(400, "BAD_REQUEST", "$name is missing")

private fun JsonObject.array(name: String): JsonArray =
    get(name)?.takeIf { it.isJsonArray }?.asJsonArray ?: throw Failure(400, "BAD_REQUEST", "$name is missing")
