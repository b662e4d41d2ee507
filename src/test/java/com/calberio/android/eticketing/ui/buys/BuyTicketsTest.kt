package com.calberio.android.eticketing.ui.buys

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.od.ODSelection
import com.calberio.android.eticketing.ui.buys.BuyItem.BuyItemWithPrice
import com.calberio.android.eticketing.ui.od.ODItemElement
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.calberio.android.eticketing.ui.subnetwork.SubNetworkViewModel
import com.calberio.android.eticketing.repositories.TicketRepository
import com.calberio.core.utilities.result.Result
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/**
 * J10: from the app's start, against the stand-in back end, the sub-networks of the catalogue, the
 * products of the chosen one, quantities set on two of them and the basket's price from
 * `RequestBasketPriceUseCase`. The purchase screens are not in the build yet, so the test drives
 * their view models as Koin gives them.
 */
@RunWith(RobolectricTestRunner::class)
class BuyTicketsTest {

    private val catalogue = JsonParser.parseString(javaClass.classLoader!!.getResource("fr/torrolix/stubs/backend/catalogue.json")!!.readText()).asJsonObject

    private fun cataloguePrice(id: String): Int =
        catalogue.getAsJsonArray("products").map { it.asJsonObject }.first { it["id"].asString == id }["price"].asInt

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    private fun products(subNetworkId: Int, block: (BuyTicketsViewModel, () -> List<BuyItem>) -> Unit) {
        // the user's ticketing account and profile, which the products are asked for
        runBlocking {
            val repository: TicketRepository = GlobalContext.get().get()
            repository.authenticateTicketUser(1)
            repository.selectNewProfile((repository.getProfileList(1, null) as Result.Success).data.first())
        }
        // held in a store, as a screen holds it, so that its work stops with the test
        val store = ViewModelStore()
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<BuyTicketsViewModel> {
                parametersOf(SavedStateHandle(mapOf("ETICKETING_ARG_MODE" to subNetworkId.toString())))
            } as T
        })[BuyTicketsViewModel::class.java]
        val scope = CoroutineScope(Dispatchers.Main)
        var shown = emptyList<BuyItem>()
        scope.launch { viewModel.productList.collect { shown = it } }
        try {
            try {
                waitUntil { shown.isNotEmpty() }
            } catch (e: IllegalStateException) {
                throw AssertionError("no products shown; error ${viewModel.error.value}", e)
            }
            block(viewModel) { shown }
        } finally {
            scope.cancel()
            store.clear()
        }
    }

    @Test
    fun aSubNetworkAndTwoProductsWithQuantitiesCostWhatTheCatalogueSays() {
        val subNetworks: SubNetworkViewModel = GlobalContext.get().get()
        waitUntil { !subNetworks.subNetworksLiveData.value.isNullOrEmpty() }
        assertEquals(listOf("City buses and trams", "Regional trains"), subNetworks.subNetworksLiveData.value!!.map { it.title })
        val city = subNetworks.subNetworksLiveData.value!!.first { it.code == "CITY" }

        products(city.subNetworkId) { viewModel, shown ->
            assertEquals(listOf("Single ticket", "10 trips", "Day pass", "Student month"), shown().map { it.name })
            val single = shown().first { it.name == "Single ticket" } as BuyItemWithPrice
            val trips = shown().first { it.name == "10 trips" } as BuyItemWithPrice
            assertEquals(cataloguePrice("101"), single.price.amount)
            viewModel.onProductQuantityChanged(single, 3)
            viewModel.onProductQuantityChanged(trips, 2)
            waitUntil { shown().filterIsInstance<BuyItemWithPrice>().sumOf { it.quantity } == 5 }

            viewModel.computeTotalPrice()
            waitUntil { viewModel.basket.value != null }
            val basket = viewModel.basket.value!!.peekContent()
            assertEquals(3 * cataloguePrice("101") + 2 * cataloguePrice("102"), basket.price)
            assertEquals(mapOf("101" to 3, "102" to 2), basket.items.associate { it.id to it.quantity })
        }
    }

    /** The quantity rules: a product keeps the quantity set, an OD product added at 1 leaves the list at 0. */
    @Test
    fun anOdProductSetToZeroLeavesTheList() {
        products(2) { viewModel, shown ->
            val trip = shown().single() as BuyItem.BuyItemOD
            val price = PriceIncludingTaxes(1250, trip.currency)
            viewModel.addOdProduct(ODSelection(trip.id, ODItemPair(ODItemElement("A", "Avignon"), ODItemElement("N", "Nimes")), price))
            waitUntil { shown().size == 2 }
            val added = shown()[1] as BuyItemWithPrice.BuyItemODProduct
            assertEquals(1, added.quantity)
            assertEquals("Avignon\nNimes", added.description)

            viewModel.onProductQuantityChanged(added, 4)
            waitUntil { (shown()[1] as BuyItemWithPrice).quantity == 4 }
            viewModel.onProductQuantityChanged(shown()[1] as BuyItemWithPrice, 0)
            waitUntil { shown().size == 1 }
            assertEquals(trip, shown().single())
        }
    }
}
