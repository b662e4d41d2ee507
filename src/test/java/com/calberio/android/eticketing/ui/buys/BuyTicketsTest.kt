/*
 * Exercises the purchase screens of a Robolectric MainActivity against the back end that
 * StubbedISApp runs. The tests mix Compose node lookups through an empty compose rule with classic
 * views found by text through BuyFlow's helpers. Expected prices come from catalogue.json in the
 * test resources, so the totals follow the data. The last test skips the screens: products()
 * builds BuyTicketsViewModel from Koin inside a ViewModelStore, collects its product list on the
 * main dispatcher, and gives a block the model and a getter for the newest list. The screen tests
 * enrol the user first, except the deep-link test, which reaches the products through the profile
 * chooser.
 */
package com.calberio.android.eticketing.ui.buys

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.`is`.android.MainActivity
import fr.torrolix.occitanie.R
import org.junit.Rule
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.calberio.android.eticketing.data.PriceIncludingTaxes
import com.calberio.android.eticketing.data.od.ODSelection
import com.calberio.android.eticketing.ui.buys.BuyItem.BuyItemWithPrice
import com.calberio.android.eticketing.ui.od.ODItemElement
import com.calberio.android.eticketing.ui.od.ODItemPair
import com.google.gson.JsonParser
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner

/**
 * From the app's start, against the stand-in back end, the wallet's buy action, the
 * sub-networks of the catalogue, the products of the chosen one, quantities set on two of them
 * and the basket's price from `RequestBasketPriceUseCase`; an OD product's origin and
 * destination. The quantity rules are driven on the view model as Koin gives it.
 */
@RunWith(RobolectricTestRunner::class)
class BuyTicketsTest {

    /**
     * Parsed once per test instance from the classpath. A missing resource fails on the !! before
     * the test body runs.
     */
    private val catalogue = JsonParser.parseString(javaClass.classLoader!!.getResource("fr/torrolix/stubs/backend/catalogue.json")!!.readText()).asJsonObject

    /**
     * Returns the integer price of the product whose id matches; first throws
     * NoSuchElementException if no product has that id.
     */
    private fun cataloguePrice(id: String): Int =
        catalogue.getAsJsonArray("products").map { it.asJsonObject }.first { it["id"].asString == id }["price"].asInt

    /**
     * subNetworkId reaches the view model as text, in its SavedStateHandle under
     * ETICKETING_ARG_MODE.
     */
    private fun products(subNetworkId: Int, block: (BuyTicketsViewModel, () -> List<BuyItem>) -> Unit) {
        enrol()
        // held in a store, as a screen holds it, so that its work stops with the test
        val store = ViewModelStore()
        // The factory hands the Koin-built instance to ViewModelProvider. The store then owns it,
        // and clearing the store later cancels the model's viewModelScope.
        val viewModel = ViewModelProvider(store, object : ViewModelProvider.Factory {
            // The cast to T is unchecked; this factory is only ever asked for BuyTicketsViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = GlobalContext.get().get<BuyTicketsViewModel> {
                parametersOf(SavedStateHandle(mapOf("ETICKETING_ARG_MODE" to subNetworkId.toString())))
            } as T
        })[BuyTicketsViewModel::class.java]
        // Work on the main dispatcher runs only when the main looper is idled, which waitUntil
        // does on every poll.
        val scope = CoroutineScope(Dispatchers.Main)
        // Holds the newest emission. The block reads it through a lambda, so each call sees the
        // list as it is at that moment.
        var shown = emptyList<BuyItem>()
        scope.launch { viewModel.productList.collect { shown = it } }
        try {
            try {
                // An empty list means nothing has loaded yet; the wait ends at the first non-empty
                // list.
                waitUntil { shown.isNotEmpty() }
            } catch (e: IllegalStateException) {
                // Turns waitUntil's timeout into an assertion failure that carries the view
                // model's error, so a failed load shows its cause.
                throw AssertionError("no products shown; error ${viewModel.error.value}", e)
            }
            block(viewModel) { shown }
        } finally {
            // Stops the collection and then the view model's own work, even when the block throws.
            scope.cancel()
            store.clear()
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private fun ActivityScenario<MainActivity>.products(): BuyTicketsFragment {
        var products: BuyTicketsFragment? = null
        // The products screen is the only child fragment of the fragment in R.id.main_container.
        // The cast fails if any other screen is showing.
        onActivity { products = it.supportFragmentManager.findFragmentById(R.id.main_container)!!.childFragmentManager.fragments.single() as BuyTicketsFragment }
        return products!!
    }

    @Test
    fun aSubNetworkAndTwoProductsWithQuantitiesCostWhatTheCatalogueSays() {
        enrol()
        // use closes the scenario at the end and destroys the activity, even when an assertion
        // fails.
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openSubNetwork(compose, "City buses and trams")
            // "10 trips" appears once the products of this sub-network have loaded.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("10 trips").fetchSemanticsNodes().isNotEmpty() }
            // Three units of the first product on screen and two of the second; nodes are indexed
            // in screen order.
            repeat(3) { compose.onAllNodesWithContentDescription("Add one")[0].performClick() }
            repeat(2) { compose.onAllNodesWithContentDescription("Add one")[1].performClick() }
            // The button counts the 3 + 2 = 5 units chosen, and clicking it requests the basket's
            // price.
            compose.onNodeWithText("Continue with 5 tickets").performClick()

            val viewModel = scenario.products().viewModel
            // basket stays null until the price request has answered.
            waitUntil { viewModel.basket.value != null }
            val basket = viewModel.basket.value!!.peekContent()
            // With catalogue prices p101 and p102 the expected total is 3·p101 + 2·p102.
            assertEquals(3 * cataloguePrice("101") + 2 * cataloguePrice("102"), basket.price)
            // Each product id must come back with the quantity set for it: 101 with 3 and 102 with
            // 2.
            assertEquals(mapOf("101" to 3, "102" to 2), basket.items.associate { it.id to it.quantity })
        }
    }

    /**
     * The buy deep link that the launcher receives opens the choice of the sub-network; with no current profile,
     * the products' "Choose a profile" opens the chooser, and the profile chosen gets the products.
     */
    @Test
    fun theBuyDeepLinkOpensTheSubNetworks() {
        // The custom-scheme URI with host BUY_TICKETING is sent directly to MainActivity, as the
        // launcher would receive it.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fr.torrolix.occitanie://BUY_TICKETING")).setClass(ApplicationProvider.getApplicationContext(), MainActivity::class.java)
        ActivityScenario.launch<MainActivity>(intent).use { scenario ->
            scenario.textView("Regional trains")
            (scenario.textView("City buses and trams").parent as View).performClick()
            // With no profile chosen, the products screen offers "Choose a profile" instead of
            // products.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Choose a profile").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Choose a profile").performClick()
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Jules Martin").fetchSemanticsNodes().isNotEmpty() }
            // Picks the profile by the name that the back end lists for it.
            compose.onNodeWithText("Jules Martin").performClick()
            // Once a profile is chosen, the products appear.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("10 trips").fetchSemanticsNodes().isNotEmpty() }
        }
    }

    /**
     * An OD product asks for its origin and destination, shows the trip's price and adds it to the basket; the
     * same trip chosen again shows once, its quantity raised.
     */
    @Test
    fun anOdProductAddedWithItsOriginAndDestinationCostsTheTripsPrice() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openSubNetwork(compose, "Regional trains")
            // the same trip twice: it shows once, at 2
            repeat(2) {
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Choose origin and destination").fetchSemanticsNodes().isNotEmpty() }
                compose.onNodeWithText("Choose origin and destination").performClick()
                // Origin first, then destination. Each button is clicked once it is enabled, and
                // then the stop with that name is chosen in the list the button opens.
                for ((button, stop) in listOf(R.id.origin to "Montpellier", R.id.destination to "Sète")) {
                    // `isEnabled == true` is false while the view is still missing, so the wait
                    // also covers the button appearing.
                    waitUntil {
                        var enabled = false
                        scenario.onActivity { enabled = it.findViewById<View?>(button)?.isEnabled == true }
                        enabled
                    }
                    scenario.onActivity { it.findViewById<View>(button).performClick() }
                    (scenario.textView(stop).parent as View).performClick()
                }
                // The add button is taken only once it is enabled, which happens after both stops
                // are set.
                var add: View? = null
                waitUntil {
                    scenario.onActivity { add = it.findViewById<View?>(R.id.button_add)?.takeIf(View::isEnabled) }
                    add != null
                }
                add!!.performClick()

                // The trip shows as one node with origin and destination on two lines.
                compose.waitUntil(10_000) { compose.onAllNodesWithText("Montpellier\nSète").fetchSemanticsNodes().isNotEmpty() }
            }
            compose.onNodeWithText("Montpellier\nSète").assertExists()
            // A node reading "2" is the single trip's quantity after the two rounds.
            compose.onNodeWithText("2").assertExists()
            // The button counts both units of the one trip.
            compose.onNodeWithText("Continue with 2 tickets").performClick()
            val viewModel = scenario.products().viewModel
            waitUntil { viewModel.basket.value != null }
            // The basket price for the two units of the trip, as the back end prices them.
            assertEquals(1120, viewModel.basket.value!!.peekContent().price)
        }
    }

    /** A filter hides its products, also one in the basket, its button counts it, and it is still set when the products open again. */
    @Test
    fun aFilterHidesItsProductsAndIsKept() {
        enrol()
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            scenario.openSubNetwork(compose, "City buses and trams")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Day pass").fetchSemanticsNodes().isNotEmpty() }
            // The third "Add one" adds a unit of the third product before any filter is set; the
            // cart check below shows this is product 103.
            compose.onAllNodesWithContentDescription("Add one")[2].performClick()
            // The filters open when the cart badge's parent is clicked.
            scenario.onActivity { (it.findViewById<View>(R.id.cart_badge).parent as View).performClick() }
            // The "Passes" text's parent is its row; the row's second child is the Checkable that
            // shows whether the filter is set.
            val passes = scenario.textView("Passes").parent as ViewGroup
            passes.performClick()
            // The wait ends once that Checkable reads unchecked.
            waitUntil { !(passes.getChildAt(1) as android.widget.Checkable).isChecked }
            // Back returns to the products, now filtered.
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }

            // "Single ticket" shows once the filtered products are back on screen.
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Single ticket").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Day pass").assertDoesNotExist()
            // The badge still counts the hidden pass: 1.
            scenario.onActivity { assertEquals("1", it.findViewById<TextView>(R.id.cart_badge).text.toString()) }
            // the day pass chosen before stays in the basket, hidden
            compose.onNodeWithText("Continue with 1 tickets").assertExists()
            // The view model's cart still holds only product 103.
            assertEquals(listOf("103"), scenario.products().viewModel.cart.map { it.id })

            // the sub-networks, then the same products again
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
            scenario.openSubNetwork(compose, "City buses and trams")
            compose.waitUntil(10_000) { compose.onAllNodesWithText("Single ticket").fetchSemanticsNodes().isNotEmpty() }
            // Passes are still hidden after reopening, so the filter choice outlives the screen.
            compose.onNodeWithText("Day pass").assertDoesNotExist()
        }
    }

    /** The quantity rules: two trips of one OD product keep their own quantities, a trip set to 0 leaves the list. */
    @Test
    fun anOdProductSetToZeroLeavesTheList() {
        // Sub-network 2 is loaded on the view model alone, and its only item must be an OD
        // product.
        products(2) { viewModel, shown ->
            val trip = shown().single() as BuyItem.BuyItemOD
            // Both trips get the same price, 1250 in the trip's own currency, so the price cannot
            // tell them apart.
            val price = PriceIncludingTaxes(1250, trip.currency)
            viewModel.addOdProduct(ODSelection(trip.id, ODItemPair(ODItemElement("A", "Avignon"), ODItemElement("N", "Nimes")), price))
            viewModel.addOdProduct(ODSelection(trip.id, ODItemPair(ODItemElement("S", "Sete"), ODItemElement("M", "Montpellier")), price))
            // The list grows from the OD product alone to that product plus one row per trip: 1 +
            // 2 = 3.
            waitUntil { shown().size == 3 }
            // The rows after the first are the two trips, in the order they were added.
            val (first, second) = shown().drop(1).map { it as BuyItemWithPrice.BuyItemODProduct }
            assertEquals(listOf(1, 1), listOf(first.quantity, second.quantity))
            // A trip's description is its origin and destination names on two lines.
            assertEquals("Avignon\nNimes", first.description)

            // Only the second trip's quantity changes.
            viewModel.onProductQuantityChanged(second, 4)
            waitUntil { (shown()[2] as BuyItemWithPrice).quantity == 4 }
            // The first trip keeps 1, so quantities are kept per trip, not per product.
            assertEquals(1, (shown()[1] as BuyItemWithPrice).quantity)
            // The row is read again from the newest list, since the change emitted a new one.
            viewModel.onProductQuantityChanged(shown()[2] as BuyItemWithPrice, 0)
            waitUntil { shown().size == 2 }
            // The trip set to 0 is gone. The OD product and the first trip remain unchanged and in
            // order.
            assertEquals(listOf(trip, first), shown())
        }
    }
}
