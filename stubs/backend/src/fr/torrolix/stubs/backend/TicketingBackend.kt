// Stand-in for the ticketing back end, for the tests and the local start: a small working replacement of the REST API
// that TicketService, EvidencesService and QrCodeService call, served in-process on loopback.
package fr.torrolix.stubs.backend

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.Inet6Address
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder

/**
 * The ticketing back end, one network's worth, with its state in memory and its catalogue read
 * from `catalogue.json`. [start] gives the base URL to point the app's Retrofit at; the payment
 * provider is billing and never pays: a test calls [markPaid] to play it.
 */
class TicketingBackend {

    private val state = BackendState(Catalogue.load())
    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private var server: HttpServer? = null

    /**
     * Serves on loopback, on [port] or a free one; returns the base URL, ending with "/". Stopped,
     * it can serve again on its port with the state it holds.
     */
    fun start(port: Int = 0): String {
        check(server == null) { "already started" }
        val http = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        http.createContext("/", ::handle)
        http.start()
        server = http
        val host = http.address.address.let { if (it is Inet6Address) "[${it.hostAddress}]" else it.hostAddress }
        return "http://$host:${http.address.port}/".also { synchronized(state) { state.baseUrl = it } }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    /**
     * Marks a payment paid, as the payment provider would: the bought contracts and the invoice
     * exist from now on. [paymentId] is the last path segment of the payment form's `formUrl`.
     * Test code only: no HTTP route, setting or start flag reaches it.
     */
    fun markPaid(paymentId: String) = synchronized(state) { state.markPaid(paymentId) }

    private fun handle(exchange: HttpExchange) {
        try {
            val answer = try {
                val request = Request(exchange)
                synchronized(state) { route(request) }
            } catch (failure: Failure) {
                errorAnswer(failure.status, failure.type, failure.message)
            } catch (e: Exception) {
                errorAnswer(400, "BAD_REQUEST", "malformed request: $e")
            }
            exchange.responseHeaders.add("Content-Type", answer.contentType)
            if (answer.body.isEmpty()) {
                exchange.sendResponseHeaders(answer.status, -1)
            } else {
                exchange.sendResponseHeaders(answer.status, answer.body.size.toLong())
                exchange.responseBody.write(answer.body)
            }
        } finally {
            exchange.close()
        }
    }

    /** The calls, as TicketService, EvidencesService and QrCodeService name them (T1..T22, Q1). */
    private fun route(request: Request): Answer {
        val segments = request.segments
        if (request.method == "GET" && segments.size in 2..3 && segments[0] == "payment") {
            return Answer(200, "text/html; charset=utf-8", state.paymentPage(segments[1]).toByteArray())
        }
        if (request.method == "GET" && segments.size == 2 && segments[0] == "pictures") {
            val picture = SignedTickets.picture(segments[1]) ?: throw notFound(request)
            return Answer(200, "image/png", picture)
        }
        val network = segments.takeIf { it.size > 2 && it[0] == "networks" }?.get(1)?.toIntOrNull()
            ?: throw notFound(request)
        val path = segments.drop(2)
        var variable = ""

        // Matches the path after networks/{networkId}/; "*" takes any segment into variable.
        fun on(method: String, pattern: String): Boolean {
            val parts = pattern.split('/')
            if (method != request.method || parts.size != path.size) return false
            parts.forEachIndexed { i, part ->
                if (part == "*") variable = path[i] else if (part != path[i]) return false
            }
            return true
        }

        return when {
            on("GET", "options") -> json(state.serviceStatus()) // T22
            on("GET", "ticketing/authentication") -> json(state.authenticate(request.int("userId"))) // T1
            on("GET", "ticketing/subNetworks") -> json(state.subNetworks()) // T11
            on("GET", "ticketing/products") -> json(state.products(request.query["subNetworkId"], null)) // T2
            on("POST", "ticketing/products/totalPrice") -> json(state.totalPrice(request.body())) // T4
            on("GET", "ticketing/products/*") -> json(state.products(request.query["subNetworkId"], variable)) // T3
            on("POST", "ticketing/products/*/price") -> json(state.odPrice(variable, request.body())) // T5
            on("GET", "ticketing/products/*/originDestinations") -> json(state.originDestinations(variable)) // T12
            on("GET", "ticketing/validations") -> json(state.validationHistory(request.int("userId"))) // T6
            on("POST", "ticketing/validations") -> json(state.validate(network, request.int("userId"), request.body())) // T9
            on("POST", "ticketing/validations/offline") -> json(state.validateOffline(network, request.body())) // T10
            on("GET", "ticketing/validation/*") -> json(state.refreshQrCode(variable)) // Q1
            on("GET", "ticketing/paymentMeans") -> json(state.savedCards()) // T19
            on("DELETE", "ticketing/paymentMeans/*") -> { state.deleteSavedCard(variable); empty() } // T7
            on("POST", "ticketing/contracts") -> // T8
                json(state.requestPayment(network, request.int("userId"), request.long("profileId"), request.body()))
            on("GET", "ticketing/contracts") -> // T20
                json(state.contracts(request.int("userId"), request.long("profileId"), activeOnly = true))
            on("GET", "ticketing/contracts/history") -> // T16
                json(state.contracts(request.int("userId"), request.long("profileId"), activeOnly = false))
            on("GET", "ticketing/contracts/*") -> json(state.contract(variable, request.int("userId"))) // T17
            on("GET", "ticketing/externalusers/allprofiles") -> json(state.profiles()) // T13
            on("POST", "ticketing/externalusers") -> { state.createProfile(request.body()); empty() } // T14
            on("PUT", "ticketing/externalusers/*") -> { state.updateProfile(variable, request.body()); empty() } // T15
            on("GET", "ticketing/invoices") -> json(state.invoices(request.query["supportId"])) // T18
            on("GET", "ticketing/invoices/*") -> Answer(200, "application/pdf", state.invoiceFile(variable)) // T21
            on("GET", "ticketing/evidences") -> // EvidencesService.getEvidences
                json(state.evidences(request.text("subNetworkId"), request.long("profileId")))
            on("POST", "ticketing/evidences") -> { // EvidencesService.createEvidences
                state.storeEvidences(request.text("subNetworkId"), request.long("profileId"), request.body())
                empty()
            }
            else -> throw notFound(request)
        }
    }

    private fun json(value: Any?) = Answer(200, "application/json; charset=utf-8", gson.toJson(value).toByteArray())

    /** A call answered with no body: Retrofit reads an empty 200 as Unit (a 204 would give no body). */
    private fun empty() = Answer(200, "application/json; charset=utf-8", ByteArray(0))

    /** The error body the app reads: `type` (NetworkCallException.errorType) and a message. */
    private fun errorAnswer(status: Int, type: String, message: String?) =
        Answer(status, "application/json; charset=utf-8", gson.toJson(mapOf("type" to type, "message" to message)).toByteArray())

    private fun notFound(request: Request) = Failure(404, "NOT_FOUND", "no call ${request.method} /${request.segments.joinToString("/")}")

    private class Answer(val status: Int, val contentType: String, val body: ByteArray)

    private class Request(exchange: HttpExchange) {
        val method: String = exchange.requestMethod
        val segments = exchange.requestURI.path.split('/').filter { it.isNotEmpty() }
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            decode(it.substringBefore('=')) to decode(it.substringAfter('=', ""))
        }
        private val text = exchange.requestBody.readBytes().toString(Charsets.UTF_8)

        fun body(): JsonObject = JsonParser.parseString(text).asJsonObject

        fun text(name: String): String = query[name] ?: throw Failure(400, "BAD_REQUEST", "query parameter $name is missing")

        fun int(name: String): Int = text(name).toIntOrNull() ?: throw Failure(400, "BAD_REQUEST", "query parameter $name is not a number")

        fun long(name: String): Long? = query[name]?.toLongOrNull()

        private fun decode(text: String) = URLDecoder.decode(text, Charsets.UTF_8)
    }
}
